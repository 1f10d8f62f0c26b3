/*
 * Shows a payment checkout page inside a WebView and reports back when the user leaves it.
 * onCreate reads the token, the checkout URL and the return URL from the launching Intent extras.
 * initView then builds the WebView, records each page URL as it starts loading, and loads the
 * checkout URL. When the back key is pressed, the close listener held by EvlaVioSdk receives the
 * token and the last URL that began loading, so the caller can tell how far the payment got.
 */
package com.vn.evlavio.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.vn.evlavio.EvlaVioSdk;

/**
 * The Activity use for open EvlaVio checkout url
 */
public class CheckOutActivity extends Activity {

    /**
     * Extras are matched by exact string, so a caller filling the Intent should use these
     * constants rather than retype the keys, whose spelling and case differ.
     */
    public static final String TOKEN_CODE = "token_code";
    public static final String CHECKOUT_URL = "checkout_url";
    public static final String RETURN_URL = "RETURN_URL";
    public static final String CANCEL_URL = "CANCEL_URL";

    private String mTokenCode = "";
    private String mCheckoutUrl = "";
    private String mReturnUrl = "";
    private String mCancelUrl = "";
    /**
     * Holds the last URL passed to onPageStarted; if no page has started, it stays empty, and that
     * empty string is what the close listener receives.
     */
    private String mCurrentUrl = "";

    private WebView webData;

    /**
     * While this is false, any SSL error cancels the load in onReceivedSslError; only when it is
     * true does the page proceed.
     */
    private static boolean DISABLE_SSL_CHECK_FOR_TESTING = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(EfunResourceUtil.findLayoutIdByName(this, "egn_activity_checkout"));

        Bundle mBundle = getIntent().getExtras();
        // Without extras the fields keep their empty defaults, so no page is loaded and the close
        // callback gets empty strings.
        if (mBundle != null) {
            mTokenCode = mBundle.getString(TOKEN_CODE, "");
            mCheckoutUrl = mBundle.getString(CHECKOUT_URL, "");
            mReturnUrl = mBundle.getString(RETURN_URL, "");
        }

        initView();
    }

    private void initView() {
        webData = (WebView) findViewById(EfunResourceUtil.findViewIdByName(CheckOutActivity.this, "egn_activity_checkout_webView"));
        webData.getSettings().setJavaScriptEnabled(true);
        webData.setWebChromeClient(new WebChromeClient());
        webData.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                EfunLogUtil.logD("url: " + url);
                // The URL is recorded when loading starts rather than when it finishes, so a
                // redirect or a page that fails to load still updates the URL reported on close.
                mCurrentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (DISABLE_SSL_CHECK_FOR_TESTING) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }
        });

        // An empty or missing checkout URL leaves the WebView blank instead of calling loadUrl.
        if (!TextUtils.isEmpty(mCheckoutUrl)) {
            webData.loadUrl(mCheckoutUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is called before super, so it fires while the Activity is still alive;
        // super then applies the default back handling. Any other key goes straight to super
        // without notifying anyone.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EvlaVioSdk.OnCheckOutCloseListener mOnCheckOutCloseListener = EvlaVioSdk.getInstance().getOnCheckOutCloseListener();
            if (mOnCheckOutCloseListener != null) {
                mOnCheckOutCloseListener.onClose(mTokenCode, mCurrentUrl);
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
