/*
 * Read-only Gson model of free usage: the earned days as an int, and the expiry date and remaining
 * time kept as raw strings. With no setters, only Gson reflection fills the fields.
 */
package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeUsageModel {
    @Expose
    @SerializedName("earnedDays")
    private int earnedDays;
    @Expose
    @SerializedName("expireDate")
    private String expireDate;
    @Expose
    @SerializedName("remainingTime")
    private String remainingTime;

    public int getEarnedDays() {
        return earnedDays;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getRemainingTime() {
        return remainingTime;
    }
}
