/*
 * Shows one month's retail store income summary, starting at the current month. The six figures
 * come from getStoreIncome, and a configuration HTML text is shown in a WebView. onCreate sets the
 * month and requests the config once, and onResume requests the income for the selected month each
 * time the screen returns. The month picker refetches the summary, and the detail row opens the
 * income list screen with the same month string.
 */
package com.work.ui.mine.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import org.jsoup.Jsoup;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.TimeUtil;
import com.work.components.datePicker.DatePickerView;
import com.work.model.bean.StoreIncomeBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import java.util.Calendar;
import java.util.Date;

import org.jsoup.nodes.Element;

import com.luck.picture.lib.tools.DoubleUtils;

public class RetailActivity extends BaseActivity implements View.OnClickListener {

    TextView tvtime;
    TextView tvzsr;
    TextView tvktx;
    TextView tvztsr;
    TextView tvyjsr;
    TextView tvtdsr;
    TextView tvdlsr;
    WebView webView;

    /**
     * Display month in "yyyy年MM月" form, also passed unchanged to the detail screen.
     */
    private String selMonth = "";

    @Override
    public int getPanelID() {
        return 119;
    }

    @Override
    public void onResume() {

        // Runs on every resume, before super.onResume, so the summary is refetched after returning
        // from the detail screen; selMonth is already set because onCreate runs first.
        initData();

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail);
        tvtime = findViewById(R.id.tvtime);
        tvzsr = findViewById(R.id.tvzsr);
        tvktx = findViewById(R.id.tvktx);
        tvztsr = findViewById(R.id.tvztsr);
        tvyjsr = findViewById(R.id.tvyjsr);
        tvtdsr = findViewById(R.id.tvtdsr);
        tvdlsr = findViewById(R.id.tvdlsr);
        webView = findViewById(R.id.webView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.lltime).setOnClickListener(this);
        findViewById(R.id.lldetail).setOnClickListener(this);

        initView();
        // The config text is fetched only here, unlike the income figures, which reload on every
        // resume.
        mApiService.getConfigInfo("16", apiListener);
    }

    private void initView() {
        selMonth = TimeUtil.DateToStr(new Date(), "yyyy年MM月");
        tvtime.setText(selMonth);
    }

    private void initData() {
        Date datetime = TimeUtil.StrToDate(selMonth, "yyyy年MM月");
        // The display month is parsed and sent as yyyyMM, the same conversion the detail screen
        // uses.
        mApiService.getStoreIncome(Constants.getUserInfoBean().user_id, TimeUtil.DateToStr(datetime, "yyyyMM"), apiListener);
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getStoreIncome(StoreIncomeBean bean) {
            setView(bean);
        }

        @Override
        public void getConfigInfo(String text) {
            try {
                // The HTML is parsed so that every img is set to full page width with automatic
                // height before it is loaded.
                Element e = Jsoup.parse(text);
                // scale images to the page width
                for (Element itemElement : e.select("img")) {
                    itemElement.attr("width", "100%").attr("height", "auto");
                }
                String content_html = e.toString();
                // Loaded as inline data with no base URL and decoded as UTF-8.
                webView.loadDataWithBaseURL(null, content_html, "text/html", "utf-8", null);
            } catch (Exception e) {
                // malformed config html is ignored
            }
        }
    };

    private void setView(StoreIncomeBean bean) {
        // A null bean leaves the figures already shown in place.
        if (null == bean)
            return;

        tvzsr.setText(bean.zsr);
        tvktx.setText(bean.ktx);
        tvztsr.setText(bean.ztsr);
        tvyjsr.setText(bean.yjsr);
        tvtdsr.setText(bean.tdsr);
        tvdlsr.setText(bean.dlsr);
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick())
            return;

        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.lltime:
                showDatePickerView();
                break;
            // Opens panel 120, the ID RetaiDetaillActivity returns from getPanelID, and passes the
            // month under the "month" key that screen reads.
            case R.id.lldetail:
                Bundle bundle = new Bundle();
                bundle.putString("month", selMonth);
                PanelManage.getInstance().PushView(120, bundle);
                break;
        }
    }

    private void showDatePickerView() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_change_date);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);

        Date datetime = TimeUtil.StrToDate(selMonth, "yyyy年MM月");
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        int getYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; the picker works with months 1 to 12.
        int getMonth = cal.get(Calendar.MONTH) + 1;

        final DatePickerView datePickerView = window.findViewById(R.id.datePickerView);
        datePickerView.setDate(getYear, getMonth);
        datePickerView.setCyclic(false);

        final int[] selected = {getYear, getMonth};

        datePickerView.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {
            @Override
            public void OnSelectedChanged(int[] oldDate, int[] newDate) {
                selected[0] = newDate[0];
                selected[1] = newDate[1];
                Calendar cal = Calendar.getInstance();
                // Picking a later month of the current year snaps the picker back to the current
                // month.
                if ((selected[0] == cal.get(Calendar.YEAR)) && (selected[1] - 1 > cal.get(Calendar.MONTH))) {
                    datePickerView.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
                }
            }
        });

        window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        window.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                String year = String.valueOf(selected[0]);
                String month = String.valueOf(selected[1]);
                // The month is not zero-padded here, so month 3 gives "3月"; initData parses it
                // back with the same pattern and reloads the summary.
                selMonth = year + "年" + month + "月";
                tvtime.setText(selMonth);
                initData();
            }
        });
    }
}
