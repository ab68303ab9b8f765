package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the user calls: "model" holds the user.
 */
public class CreateUserResponse {
    @Expose
    @SerializedName("model")
    private CreateUserModel user;

    public CreateUserModel getUser() {
        return user;
    }
}
