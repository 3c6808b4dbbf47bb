/*
 * Shows one help entry: the title comes from the launching intent, and the body is fetched by id
 * and rendered as HTML in a WebView. getBundle sends the request only when the intent carries an
 * "id" extra. The reply reaches apiListener, which resizes every img tag and loads the page. The
 * back button pops the panel, and onDestroy destroys the WebView before the base teardown.
 */
package com.work.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.jsoup.Jsoup;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import org.jsoup.nodes.Element;

import com.luck.picture.lib.tools.DoubleUtils;

public class HelpDetilActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title;
    WebView webView;

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getHelpInfoByID(String data) {

            String response = data;
            // 用jsoup把图片宽度改成100%，高度自适应
            try {
                // Jsoup.parse wraps a fragment in a full html/head/body document, so
                // doc.toString() gives the WebView a complete page. The img loop sets width and
                // height attributes on each image.
                Element doc = Jsoup.parse(response);
                for (Element element : doc.select("img")) {
                    element.attr("width", "100%").attr("height", "auto");
                }
                response = doc.toString();  //重新返回值
                // With a null base URL, relative links and image paths in the body are not
                // resolved against any server.
                webView.loadDataWithBaseURL(null, response, "text/html", "utf-8", null);

            } catch (Exception e) {
            }

        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_info);

        tv_title = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webView);


        findViewById(R.id.btn_back).setOnClickListener(this);

        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        // Without an "id" extra, neither the title nor the body is set and no request is made,
        // leaving the screen blank.
        if (intent.hasExtra("id")) {
            String id = intent.getStringExtra("id");
            String title = intent.getStringExtra("title");
            tv_title.setText(title);

            mApiService.getHelpInfoByID(id, apiListener);
        }
    }

    private void initView() {

    }

    @Override
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }

    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 58;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
