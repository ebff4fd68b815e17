/*
 * Shows the server's captcha page in a WebView with JavaScript on, with a cancelable progress
 * dialog until a page finishes. Links are loaded inside the same view until one matches the
 * success marker URL. That match shows CAPTCHA_SUCCESS_STR as a toast and closes the activity.
 */
package easy.co.il.easy3.activities;

import android.app.ProgressDialog;
import app.network.EasyUrls;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.base.BaseActivity;
import easy.co.il.easy3.R;

public class CaptchaActivity extends BaseActivity {
    private ProgressDialog progressBar;
    /**
     * Built once at class load, from the base URL as it stands at that moment.
     */
    private static String CAPTCHA_URL = EasyUrls.INSTANCE.getBaseUrl() + "capcha.asp?easyapp=true";
    private static String CAPTCHA_SUCCESS_FAKE_URL = "fake://bizfinder.example/capcha?correct";
    private static String CAPTCHA_SUCCESS_STR = "תודה וסליחה על ההטרדה";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infopage_layout);
        String url = CAPTCHA_URL;
        try {
            WebView infoWebView = (WebView) findViewById(R.id.infowebview);
            infoWebView.setWebViewClient(new MyWebViewClient());
            infoWebView.getSettings().setJavaScriptEnabled(true);
            infoWebView.getSettings().setSupportMultipleWindows(false);
            progressBar = ProgressDialog.show(CaptchaActivity.this, "", "Loading...");
            progressBar.setCancelable(true);

            infoWebView.loadUrl(url);
        } catch (Exception e) {
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String linkUrl) {
            // Prefix match, so the marker may carry extra trailing text.
            if (linkUrl.startsWith(CAPTCHA_SUCCESS_FAKE_URL)) {
                HandleCaptchSuccess();
                return true;
            } else {
                view.loadUrl(linkUrl);
            }
            return true;
        }

        private void HandleCaptchSuccess() {
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(CaptchaActivity.this, CAPTCHA_SUCCESS_STR, duration);
            toast.show();
            finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Checked because onPageFinished fires for every page, including after the dialog was
            // already dismissed or cancelled.
            if (progressBar.isShowing()) {
                progressBar.dismiss();
            }
        }

    }
}
