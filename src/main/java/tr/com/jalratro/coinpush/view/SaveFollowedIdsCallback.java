package tr.com.jalratro.coinpush.view;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.jalratro.coinpush.util.Constants;

/**
 * Handles the save request; a saved list closes the screen, a failure shows the dialog and keeps
 * the screen with the user's changes.
 */
class SaveFollowedIdsCallback implements Callback<ResponseBody> {

    final SignalTypesActivity activity;

    SaveFollowedIdsCallback(final SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only exactly 200 counts as success; any other status shows the dialog.
        if (response.code() == 200) {
            activity.saved = true;
            // The shared list is updated only on success.
            Constants.setFollowedAlertTypeIds(activity.followedAlertTypeIds);
            Log.d("saveFollowedAlertTypes", "onResponse: " + response.code());
            activity.onBackPressed();
        } else {
            // A dialog needs an activity context; the application context has no window token
            new AlertDialog.Builder(activity)
                    .setTitle("Something went wrong!")
                    .setMessage("We were unable to change your signal preferences.")
                    .setPositiveButton(android.R.string.yes,
                            SignalTypesActivityDialogClickListener.INSTANCE).show();
        }
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A network failure shows the same dialog, leaving Constants unchanged.
        Log.d("saveFollowedAlertTypes", "onResponse: " + t.getMessage());
        new AlertDialog.Builder(activity)
                .setTitle("Something went wrong!")
                .setMessage("We were unable to change your signal preferences.")
                .setPositiveButton(android.R.string.yes,
                        SignalTypesActivityDialogClickListener.INSTANCE).show();
    }

}
