/*
 * Gson model of a created user: an invitation link, a user ID, an integer user type and the IDs of
 * followed alert types.
 */
package tr.com.jalratro.coinpush.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateUserModel {
    @Expose
    @SerializedName("invitationLink")
    private String invitationLink;
    @Expose
    @SerializedName("userID")
    private String userID;
    /**
     * An int, so a missing "userType" key leaves 0.
     */
    @Expose
    @SerializedName("userType")
    private int userType;
    /**
     * Null when the JSON lacks the key; there is no setter, so only Gson fills it.
     */
    @Expose
    @SerializedName("followedAlertTypeIds")
    private ArrayList<Integer> followedAlertTypeIds;

    public ArrayList<Integer> getFollowedAlertTypeIds() {
        return followedAlertTypeIds;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public String getUserID() {
        return userID;
    }

    public int getUserType() {
        return userType;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
