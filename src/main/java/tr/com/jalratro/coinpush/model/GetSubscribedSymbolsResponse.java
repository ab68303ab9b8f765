/*
 * Gson model of a response envelope. didError and errorMessage report failure, message carries
 * text, and the "model" key holds the list of trading pairs. Each SubscipedSymbol describes one
 * pair with its names, leverage, exchange flag and subscription flag. It also has an optional
 * LastAlert giving the type and date of the pair's latest alert.
 */
package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSubscribedSymbolsResponse {
    @Expose
    @SerializedName("didError")
    private boolean didError;
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Mapped from "model"; null when the key is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("model")
    private ArrayList<SubscipedSymbol> symbols;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SubscipedSymbol> getSymbols() {
        return symbols;
    }

    public boolean isDidError() {
        return didError;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static so Gson can create it without an enclosing response object.
     */
    public static class LastAlert{
        @Expose
        @SerializedName("alertDate")
        private String alertDate;
        @Expose
        @SerializedName("alertType")
        private String alertType;

        public String getAlertDate() {
            return alertDate;
        }

        public String getAlertType() {
            return alertType;
        }
    }

    public static class SubscipedSymbol{
        @Expose
        @SerializedName("exchange")
        private boolean exchange;
        @Expose
        @SerializedName("hasSubscribed")
        private boolean hasSubscribed;
        /**
         * Null when the pair has no "lastAlert" object in the JSON.
         */
        @Expose
        @SerializedName("lastAlert")
        private LastAlert lastAlert;
        @Expose
        @SerializedName("leverage")
        private String leverage;
        @Expose
        @SerializedName("pairName")
        private String pairName;
        @Expose
        @SerializedName("pairSymbol")
        private String pairSymbol;
        @Expose
        @SerializedName("quoteSymbol")
        private String quoteSymbol;
        /**
         * Read from the same "tradingPairID" key that SymbolItem maps to tradingPairId.
         */
        @Expose
        @SerializedName("tradingPairID")
        private int tradingPairID;

        public LastAlert getLastAlert() {
            return lastAlert;
        }

        public String getLeverage() {
            return leverage;
        }

        public String getPairName() {
            return pairName;
        }

        public String getPairSymbol() {
            return pairSymbol;
        }

        public String getQuoteSymbol() {
            return quoteSymbol;
        }

        public int getTradingPairID() {
            return tradingPairID;
        }

        public boolean isExchange() {
            return exchange;
        }

        /**
         * False when the key is missing, because Gson leaves the boolean at its default.
         */
        public boolean isHasSubscribed() {
            return hasSubscribed;
        }
    }
}
