/*
 * Price row for one trading pair. Gson maps its ID, symbol, name, current price and previous day
 * close. oldPrice, alert date, alert type and the subscription flag are set only from code.
 * getPercent and IsUp compare price with lastDayClosePrice to give the daily change.
 */
package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SymbolItem {
    @Expose
    @SerializedName("tradingPairID")
    private int tradingPairId;
    @Expose
    @SerializedName("pairSymbol")
    private String pairSymbol;
    @Expose
    @SerializedName("lastDayClosePrice")
    private double lastDayClosePrice;
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Not mapped from JSON; stays 0.0 until setOldPrice is called.
     */
    private double oldPrice;
    private String alertDate;
    private String alertType;

    private boolean isSub;
    /**
     * Starts unsubscribed with an empty alert type and date, so those fields are non-null when
     * built here.
     */
    public SymbolItem(int tradingPairId, String pairSymbol, double lastDayClosePrice, double price, String name){
        this.tradingPairId = tradingPairId;
        this.pairSymbol = pairSymbol;
        this.lastDayClosePrice = lastDayClosePrice ;
        this.price = price;
        this.name = name;
        isSub = false;
        alertType = "";
        alertDate = "";
    }


    /**
     * Percent change from the previous close: price 110 and close 100 give (10/100)*100 = 10.0. A
     * close of 0 makes the division return Infinity, or NaN when the price is also 0.
     */
    public double getPercent(){
        return ((price - lastDayClosePrice)/lastDayClosePrice)*100;
    }

    /**
     * Equal prices count as up: 100 against 100 returns true.
     */
    public boolean IsUp(){
        return price >= lastDayClosePrice;
    }

    public String getAlertDate() {
        return alertDate;
    }

    public String getAlertType() {
        return alertType;
    }

    public double getLastDayClosePrice() {
        return lastDayClosePrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public int getTradingPairId() {
        return tradingPairId;
    }

    public String getPairSymbol() {
        return pairSymbol;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setAlertDate(String alertDate) {
        this.alertDate = alertDate;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setLastDayClosePrice(double lastDayClosePrice) {
        this.lastDayClosePrice = lastDayClosePrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPairSymbol(String pairSymbol) {
        this.pairSymbol = pairSymbol;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }

    public void setTradingPairId(int tradingPairId) {
        this.tradingPairId = tradingPairId;
    }
}
