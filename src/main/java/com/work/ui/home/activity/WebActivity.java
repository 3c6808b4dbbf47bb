/*
 * Configures the WebView and its clients first, then reads the Intent extras and loads the url.
 * WebViewClient decides which links stay in the view and toggles the progress bar at page start
 * and end; WebChromeClient tracks the progress percent and the page title. The back key and the
 * back button follow the same history-first rule.
 */
package com.work.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.panel.PanelManage;

/**
 * Web page of an ad, a banner, a message or a partner site. The caller passes "url" and "title";
 * an empty title is replaced by the page's own title. The progress bar shows while a page loads,
 * and back goes back in the page history before it closes the screen.
 */
public class WebActivity extends BaseActivity {
    TextView tv_title;
    ProgressBar webProgress;
    WebView webView;

    private Unbinder unbinder;
    private String title;

    @Override
    public int getPanelID() {
        return 76;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while there is history to return to; returning false leaves
        // the key to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        unbinder = new WebActivity_ViewBinding(this);
        // The clients must be installed before getBundle calls loadUrl, or the first page would
        // load with no progress updates, no title hook and no link filtering.
        initWebView();
        getBundle(getIntent());
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales pages laid out for wider screens down to fit the
        // view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages stay in the view; other schemes (tel:, app links) go to the
                // system, and are dropped when nothing handles them.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webProgress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgress.setProgress(newProgress);
                // Hides the bar at 100 as well as in onPageFinished, whichever comes first.
                webProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is already set by getBundle when this fires, since loading starts only
                // there; a non-empty caller title therefore wins over the page's.
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    tv_title.setText(pageTitle);
                }
            }
        });
    }

    private void getBundle(Intent intent) {
        title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        String url = intent.getStringExtra("url");
        // A missing or empty url loads nothing and leaves a blank view.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            goBack();
        }
    }

    /**
     * Same rule as onPanelKeyDown for the on-screen back button: step back in history, or close
     * the panel when there is none.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            PanelManage.getInstance().PopView(null);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed while the field is still bound, then the binding is released.
        webView.destroy();
        unbinder.unbind();
        super.onDestroy();
    }
}
