/*
 * Gson model of one alert message, holding its ID, type, base symbol, date, name, title, a
 * top-level strength and a nested "data" object. Each field is @Expose-annotated and mapped to the
 * JSON key in its @SerializedName. Setters let code build or adjust an alert after parsing.
 */
package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertFromSocket {
    /**
     * A missing "alertID" key leaves 0, which cannot be told apart from a real zero ID.
     */
    @Expose
    @SerializedName("alertID")
    private int alertID;
    @Expose
    @SerializedName("alertType")
    private String alertType;
    @Expose
    @SerializedName("baseSymbol")
    private String baseSymbol;
    /**
     * Filled from the JSON key "date", so a payload keyed "createdDate" leaves it null.
     */
    @Expose
    @SerializedName("date")
    private String createdDate;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The nested "data" object.
     */
    @Expose
    @SerializedName("data")
    private Strength data;
    /**
     * Separate from data.strength: each is read from its own "strength" key, and a missing key
     * leaves 0.0.
     */
    @Expose
    @SerializedName("strength")
    private double strength;
    @Expose
    @SerializedName("title")
    private String title;

    public int getAlertID() {
        return alertID;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getBaseSymbol() {
        return baseSymbol;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getName() {
        return name;
    }

    public Strength getData() {
        return data;
    }

    public double getStrength() {
        return strength;
    }

    public String getTitle() {
        return title;
    }

    public void setAlertID(int alertID) {
        this.alertID = alertID;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setBaseSymbol(String baseSymbol) {
        this.baseSymbol = baseSymbol;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(Strength data) {
        this.data = data;
    }

    public void setStrength(double strength) {
        this.strength = strength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static so Gson can create it without an enclosing AlertFromSocket; holds the price and
     * strength of the nested "data" object.
     */
    public static class Strength{
        @Expose
        @SerializedName("price")
        private double price;
        @Expose
        @SerializedName("strength")
        private double strength;

        public double getPrice() {
            return price;
        }

        public double getStrength() {
            return strength;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStrength(double strength) {
            this.strength = strength;
        }
    }
}
