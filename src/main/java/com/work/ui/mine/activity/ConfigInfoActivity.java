/*
 * Shows a read-only document whose title and content are picked by the type extra. If the extra is
 * present, getBundle asks the API service for that document. The listener later sets every img tag
 * to full width and automatic height before loading the HTML into the WebView. initView only sets
 * the title from a fixed table of codes 1 to 13; without the extra, the title for code 1 is still
 * shown but no content is requested.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class ConfigInfoActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_title;
    WebView webView;
    /**
     * Stays "1" when the intent has no type extra.
     */
    private String type="1";

    @Override
    public int getPanelID() {
        return 17;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_info);
        tv_title=findViewById(R.id.tv_title);
        webView=findViewById(R.id.webView);

        findViewById(R.id.btn_back).setOnClickListener(this);
        getBundle(getIntent());
        initView();
    }

    @Override
    public void onDestroy() {
        // The WebView is released before the base class finishes tearing down the activity.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The request is sent here, before initView runs. apiListener is a field initializer, so it
     * already exists at this point.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("type")) {
            type = (String)intent.getStringExtra("type");
            mApiService.getConfigInfo(type,apiListener);
        }
    }

    /**
     * A code outside 1 to 13 leaves the title as the layout defines it.
     */
    private void initView(){
        if ("1".equals(type)){//用户协议
            tv_title.setText("用户协议");
        }else if ("2".equals(type)){//隐私政策
            tv_title.setText("隐私政策");
        }else if ("3".equals(type)){//关于APP
            tv_title.setText("关于APP");
        }else if ("4".equals(type)){//出工合约
            tv_title.setText("出工合约");
        }else if ("5".equals(type)){//平台/公司资质说明
            tv_title.setText("平台/公司资质说明");
        }else if ("6".equals(type)){
            tv_title.setText("如何下载出工APP");
        }else if ("7".equals(type)){
            tv_title.setText("如何发布招工信息");
        }else if ("8".equals(type)){
            tv_title.setText("如何注册出工APP");
        }else if ("9".equals(type)){
            tv_title.setText("合伙人规则");
        }else if ("10".equals(type)){
            tv_title.setText("分享规则");
        }else if ("11".equals(type)){
            tv_title.setText("叫工说明");
        }else if ("12".equals(type)){
            tv_title.setText("积分规则");
        }else if ("13".equals(type)){
            tv_title.setText("分成详细说明");
        }
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()){return;}
        switch (v.getId()){
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    /**
     * Receives the document's HTML requested by getBundle.
     */
    IDataListener apiListener=new IDataListener() {
        @Override
        public void getConfigInfo(String doc) {
            // Setting width 100% and height auto on each image makes pictures scale to the
            // WebView's width. Any parse or load exception is only logged, so the page stays
            // empty.
            try {
                Element doc1 = Jsoup.parse(doc);
                for (Element imgElement : doc1.select("img")) {
                    imgElement.attr("width","100%").attr("height","auto");
                }
                String content1=doc1.toString();
                webView.loadDataWithBaseURL(null, content1, "text/html", "utf-8", null);
            }catch (Exception e){
                Log.e("ConfigInfoActivity", "Failed to load config content", e);
            }
        }
    };
}
