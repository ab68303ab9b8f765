/*
 * Gson model of a token response envelope: an error flag, error text, a message, and a "model"
 * object parsed into Token. Token holds the token string, an int expiresIn and a boolean
 * tokenType.
 */
package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTokenResponse {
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
     * Null when "model" is absent, so check isDidError and null before reading the token.
     */
    @Expose
    @SerializedName("model")
    private Token token;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public Token getToken() {
        return token;
    }

    public boolean isDidError() {
        return didError;
    }

    public class Token{
        @Expose
        @SerializedName("expiresIn")
        private int expiresIn;
        @Expose
        @SerializedName("token")
        private String token;
        @Expose
        @SerializedName("tokenType")
        private boolean tokenType;

        public int getExpiresIn() {
            return expiresIn;
        }

        public String getToken() {
            return token;
        }

        public boolean isTokenType() {
            return tokenType;
        }
    }
}
