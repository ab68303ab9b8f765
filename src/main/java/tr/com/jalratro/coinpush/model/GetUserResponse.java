package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the user lookup: "model" holds the user with its followed alert types.
 */
public class GetUserResponse {
    @Expose
    @SerializedName("model")
    private CreateUserModel user;

    public CreateUserModel getUser() {
        return user;
    }
}
