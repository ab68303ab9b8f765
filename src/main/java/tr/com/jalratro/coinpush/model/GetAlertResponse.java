package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of one alert: "model" holds the alert with its chart image URL.
 */
public class GetAlertResponse {
    @Expose
    @SerializedName("model")
    private AlertItem alerts;

    public AlertItem getAlerts() {
        return alerts;
    }
}
