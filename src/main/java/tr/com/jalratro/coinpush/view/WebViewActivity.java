/*
 * Shows a page in a WebView, loading the address from the "url" intent extra with a default font
 * size of 15, and starts UXCam with a key on creation. The close image leaves through
 * onBackPressed.
 */
package tr.com.jalratro.coinpush.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.uxcam.UXCam;

import tr.com.jalratro.coinpush.R;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        UXCam.startWithKey("UXCAM_APP_KEY");

        ImageView close = findViewById(R.id.close_btn);
        close.setOnClickListener(new WebViewActivityClickListener(this));

        String url = getIntent().getStringExtra("url");

        WebView myWebView = findViewById(R.id.webView);
        myWebView.getSettings().setDefaultFontSize(15);
        myWebView.loadUrl(url);
    }

    /**
     * Wired to the close image through WebViewActivityClickListener; it relies on normal back
     * handling.
     */
    void onCloseClicked(View v) {
        onBackPressed();
    }
}
