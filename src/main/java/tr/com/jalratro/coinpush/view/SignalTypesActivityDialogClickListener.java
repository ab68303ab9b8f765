/*
 * A stateless singleton that sends each dialog click, with the dialog and the int that identifies
 * the clicked button or item, to the static SaveFollowedIdsCallback.dismissDialog.
 */
package tr.com.jalratro.coinpush.view;

import android.content.DialogInterface;

public final class SignalTypesActivityDialogClickListener implements DialogInterface.OnClickListener {

    public static final SignalTypesActivityDialogClickListener INSTANCE = new SignalTypesActivityDialogClickListener();

    private SignalTypesActivityDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SaveFollowedIdsCallback.dismissDialog(dialog, i);
    }
}
