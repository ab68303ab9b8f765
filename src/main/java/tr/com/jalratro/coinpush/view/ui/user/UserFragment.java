/*
 * Builds the settings screen: onCreateView inflates the layout and caches the share button,
 * feedback field and send button, then wires each button through small listener classes that call
 * back into the package-private handlers here. Both buttons share swapOnPress, which flips
 * background and text colour on press and release without consuming the event, so the click
 * handler then runs. Share opens a chooser with the invitation link, and send opens a mail app
 * with the typed text. A keyboard-visibility listener is registered on the host activity. The
 * setup calls depend on the view and context fields being assigned first.
 */
package tr.com.jalratro.coinpush.view.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.util.Constants;

/**
 * Settings tab: shares the user's invitation link and mails the feedback typed in the text field.
 */
public class UserFragment extends Fragment {

    /**
     * Assigned in onCreateView before any setup call. The drawable lookups need mContext, and the
     * keyboard registration needs mActivity.
     */
    private Context mContext;
    private FragmentActivity mActivity;
    /**
     * The touch and click handlers read these cached fields, not the View argument they are given.
     */
    private Button share_ref_btn, send_btn;
    private EditText feedback_edt;

    public UserFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);

        share_ref_btn = view.findViewById(R.id.share_ref_btn);
        feedback_edt = view.findViewById(R.id.feedback_edt);
        send_btn = view.findViewById(R.id.send_btn);

        mActivity = getActivity();
        mContext = getContext();

        // These must run after the fields above are set, because each setup method reads the
        // cached buttons and context.
        shareref_setup();
        keyboardvisibilityevent();
        sendBtn_setup();

        return view;
    }

    private void shareref_setup() {
        // bw is shown at rest and after release, and ww while the button is held; swapOnPress
        // picks between them.
        Drawable bw = ContextCompat.getDrawable(mContext, R.drawable.white_border_btn_bg);
        Drawable ww = ContextCompat.getDrawable(mContext, R.drawable.black_bordered_btn_bg);
        // Swaps background and text colour while pressed. Returning false leaves the event
        // unconsumed, so the click listener still fires.
        share_ref_btn.setOnTouchListener(new ShareRefTouchListener(this, bw, ww));
        share_ref_btn.setOnClickListener(new ShareRefClickListener(this));
    }

    boolean onShareRefButtonTouch(Drawable bw, Drawable ww, View v, MotionEvent me) {
        return swapOnPress(share_ref_btn, bw, ww, me);
    }

    /**
     * ACTION_DOWN puts on ww with black text, and ACTION_UP restores bw with white text. Any other
     * action, such as a move, leaves the button as it is.
     */
    private static boolean swapOnPress(Button btn, Drawable bw, Drawable ww, MotionEvent me) {
        if(me.getAction() == MotionEvent.ACTION_UP) {
            btn.setBackground(bw);
            btn.setTextColor(Color.WHITE);
        } else if (me.getAction() == MotionEvent.ACTION_DOWN){
            btn.setBackground(ww);
            btn.setTextColor(Color.BLACK);
        }
        return false;
    }

    void onShareRefClicked(View v) {
        // This is a plain-text ACTION_SEND carrying only the invitation link. Wrapping it in
        // createChooser with a null title makes the system show its chooser with its default
        // title.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Constants.getInvitationLink());
        startActivity(Intent.createChooser(intent, null));
    }

    private void keyboardvisibilityevent() {
        // Any exception thrown while registering is dropped, so the screen still opens. In that
        // case the share button keeps whatever visibility it has.
        try {
            KeyboardVisibilityEvent.setEventListener(mActivity, new KeyboardVisibilityListener(this));
        } catch (Exception e) {
        }
    }

    void onKeyboardVisibilityChanged(boolean isOpen) {
        // The share button gives way while the keyboard is open and returns when it closes.
        if (!isOpen) {
            share_ref_btn.setVisibility(View.VISIBLE);
        } else {
            share_ref_btn.setVisibility(View.INVISIBLE);
        }
    }

    private void sendBtn_setup() {
        Drawable bw = ContextCompat.getDrawable(mContext, R.drawable.white_border_btn_bg);
        Drawable ww = ContextCompat.getDrawable(mContext, R.drawable.black_bordered_btn_bg);
        send_btn.setOnTouchListener(new SendTouchListener(this, bw, ww));
        send_btn.setOnClickListener(new SendClickListener(this));
    }

    boolean onSendButtonTouch(Drawable bw, Drawable ww, View v, MotionEvent me) {
        return swapOnPress(send_btn, bw, ww, me);
    }

    /**
     * Mails the typed text as the body; an empty field sends nothing.
     */
    void onSendClicked(View v) {
        // Only an empty string is refused; text made only of spaces is still sent.
        String text = feedback_edt.getText().toString();
        if (text.length() > 0) {
            // ACTION_SENDTO with a bare mailto URI limits the handlers to mail apps and leaves the
            // recipient for the user to fill in.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(intent);
        }
    }
}
