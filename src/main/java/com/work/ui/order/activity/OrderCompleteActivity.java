/*
 * Settles a hire or call order. It shows one OrderCompleteView row per worker from the
 * HireDetailBean passed in the intent, adds up the checked rows into total_amount, and submits
 * completion through mApiService. The invoice type picks the flow: type 1 pays from the balance
 * after a confirm dialog or by WeChat, type 4 first asks the server whether the amount is over a
 * limit and then pays by WeChat, and type 2 completes with no payment. Every server reply comes
 * back through apiListener, and a WeChat success arrives as an EventBus event that starts a result
 * query. setPirce rebuilds total_amount from invoice_type, invoice_fw and the rows, so it runs
 * after any of them change.
 */
package com.work.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.PayUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.DeleDialog;
import com.work.event.InvoiceGoodEvent;
import com.work.event.WinXinPaySuccessEvent;
import com.work.model.BaseResp;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.WxPayResult;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.order.components.OrderCompleteView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 完成订单页面
 *
 */
public class OrderCompleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Summary line that setPirce rewrites for the current invoice type.
     */
    TextView tv_all_pirce;

    ImageView img_check1, img_check2, img_check3;

    TextView tv_check1, tv_check2, tv_check3;

    /**
     * Made visible once either payment method is picked.
     */
    LinearLayout ll_invoice;

    /**
     * Holds only OrderCompleteView rows, one per worker. setPirce, payResult, check and
     * showTypeDialog cast every child to OrderCompleteView, so any other view added here would
     * break them.
     */
    LinearLayout layout;

    /**
     * Radio-style images that switch between team_select and team_ratio to show the chosen payment
     * method.
     */
    ImageView img_check_weixin, img_check_yuer;

    /**
     * ll_pay is hidden for invoice type 2, and layout_yuer is removed for type 4 so only WeChat is
     * left.
     */
    LinearLayout ll_pay, layout_weixin, layout_yuer;

    TextView tv_yuer;

    TextView tv_ok_title;

    /**
     * Read from the "data" extra. If it is null, no rows are built and tapping tv_ok only shows a
     * toast.
     */
    private HireDetailBean hireDetailBean;

    /**
     * Refreshed by getMyWallet on each onResume. It is compared with amount plus tax when the user
     * confirms a balance payment.
     */
    private double mBalance;

    /**
     * Sum of checked row prices before tax. setPirce resets it to zero first, and zero blocks
     * submission.
     */
    private double total_amount = 0;

    /**
     * Set when a WeChat order is created. While it is empty, the pay-success event is ignored.
     */
    private String out_trade_no = "";

    /**
     * "completeRecruit" sends completion to completeRecruit; any other value sends it to
     * completeCallOrder.
     */
    private String type = "completeRecruit";

    private String order_type = "1";

    /**
     * setTypeChange uses 1, 2 and 4. The images map unevenly: img_invoice_type2 sets 4 and
     * img_invoice_type3 sets 2.
     */
    private int invoice_type = 1;

    /**
     * 1 for invoice types 1 and 4, 2 for type 2; sent to the server as a string.
     */
    private int pay_type = 1;

    /**
     * Service fee as a fraction, e.g. an invoice_service_fee of "1.5" gives 0.015. Types 2 and 4
     * set it to 0.
     */
    private double invoice_fw = 0.015;

    /**
     * True when the balance radio is chosen; goPay reads it only under invoice type 1.
     */
    private boolean is_balance = false;

    ImageView img_invoice_type1, img_invoice_type2, img_invoice_type3;

    TextView tv_invoice_good;

    // 发票品类
    private InvoiceGoodBean invoiceGoodBean;

    @Override
    public int getPanelID() {
        return 52;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * getBundle must run before initView, because initView builds rows from hireDetailBean. The
     * user-info reply comes later and reprices the rows already in the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        tv_all_pirce = (TextView) findViewById(R.id.tv_all_pirce);
        img_check1 = findViewById(R.id.img_check1);
        img_check2 = findViewById(R.id.img_check2);
        img_check3 = findViewById(R.id.img_check3);

        tv_check1 = findViewById(R.id.tv_check1);
        tv_check2 = findViewById(R.id.tv_check2);
        tv_check3 = findViewById(R.id.tv_check3);

        ll_invoice = (LinearLayout) findViewById(R.id.ll_invoice);

        layout = findViewById(R.id.layout);

        img_check_weixin = findViewById(R.id.img_check_weixin);
        img_check_yuer = findViewById(R.id.img_check_yuer);
        tv_yuer = findViewById(R.id.tv_yuer);

        img_invoice_type1 = findViewById(R.id.img_invoice_type1);
        img_invoice_type2 = findViewById(R.id.img_invoice_type2);
        img_invoice_type3 = findViewById(R.id.img_invoice_type3);
        tv_invoice_good = findViewById(R.id.tv_invoice_good);

        ll_pay = findViewById(R.id.ll_pay);
        layout_weixin = findViewById(R.id.layout_weixin);
        layout_yuer = findViewById(R.id.layout_yuer);

        tv_ok_title = findViewById(R.id.tv_ok_title);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.img_check_weixin).setOnClickListener(this);
        findViewById(R.id.img_check_yuer).setOnClickListener(this);
        findViewById(R.id.btn_yuer).setOnClickListener(this);

        findViewById(R.id.img_type1_q).setOnClickListener(this);
        findViewById(R.id.img_type2_q).setOnClickListener(this);
        findViewById(R.id.img_type3_q).setOnClickListener(this);

        findViewById(R.id.img_invoice_type1).setOnClickListener(this);
        findViewById(R.id.img_invoice_type2).setOnClickListener(this);
        findViewById(R.id.img_invoice_type3).setOnClickListener(this);

        findViewById(R.id.layout_invoice_good).setOnClickListener(this);
        getBundle(this.getIntent());
        // The reply reaches apiListener.getUserInfo, which replaces invoice_fw and calls setPirce.
        mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
        initView();
    }

    /**
     * Each extra overwrites its default only when present.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        if (intent.hasExtra("data")) {
            hireDetailBean = (HireDetailBean) intent.getSerializableExtra("data");
        }
        if (intent.hasExtra("order_type")) {
            order_type = intent.getStringExtra("order_type");
        }
    }

    /**
     * Builds a row per worker. A row's price change reprices everything, and a tap on a row opens
     * its popup with the current fee fraction.
     */
    private void initView() {
        if (hireDetailBean == null) {
            return;
        }
        // Clears old rows so building again does not duplicate workers.
        layout.removeAllViews();
        for (HireDetailBean.HireDetailCardBean bean : hireDetailBean.workman_list) {
            OrderCompleteView completeView = new OrderCompleteView(this);
            completeView.setData(bean);
            completeView.setLstener(new OrderCompleteView.IOrderCompleteLstener() {
                @Override
                public void onPirceChangeClick(double price, HireDetailBean.HireDetailCardBean bean) {
                    setPirce();
                }

                @Override
                public void onClick(View v) {
                    // invoice_fw is read at tap time, so the popup reflects the fee of the type
                    // selected then.
                    completeView.showPopup(invoice_fw);
                }
            });
            layout.addView(completeView);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops fast repeated taps, so one tap on tv_ok cannot submit twice.
        if (DoubleUtils.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_yuer:
                PanelManage.getInstance().PushView(51, null);
                break;
            case R.id.img_check_weixin:
                is_balance = false;
                img_check_weixin.setImageResource(R.mipmap.team_select);
                img_check_yuer.setImageResource(R.mipmap.team_ratio);
                ll_invoice.setVisibility(View.VISIBLE);
                setPirce();
                break;
            case R.id.img_check_yuer:
                is_balance = true;
                img_check_weixin.setImageResource(R.mipmap.team_ratio);
                img_check_yuer.setImageResource(R.mipmap.team_select);
                ll_invoice.setVisibility(View.VISIBLE);
                setPirce();
                break;

            // Switching to another type while any row holds a price asks for confirmation, because
            // the switch zeroes all prices. Reselecting the current type, or switching with no
            // prices, applies at once.
            case R.id.img_invoice_type1:
                if (invoice_type != 1 && check()) {
                    showTypeDialog(1);
                } else {
                    setTypeChange(1);
                }
                break;
            case R.id.img_invoice_type2:
                if (invoice_type != 4 && check()) {
                    showTypeDialog(4);
                } else {
                    setTypeChange(4);
                }
                break;
            case R.id.img_invoice_type3:
                if (invoice_type != 2 && check()) {
                    showTypeDialog(2);
                } else {
                    setTypeChange(2);
                }
                break;
            // All three help icons open the same panel with type "14".
            case R.id.img_type1_q:
            case R.id.img_type2_q:
            case R.id.img_type3_q:
                Bundle msb = new Bundle();
                msb.putString("type", "14");
                PanelManage.getInstance().PushView(17, msb);
                break;
            // The current category is passed back so it stays selected, and isPerson is true for
            // every type except 1. The chosen category comes back as an InvoiceGoodEvent.
            case R.id.layout_invoice_good:
                Bundle bundle = new Bundle();
                if (invoiceGoodBean != null) {
                    bundle.putSerializable("data", invoiceGoodBean);
                }
                bundle.putBoolean("isPerson", invoice_type != 1);
                PanelManage.getInstance().PushView(70, bundle);
                break;
            case R.id.tv_ok:
                // Stops if there are no workers or nothing has been entered.
                if (hireDetailBean == null || hireDetailBean.workman_list == null || hireDetailBean.workman_list.isEmpty() || total_amount == 0) {
                    ToastUtil.toast("请选择出工方和输入支付金额");
                    return;
                }
                // goPay then runs only from judgeIsExcess, when the reply status is "0".
                if (invoice_type == 4) { //先判断是否超额
                    mApiService.judgeIsExcess(Constants.userInfoBean.user_id, "" + total_amount, apiListener);
                    return;
                }
                goPay();
                break;
        }
    }

    /**
     * Dispatches on invoice_type. The balance path and type 2 go straight to payResult, and the
     * WeChat paths create a server-side order first.
     */
    private void goPay() {
        switch (invoice_type) {
            case 1:
                if (is_balance) {
                    // The dialog shows amount plus tax, and the balance is checked only when the
                    // user confirms. With 100 yuan and a fee of 0.015, the tax is 8.11, so the
                    // dialog asks for 108.11.
                    DeleDialog dialog = new DeleDialog(context, "提示信息", "确认支付" + (total_amount + getTex()) + "元？", new DeleDialog.IDeleDialogListener() {

                        @Override
                        public void onDeleClick() {
                            if (mBalance >= total_amount + getTex()) {
                                payResult("1");
                            } else {
                                ToastUtil.toast("余额不足，请先充值");
                            }
                        }

                        @Override
                        public void onCloseClick() {
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    // Records this screen as the page waiting for WeChat, so its success event is
                    // accepted here.
                    setPayPage();
                    // Converts yuan to whole fen, rounding any fraction up. For example, 12.345
                    // becomes 1234.5 and then 1235.
                    int total_fee = (int) Math.ceil((total_amount + getTex()) * 100);
                    mApiService.getwxpaymsg(String.valueOf(total_fee), apiListener);
                }
                break;
            case 2:
                // Offline type: completes without payment, with pay_source "0".
                payResult("0");
                break;
            case 4:
                setPayPage();
                int total_fee = (int) Math.ceil((total_amount + getTex()) * 100);
                mApiService.getwxpaymsg(String.valueOf(total_fee), apiListener);
                break;
        }
    }

    /**
     * Grosses the price up so that p is (0.94 minus the fee) of the gross. For p = 100 and a fee
     * of 0.015: 100 / 0.925 − 100 = 8.108, rounded to 8.11. Types other than 1 pay no tax.
     */
    private double getTex(double p) {
        if (invoice_type == 1) {
            return Tools.decimal((p / (0.94 - invoice_fw)) - p, 2);
        } else {

            return 0;
        }

    }

    /**
     * Same formula applied to total_amount. It is used for the totals shown and sent, and the
     * per-row version is used for each row's tax price.
     */
    private double getTex() {
        if (invoice_type == 1) {
            return Tools.decimal((total_amount / (0.94 - invoice_fw)) - total_amount, 2);
        } else {

            return 0;
        }
    }

    /**
     * Sets the type, its fee, pay_type and visible controls, then reprices.
     */
    private void setTypeChange(int typ) {
        invoice_type = typ;
        switch (invoice_type) {
            case 1:
                tv_ok_title.setText("支付");
                pay_type = 1;
                try {
                    // Types 2 and 4 zero the fee, so returning to type 1 reloads it from the
                    // cached user info. If parsing fails, the previous value is kept.
                    invoice_fw = Double.valueOf(Constants.userInfoBean.invoice_service_fee) / 100;
                } catch (Exception e) {
                }

                img_invoice_type1.setImageResource(R.mipmap.team_select);
                img_invoice_type2.setImageResource(R.mipmap.team_ratio);
                img_invoice_type3.setImageResource(R.mipmap.team_ratio);
                ll_pay.setVisibility(View.VISIBLE);
                layout_yuer.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_ok_title.setText("完成订单");
                pay_type = 2;
                invoice_fw = 0;
                img_invoice_type1.setImageResource(R.mipmap.team_ratio);
                img_invoice_type2.setImageResource(R.mipmap.team_ratio);
                img_invoice_type3.setImageResource(R.mipmap.team_select);
                ll_pay.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tv_ok_title.setText("支付");
                pay_type = 1;
                invoice_fw = 0;
                img_invoice_type1.setImageResource(R.mipmap.team_ratio);
                img_invoice_type2.setImageResource(R.mipmap.team_select);
                img_invoice_type3.setImageResource(R.mipmap.team_ratio);
                ll_pay.setVisibility(View.VISIBLE);
                layout_yuer.setVisibility(View.GONE);

                break;
        }
        setPirce();
    }

    /**
     * Rebuilds total_amount from checked rows only, and writes each checked row's tax-inclusive
     * price.
     */
    private void setPirce() {
        total_amount = 0.0;
        switch (invoice_type) {
            case 1:
                for (int i = 0; i < layout.getChildCount(); i++) {
                    OrderCompleteView view = (OrderCompleteView) layout.getChildAt(i);
                    if (view.isCheck) {
                        total_amount += view.getPrice();
                        view.setTaxPrice(String.valueOf(Tools.decimal(view.getPrice() + getTex(view.getPrice()), 2)));
                    }
                }
                double all_t = Tools.decimal(total_amount + getTex(), 2);
                // Shows the gross total, then the tax, then the pre-tax amount.
                tv_all_pirce.setText("共" + all_t + "元," + "含税" + getTex() + "元," + "税后收入" + total_amount + "元");
                break;
            case 2:
                for (int i = 0; i < layout.getChildCount(); i++) {
                    OrderCompleteView view = (OrderCompleteView) layout.getChildAt(i);
                    if (view.isCheck) {
                        total_amount += view.getPrice();
                        view.setTaxPrice(String.valueOf(view.getPrice()));
                    }
                }
                tv_all_pirce.setText("线下支付不可开票");
                break;
            case 3:
            case 4:
                for (int i = 0; i < layout.getChildCount(); i++) {
                    OrderCompleteView view = (OrderCompleteView) layout.getChildAt(i);
                    if (view.isCheck) {
                        total_amount += view.getPrice();
                        view.setTaxPrice(String.valueOf(view.getPrice()));
                    }
                }
                tv_all_pirce.setText("共" + total_amount + "元," + "含税" + 0 + "元," + "税后收入" + total_amount + "元");
                break;
        }
    }

    /**
     * One callback object for every request on this screen; each override handles one reply.
     */
    IDataListener apiListener = new IDataListener() {

        @Override
        public void getwxpaymsg(WxPayResult bean) {
            if (bean != null) {
                // Kept so the later success event can ask the server for this order's result.
                out_trade_no = bean.getOut_trade_no();
                PayUtil.doWinXinPay(OrderCompleteActivity.this, bean);
            } else {
                ToastUtil.toast("微信支付失败");
            }
        }

        @Override
        public void getwxpayResult(boolean success) {
            // Payment confirmed by the server, so completion is submitted with pay_source "0".
            if (success) {
                payResult("0");
            } else {
                ToastUtil.toast("微信支付失败");
            }
        }

        @Override
        public void completeRecruit(BaseResp resp) {
            // Status "0" means success and closes this screen.
            if (resp != null && "0".equals(resp.getStatus())) {
                PanelManage.getInstance().PopView(null);
            } else {
                ToastUtil.toast("支付失败");
            }
        }

        @Override
        public void completeCallOrder(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {

                PanelManage.getInstance().PopView(null);
            } else {
                ToastUtil.toast("支付失败");
            }
        }

        @Override
        public void getUserInfo(UserInfoBean bean) {
            if (bean != null) {
                // Caches the fresh user info in Constants and stores it as JSON under "UserInfo".
                // It then refreshes the fee fraction and reprices.
                Constants.userInfoBean = bean;
                // 保存到本地
                Gson gson = new Gson();
                String userinfobean = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", userinfobean);
                invoice_fw = Double.valueOf(Constants.userInfoBean.invoice_service_fee) / 100;
                setPirce();
            }
        }

        @Override
        public void getMyWallet(double my_balance, double monthly_amount, int voucher_count, double couponValue) {
            // Updates the balance used for the affordability check and shows it beside the balance
            // option.
            mBalance = my_balance;
            tv_yuer.setText("（账户余额：" + my_balance + "）");
        }

        @Override
        public void judgeIsExcess(BaseResp resp) {
            if (resp != null) {
                if ("0".equals(resp.getStatus())) {
                    goPay();
                } else {
                    ToastUtil.toast(resp.getMsg());
                }
            } else {
                ToastUtil.toast("支付失败");
            }
        }
    };

    /**
     * onPostEventBus compares this class name with the stored page before it acts.
     */
    private void setPayPage() {
        Constants.payPage = this.getClass().getName();
    }

    /**
     * Joins the ids and wages of checked rows with a positive price, in the same order. Rows A
     * 100, B 0 and C 50 give ids "A,C" and wages "100.0,50.0". pay_source is "1" for a balance
     * payment and "0" otherwise.
     */
    private void payResult(String pay_source) {
        String ids = "";
        String wagesList = "";
        for (int i = 0; i < layout.getChildCount(); i++) {
            OrderCompleteView view = (OrderCompleteView) layout.getChildAt(i);
            double v = view.getPrice();
            if (view.isCheck && v > 0) {
                if (!TextUtils.isEmpty(ids)) {
                    ids += "," + view.getData().workman_id;
                    wagesList += "," + v;
                } else {
                    ids = view.getData().workman_id;
                    wagesList += v;
                }
            }
        }

        // The amount sent includes the type-1 tax, rounded to two decimals.
        double all_t = Tools.decimal(total_amount + getTex(), 2);

        if (type.equals("completeRecruit")) {
            mApiService.completeRecruit(hireDetailBean.work_id, ids, wagesList, all_t + "", Constants.getUserInfoBean().user_id, pay_source, "" + invoice_type, "" + pay_type, apiListener);
        } else {
            mApiService.completeCallOrder(hireDetailBean.work_id, ids, wagesList, all_t + "", Constants.getUserInfoBean().user_id, pay_source, "" + invoice_type, "" + pay_type, apiListener);
        }
    }

    // 微信
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WinXinPaySuccessEvent event) {
        // Acts only when this screen created a WeChat order and is the recorded pay page, so
        // payments from other screens do not trigger it.
        if (!TextUtils.isEmpty(out_trade_no) && Constants.payPage.equals(this.getClass().getName())) {
            mApiService.getwxpayResult(out_trade_no, apiListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mApiService.getMyWallet(Constants.getUserInfoBean().user_id, apiListener);
    }

    /**
     * True if any row has a positive price, checked or not. It decides whether a type switch needs
     * confirmation.
     */
    private boolean check() {
        for (int i = 0; i < layout.getChildCount(); i++) {
            OrderCompleteView view = (OrderCompleteView) layout.getChildAt(i);
            if (view.getPrice() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * On confirm, zeroes every row's price and tax price, then applies the new type. Closing the
     * dialog leaves everything unchanged.
     */
    private void showTypeDialog(int invoiceType) {
        DeleDialog dialog = new DeleDialog(context, "提示信息", "修改选项将情况数据，是否确认修改？", new DeleDialog.IDeleDialogListener() {

            @Override
            public void onDeleClick() {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    OrderCompleteView view = (OrderCompleteView) layout.getChildAt(i);
                    view.setPrice("0");
                    view.setTaxPrice("0");
                }
                setTypeChange(invoiceType);
            }

            @Override
            public void onCloseClick() {
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceGoodEvent event) {
        invoiceGoodBean = event.bean;
        if (invoiceGoodBean != null) {
            tv_invoice_good.setText(invoiceGoodBean.goods_code_name + invoiceGoodBean.goods_name);
        }
    }

}
