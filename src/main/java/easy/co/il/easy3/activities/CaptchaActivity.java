package easy.co.il.easy3.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.base.BaseActivity;
import app.network.EasyUrls;
import easy.co.il.easy3.R;

/**
 * The captcha page, opened when the server answers with the captcha error code. It closes with a
 * toast once the page navigates to the success marker URL.
 */
public class CaptchaActivity extends BaseActivity {
    private static final String CAPTCHA_PAGE = "capcha.asp?easyapp=true";
    private static final String CAPTCHA_SUCCESS_FAKE_URL = "fake://";
    private static final String CAPTCHA_SUCCESS_PATH = "/capcha?correct";
    private ProgressDialog progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infopage_layout);
        WebView infoWebView = findViewById(R.id.infowebview);
        infoWebView.setWebViewClient(new CaptchaWebViewClient());
        infoWebView.getSettings().setJavaScriptEnabled(true);
        infoWebView.getSettings().setSupportMultipleWindows(false);
        progressBar = ProgressDialog.show(this, "", "Loading...");
        progressBar.setCancelable(true);
        infoWebView.loadUrl(EasyUrls.INSTANCE.getBaseUrl() + CAPTCHA_PAGE);
    }

    private class CaptchaWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String linkUrl) {
            if (linkUrl.startsWith(CAPTCHA_SUCCESS_FAKE_URL) && linkUrl.endsWith(CAPTCHA_SUCCESS_PATH)) {
                Toast.makeText(CaptchaActivity.this, R.string.captcha_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                view.loadUrl(linkUrl);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressBar.isShowing()) {
                progressBar.dismiss();
            }
        }
    }
}
