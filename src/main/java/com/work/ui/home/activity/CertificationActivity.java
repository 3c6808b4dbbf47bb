/*
 * Shows the signed-in user's completed certification. onCreate binds the views and requests the
 * auth record for Constants.userInfoBean.user_id. The getAuthInfo callback stores the record in
 * mAuthInfoBean, fills the labels and builds a three-column grid of four document images. Clicks
 * that DoubleUtils reports as a fast double click are dropped. The back button pops this panel.
 * tv_creater pushes panel 115 with the user's details. tv_ok, unless auth_date already falls in
 * the current month, asks to confirm a paid re-certification and then pushes panel 12 or 13,
 * chosen by id_type.
 */
package com.work.ui.home.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.components.DeleDialog;
import com.work.model.bean.AuthInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.CertificationAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class CertificationActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_title;
    TextView tv_company_name;
    TextView tv_license_num;
    TextView tv_name;
    TextView tv_mobile;
    RecyclerView recyclerView;

    /**
     * Stays null until the getAuthInfo callback delivers a non-null record, so click handlers that
     * read it must guard for that, as the tv_creater branch does.
     */
    AuthInfoBean mAuthInfoBean;

    /**
     * Only getAuthInfo is overridden. A null bean is ignored, so the labels keep their layout
     * defaults and mAuthInfoBean stays null.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getAuthInfo(AuthInfoBean bean) {
            if (bean != null) {
                mAuthInfoBean = bean;
                initView();
            }
        }
    };

    /**
     * Runs only after mAuthInfoBean is set, and relies on onCreate having bound every view. The
     * two company rows are hidden when their value is null or empty, so a record without company
     * data shows just the name and mobile rows.
     */
    private void initView() {
        tv_title.setText(mAuthInfoBean.user_name + "先生，您已完成认证！");
        tv_name.setText("姓名：" + mAuthInfoBean.user_name);
        tv_mobile.setText("联系方式：" + mAuthInfoBean.mobile);
        if (!TextUtils.isEmpty(mAuthInfoBean.company_name)) {
            tv_company_name.setText("企业名称：" + mAuthInfoBean.company_name);
            tv_company_name.setVisibility(View.VISIBLE);
        }else {
            tv_company_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mAuthInfoBean.company_license_num)) {
            tv_license_num.setText("企业执照号码：" + mAuthInfoBean.company_license_num);
            tv_license_num.setVisibility(View.VISIBLE);
        }else {
            tv_license_num.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Spacing is 3dp converted to pixels. Every cell gets a top gap. Positions 1, 2, 4 and 5
        // get a left gap while 0 and 3 start flush, so only the gaps between columns widen.
        int margin = DeviceUtil.dp2px(CertificationActivity.this, 3);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int p = parent.getChildAdapterPosition(view);
                // no left gap for the first item of each row of three
                if (p > 0) {
                    if (((p % 3) != 0)) {
                        outRect.left = margin;
                    }
                }
                outRect.top = margin;
            }
        });

        // The order fixes the grid: ID card front, back, company licence, personal certificate.
        // Null fields are still added, so the list always holds four entries and fills two rows,
        // positions 0 to 2 and then 3 alone.
        List<String> list = new ArrayList<String>();
        list.add(mAuthInfoBean.card_front);
        list.add(mAuthInfoBean.card_back);
        list.add(mAuthInfoBean.company_license);
        list.add(mAuthInfoBean.person_certificate);
        CertificationAdapter adapter = new CertificationAdapter(CertificationActivity.this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
                case R.id.tv_creater:
                    if (mAuthInfoBean == null) {
                        return;
                    }
                    // These keys match the extras CertificationTreatyActivity reads in getBundle,
                    // and that screen's getPanelID returns 115.
                    Bundle bundle = new Bundle();
                    bundle.putString("company_name", mAuthInfoBean.company_name);
                    bundle.putString("name", mAuthInfoBean.user_name);
                    bundle.putString("mobile", mAuthInfoBean.mobile);
                    bundle.putString("address", mAuthInfoBean.detail_address);
                    bundle.putString("card_id", mAuthInfoBean.card_id);
                    PanelManage.getInstance().PushView(115, bundle);
                    break;
                case R.id.tv_ok:
                    // auth_date is matched as text: the current month formatted yyyy-MM must
                    // appear anywhere inside it. An empty or null auth_date passes the check, so
                    // the user goes on to the dialog.
                    String auth_date = Constants.userInfoBean.auth_date;
                    String currentDR = TimeUtil.DateToStr(new Date(), "yyyy-MM");
                    // re-certification is allowed only once per month
                    if (! TextUtils.isEmpty(auth_date) && auth_date.contains(currentDR)) {
                        ToastUtil.toast("每个用户每月只能重新认证一次，您本月已经认证完");
                        return;
                    }
                    // The dialog cannot be dismissed by back or by an outside touch, so the user
                    // must pick a button; the close button does nothing.
                    Dialog deleDialog = new DeleDialog(context, "提示信息", "每次重新认证需花费5个自在币,是否支付？", new DeleDialog.IDeleDialogListener() {
                        @Override
                        public void onCloseClick() {

                        }

                        @Override
                        public void onDeleClick() {
                            // id_type "2" leads to panel 12, and anything else, including null,
                            // leads to panel 13. The new panel is pushed before this one is
                            // popped.
                            if ("2".equals(Constants.getUserInfoBean().id_type)) {
                                PanelManage.getInstance().PushView(12, null);
                            } else {
                                PanelManage.getInstance().PushView(13, null);
                            }
                            PanelManage.getInstance().PopView(null);
                        }
                    });
                    deleDialog.setCancelable(false);
                    deleDialog.setCanceledOnTouchOutside(false);
                    deleDialog.show();
                    break;
            }
        }
    }

    @Override
    public int getPanelID() {
        return 114;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_license_num = (TextView) findViewById(R.id.tv_license_num);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_creater).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // Issued last, after every view is bound, because the callback writes into those views.
        mApiService.getAuthInfo(Constants.userInfoBean.user_id, apiListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
