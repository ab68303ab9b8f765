/*
 * Gson fills both fields from the getUserAlerts reply; a key absent from the JSON leaves its field
 * at the Java default.
 */
package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response envelope of the alert list: "model" holds the alerts.
 */
public class GetAlertsResponse {
    @Expose
    @SerializedName("model")
    private ArrayList<AlertItem> alerts;
    /**
     * For example, a reply without this key reads back as 0, not as missing.
     */
    @Expose
    @SerializedName("alertsCountLast24Hours")
    private int alertsCountLast24Hours;

    public ArrayList<AlertItem> getAlerts() {
        return alerts;
    }

    public int getAlertsCountLast24Hours() {
        return alertsCountLast24Hours;
    }
}
