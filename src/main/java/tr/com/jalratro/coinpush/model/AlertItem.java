/*
 * Gson model of one alert as listed to the user. Its type, body, creation date, price, strength,
 * title and chart image URL are mapped from JSON, plus an alertId that has no JSON mapping.
 */
package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertItem {
    private int alertId;
    @Expose
    @SerializedName("alertType")
    private String alertType;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("strength")
    private double strength;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Starts as an empty string and keeps that value when the JSON has no "chartImageUrl" key,
     * since Gson builds this class through its implicit no-arg constructor.
     */
    @Expose
    @SerializedName("chartImageUrl")
    private String chartImageUrl = "";

    public int getAlertId() {
        return alertId;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getChartImageUrl() {
        return chartImageUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public double getPrice() {
        return price;
    }

    public double getStrength() {
        return strength;
    }

    public String getTitle() {
        return title;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setChartImageUrl(String chartImageUrl) {
        this.chartImageUrl = chartImageUrl;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStrength(double strength) {
        this.strength = strength;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
