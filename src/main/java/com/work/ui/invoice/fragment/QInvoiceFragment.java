/*
 * Drives a screen for requesting an invoice over one or more orders passed in as a list. It
 * collects the buyer title, invoice type, invoice item, ID card photos and delivery details, then
 * submits them through a chain of asynchronous API calls. Confirming the buyer runs a buyer-list
 * lookup that edits a matching record or adds a new one, and either callback goes on to build an
 * InvoiceReq from the builder methods and send it. The returned business id is kept in biz_id so
 * later failures can delete that invoice, and a service fee computed from the order total is sent
 * with the apply request. UI state, the chosen beans and the computed tax rate live in fields
 * shared by click handlers, event-bus handlers and the two listener objects.
 */
package com.work.ui.invoice.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseFragment;
import com.work.common.PayUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.SoftKeyBoardListener;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.CustomProgressDialog;
import com.work.event.InvoiceGoodEvent;
import com.work.event.InvoiceHeadeListEvent;
import com.work.event.InvoiceTpeEvent;
import com.work.event.WinXinPaySuccessEvent;
import com.work.model.BaseInvoiceResp;
import com.work.model.BaseResp;
import com.work.model.bean.InvoiceBean;
import com.work.model.bean.TaxRateBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.WxPayResult;
import com.work.model.invoiceBean.HelperBean;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.model.invoiceBean.InvoiceHeadBean;
import com.work.model.invoiceBean.InvoiceTypeBean;
import com.work.model.invoiceBean.SaleBean;
import com.work.model.invoiceBean.req.ContractInfoReq;
import com.work.model.invoiceBean.req.InvoiceBuyerReq;
import com.work.model.invoiceBean.req.InvoiceDeliveryReq;
import com.work.model.invoiceBean.req.InvoiceGoodReq;
import com.work.model.invoiceBean.req.InvoiceInfoReq;
import com.work.model.invoiceBean.req.InvoiceReq;
import com.work.model.invoiceBean.req.InvoiceSaleReq;
import com.work.model.invoiceBean.req.InvoiceTaxReq;
import com.work.networkInvoice.IDataApiService;
import com.work.networkInvoice.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.invoice.activity.InvoiceActivity;
import com.work.ui.invoice.activity.InvoiceAddActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

public class QInvoiceFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {

    /**
     * Request code for both ID card captures; onActivityResult tells the sides apart by the
     * contentType extra in the returned intent, not by this code.
     */
    private static final int Card = 102;
    private View rootView;
    public CustomProgressDialog mProcessingDialog;
    /**
     * Set once onCreateView has bound the views, so onHiddenChanged only calls onResume after the
     * widgets exist.
     */
    private boolean onCreate = false;
    private InvoiceTypeBean invoiceTypeBean;//发票类型
    /**
     * Tax rate as a fraction (0.06 means 6%), set by setTax and read by tex, the rate label and
     * the goods request.
     */
    private double invoice_sss;//税率
    /**
     * Service fee fraction applied to the order total in the apply step; 0.015 on 1000 gives 15.0.
     * Replaced by the user info's invoice_service_fee divided by 100 when that reply arrives.
     */
    private double invoice_fw = 0.015;//发票服务费
    /**
     * Orders passed through newInstance; their prices, ids and order types feed every total, join
     * and apply call.
     */
    private List<InvoiceBean> mData;//选择的订单
    /**
     * Buyer title read by getInvoiceBuyerReq; the buyerAdd and buyerEdit callbacks fill it from
     * the title inputs, the title-list event does not.
     */
    private InvoiceHeadBean invoiceHeadBean = new InvoiceHeadBean();
    /**
     * Seller details; replaced by the sale callback only when it returns a non-null bean.
     */
    private SaleBean saleBean = new SaleBean();
    private InvoiceGoodBean invoiceGoodBean;//发票项目
    /**
     * goodsList picks the invoice item whose goods_id equals this value.
     */
    private String invoiceGoodId;
    /**
     * name and card_id hold the recognised ID card values and are required by getInvoiceBuyerReq
     * while the ID card block is visible.
     */
    private String name = "";
    private String card_id = "";
    /**
     * Comma-joined contract image URLs, gathered one order at a time by the getContract callback.
     */
    private String contractUrl = "";
    /**
     * card_fron and card_hand receive the uploaded front and back photo URLs, each cut to end at
     * .jpg.
     */
    private String card_fron = "";
    private String card_hand = "";
    /**
     * Business id returned by the invoice call; deleInvoice sends it to remove that invoice after
     * a later failure.
     */
    private String biz_id;
    /**
     * Last company name sent to the helper query; the TextWatcher skips a query when the trimmed
     * text equals it.
     */
    private String oldKeywords = "";
    /**
     * Payment order number from the pay-message callback; the pay-success event is only acted on
     * once it is set.
     */
    private String out_trade_no;
    /**
     * Own wallet balance from the latest getMyWallet reply.
     */
    private double mBalance;
    private int payType = 3;//付款方式
    /**
     * Amount charged by payFee after a successful payment result.
     */
    private int expressFee = 18;
    private LayoutInflater inflater;
    /**
     * Fixed file names in the app files directory; the camera writes to them and onActivityResult
     * reads them back, so both sides must go through getSaveFile.
     */
    private String pathFront = "front.jpg";
    private String pathBack = "back.jpg";
    /**
     * Created in onViewCreated with this fragment as callback, so upload results reach
     * handleMessage on the looper of the thread that built it.
     */
    private Handler mainThreadHandler;


    /**
     * Suggestion list under the company name field; shown while that field has focus and results
     * exist.
     */
    RecyclerView recycler;

    TextView tv_invoice_type;

    EditText et_company_name;
    EditText et_company_no;
    EditText et_company_address;
    EditText et_company_mobile;
    EditText et_company_bank;
    EditText et_company_account;
    TextView tv_head_more;
    LinearLayout ll_more;

    TextView tv_invoice_good;

    TextView tv_invoice_pirce, tv_invoice_pirce1;
    TextView tv_invoice_sss;
    TextView tv_shui;
    EditText et_guige;
    EditText et_unit;
    RelativeLayout ll_deliver_pirce;

    LinearLayout llcard;
    ImageView img_id_card;
    ImageView img_id_card_converse;
    TextView tv_card_number;
    TextView tv_card_name;
    EditText et_photo;

    EditText et_mail;
    LinearLayout ll_mail;

    LinearLayout ll_delivery;

    EditText et_delivery_name;
    EditText et_delivery_phone;
    EditText et_delivery_address;

    EditText et_beizhu;
    EditText et_fuzhu;

    protected EasyPermission mEasyPermission;

    /**
     * Packs the selected orders as a Serializable argument. onActivityCreated casts it back to
     * ArrayList and reads its first entry at once, so an ArrayList with at least one order is the
     * expected input.
     */
    public static QInvoiceFragment newInstance(List<InvoiceBean> mData) {
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) mData);
        QInvoiceFragment fragment = new QInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout only when no root view is kept, then binds every widget and routes the
     * listed clicks to onClick. onDestroyView nulls rootView, so each new view lifecycle inflates
     * afresh.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_q_invoice, container, false);
        }
        this.inflater = inflater;
        //发票类型
        tv_invoice_type = (TextView) rootView.findViewById(R.id.tv_invoice_type);
        //发票抬头
        et_company_name = (EditText) rootView.findViewById(R.id.et_company_name);
        et_company_no = (EditText) rootView.findViewById(R.id.et_company_no);
        et_company_address = (EditText) rootView.findViewById(R.id.et_company_address);
        et_company_mobile = (EditText) rootView.findViewById(R.id.et_company_mobile);
        et_company_bank = (EditText) rootView.findViewById(R.id.et_company_bank);
        et_company_account = (EditText) rootView.findViewById(R.id.et_company_account);
        tv_head_more = (TextView) rootView.findViewById(R.id.tv_head_more);
        ll_more = (LinearLayout) rootView.findViewById(R.id.ll_more);
        //发票项目
        tv_invoice_good = (TextView) rootView.findViewById(R.id.tv_invoice_good);
        //发票金额
        tv_invoice_pirce = (TextView) rootView.findViewById(R.id.tv_invoice_pirce);
        tv_invoice_pirce1 = (TextView) rootView.findViewById(R.id.tv_invoice_pirce1);
        tv_invoice_sss = (TextView) rootView.findViewById(R.id.tv_invoice_sss);
        tv_shui = (TextView) rootView.findViewById(R.id.tv_shui);
        et_guige = (EditText) rootView.findViewById(R.id.et_guige);
        et_unit = (EditText) rootView.findViewById(R.id.et_unit);
        ll_deliver_pirce = (RelativeLayout) rootView.findViewById(R.id.ll_deliver_pirce);
        ll_delivery = (LinearLayout) rootView.findViewById(R.id.ll_delivery);
        //收件人信息
        et_delivery_name = (EditText) rootView.findViewById(R.id.et_delivery_name);
        et_delivery_phone = (EditText) rootView.findViewById(R.id.et_delivery_phone);
        et_delivery_address = (EditText) rootView.findViewById(R.id.et_delivery_address);
        //备注
        et_beizhu = (EditText) rootView.findViewById(R.id.et_beizhu);
        //邮箱
        et_mail = (EditText) rootView.findViewById(R.id.et_mail);
        ll_mail = (LinearLayout) rootView.findViewById(R.id.ll_mail);
        //附注
        et_fuzhu = (EditText) rootView.findViewById(R.id.et_fuzhu);
        //身份证
        llcard = (LinearLayout) rootView.findViewById(R.id.llcard);
        img_id_card = (ImageView) rootView.findViewById(R.id.img_id_card);
        img_id_card_converse = (ImageView) rootView.findViewById(R.id.img_id_card_converse);
        tv_card_number = (TextView) rootView.findViewById(R.id.tv_card_number);
        tv_card_name = (TextView) rootView.findViewById(R.id.tv_card_name);
        et_photo = (EditText) rootView.findViewById(R.id.et_photo);

        recycler = (RecyclerView) rootView.findViewById(R.id.recycler);

        // Only these eight views get click handlers; onClick switches on their ids.
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);
        rootView.findViewById(R.id.img_type2).setOnClickListener(this);
        rootView.findViewById(R.id.layout_invoice_type).setOnClickListener(this);
        rootView.findViewById(R.id.tv_head).setOnClickListener(this);
        rootView.findViewById(R.id.tv_head_more).setOnClickListener(this);
        rootView.findViewById(R.id.layout_invoice_good).setOnClickListener(this);
        rootView.findViewById(R.id.img_id_card).setOnClickListener(this);
        rootView.findViewById(R.id.img_id_card_converse).setOnClickListener(this);

        onCreate = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before any upload starts, since uploadPic's callback posts
        // through it.
        mainThreadHandler = new Handler(this);
        initProcessingDialog();
    }

    /**
     * Fragments shown again after being hidden do not receive onResume, so it is called by hand to
     * refresh the wallet balance; the onCreate flag keeps it from running before the views exist.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            if (onCreate) {
                onResume();
            }
        }
    }

    //初始化加载动画
    private void initProcessingDialog() {
        //初始化载入动画
        mProcessingDialog = new CustomProgressDialog(getActivity());
        // Built once per view; uploadPic shows it, and handleMessage or an exception while
        // starting the upload dismisses it. Cancelling runs nothing extra.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * Starts the loading chain once views are bound: the contract fetch for the first order, the
     * listeners on the title fields, then user info (for the service fee), seller info and up to
     * 100 invoice items, whose replies may arrive in any order.
     */
    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            mData = (ArrayList<InvoiceBean>) getArguments().getSerializable("data");
            // Only the first order is requested here; the getContract callback requests each
            // following order in turn.
            doContract(mData.get(0));
        }
        setHeadEvent();
        // The reply updates invoice_fw, so the fee sent in the apply step depends on this call
        // having returned.
        mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
        IDataApiService.getInstance().sale(Constants.userInfoBean.bill_user_id, apiInvoiceListener);
        IDataApiService.getInstance().goodsList(Constants.userInfoBean.bill_user_id, "1", "100", apiInvoiceListener);
    }

    //拍照返回，显示身份证照片并识别
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful capture with request code Card and non-null data; the returned
        // contentType picks which file to read, which preview to fill and which side to recognise.
        // Any exception in the block is swallowed.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == Card && data != null) {
            try {
                String contentType = data.getStringExtra("contentType");
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        String filePath = getSaveFile(getActivity().getApplicationContext(), 1).getAbsolutePath();
                        try {
                            FileInputStream fis = new FileInputStream(filePath);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes at one eighth of the width and height, one sixty-fourth of
                            // the pixels, which is enough for the small preview; upload and
                            // recognition use the full file on disk.
                            options.inSampleSize = 8;
                            Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                            fis.close();
                            img_id_card.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Runs after the preview step whether or not the preview decoded, so
                        // upload and recognition are always attempted for the front side.
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        String filePath = getSaveFile(getActivity().getApplicationContext(), 2).getAbsolutePath();
                        try {
                            FileInputStream fis = new FileInputStream(filePath);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                            fis.close();
                            img_id_card_converse.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        recIDCard("back", filePath);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root from its old parent; a missing parent throws and is ignored.
        // Nulling rootView afterwards makes the next onCreateView inflate a new one.
        try {
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {

        }
        rootView = null;
    }

    //清空
    public void clearView() {
        // Resets selections and every input to the empty state; the price labels are refilled from
        // the current orders and the rate label reads 0. invoiceHeadBean becomes null, so the next
        // confirm relies on buyerList or buyerAdd to create a new one.
        invoiceTypeBean = null;
        invoiceHeadBean = null;
        invoiceGoodBean = null;

        tv_invoice_type.setText("");
        tv_invoice_good.setText("");

        ll_more.setVisibility(View.GONE);
        tv_head_more.setText("查看更多");

        et_company_name.setText("");
        et_company_no.setText("");
        et_company_address.setText("");
        et_company_mobile.setText("");
        et_company_bank.setText("");
        et_company_account.setText("");

        tv_invoice_pirce1.setText(getOrderPirce() + "元");
        tv_invoice_pirce.setText(getOrderPirce() + "元");
        tv_invoice_sss.setText("0");
        tv_shui.setText("");
        et_guige.setText("");
        et_unit.setText("");
        ll_deliver_pirce.setVisibility(View.GONE);

        name = "";
        card_id = "";
        card_fron = "";
        card_hand = "";
        et_photo.setText("");
        et_beizhu.setText("");
        et_mail.setText("");

        ll_delivery.setVisibility(View.GONE);

        et_delivery_name.setText("");
        et_delivery_phone.setText("");
        et_delivery_address.setText("");

        et_fuzhu.setText("");
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any branch runs.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            // Confirm: name and tax id are the only fields checked here; the rest of the
            // validation runs later in the request builders, after the buyer record has been
            // saved.
            case R.id.tv_ok:
                String name = et_company_name.getText().toString();
                String taxNo = et_company_no.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toast("请填写公司抬头");
                    return;
                } else if (TextUtils.isEmpty(taxNo)) {
                    ToastUtil.toast("请填写公司税号");
                    return;
                } else {
                    // Looks up buyers by the typed name (page 1, up to 100); the buyerList
                    // callback then edits or adds the record and moves on to the invoice call.
                    IDataApiService.getInstance().buyerList(Constants.userInfoBean.bill_user_id, et_company_name.getText().toString(), "1", 100, apiInvoiceListener);
                }
                break;
            // Opens the type picker in select mode, passing the current type when there is one;
            // the choice comes back as an InvoiceTpeEvent.
            case R.id.layout_invoice_type:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelect", true);
                if (invoiceTypeBean != null) {
                    bundle.putSerializable("data", invoiceTypeBean);
                }
                PanelManage.getInstance().PushView(65, bundle);
                break;
            case R.id.tv_head:
                // The title list returns its pick as an InvoiceHeadeListEvent, which only fills
                // the title inputs.
                PanelManage.getInstance().PushView(69, null);
                break;
            // Toggles the extra title fields and flips the label between show more and collapse.
            case R.id.tv_head_more:
                if (ll_more.getVisibility() == View.VISIBLE) {
                    ll_more.setVisibility(View.GONE);
                    tv_head_more.setText("查看更多");
                } else {
                    ll_more.setVisibility(View.VISIBLE);
                    tv_head_more.setText("收起更多");
                }
                break;
            // With orders present the item picker gets the orders, type 1 and the current item;
            // without them another panel gets the item alone with isPerson false. Either choice
            // arrives as an InvoiceGoodEvent.
            case R.id.layout_invoice_good://发票项目
                Bundle bundle1 = new Bundle();
                if (mData != null) {
                    if (invoiceGoodBean != null) {
                        bundle1.putSerializable("cur", invoiceGoodBean);
                    }
                    bundle1.putSerializable("data", (Serializable) mData);
                    bundle1.putString("type", "1");
                    PanelManage.getInstance().PushView(118, bundle1);
                } else {
                    if (invoiceGoodBean != null) {
                        bundle1.putSerializable("data", invoiceGoodBean);
                    }
                    bundle1.putBoolean("isPerson", false);
                    PanelManage.getInstance().PushView(70, bundle1);
                }
                break;
            case R.id.img_id_card:
                goCardCamera();
                break;
            case R.id.img_id_card_converse:
                goCardConverseCamera();
                break;
        }
    }

    /**
     * 界面初始化
     */
    private void initView() {
        // Refreshes the price, rate and tax labels after a type or item change; nothing happens
        // until a type is chosen. setTax runs first so tex and the rate label use the new rate,
        // and paper types (type text containing 纸质) show the delivery fee row and the address
        // block.
        if (invoiceTypeBean != null) {
            setTax();
            //已选的订单价格
            double pirce = getOrderPirce();
            if (invoiceTypeBean.type.contains("纸质")) {
                ll_deliver_pirce.setVisibility(View.VISIBLE);

                ll_delivery.setVisibility(View.VISIBLE);
            } else {
                ll_deliver_pirce.setVisibility(View.GONE);

                ll_delivery.setVisibility(View.GONE);
            }
            tv_invoice_pirce1.setText(pirce + "元");
            tv_invoice_pirce.setText(pirce + "元");
            // A rate of 0.06 shows as 6.0%.
            tv_invoice_sss.setText(invoice_sss * 100 + "%");
            tv_shui.setText(tex() + "元");
        }
    }

    //计算税额
    private double tex() {
        // Tax contained in a tax-inclusive total: total minus total divided by one plus the rate.
        // For 1060 at 0.06, 1060 / 1.06 = 1000, so the tax is 60, which is then passed to
        // Tools.decimal with two places.
        double pirce = getOrderPirce();
        double tex = pirce - pirce / (1 + invoice_sss);
        return Tools.decimal(tex, 2);
    }

    //设置税率
    private void setTax() {
        // Natural-person types (type text containing 自然人) take the rate from the shared list entry
        // named 自然人代开, treating its code_value as a percent, so "3" becomes 0.03. Other types read
        // goods_tax_rate as a fraction already and fall back to 0.06 when it does not parse; with
        // no item chosen or no matching entry the previous rate stays.
        if (invoiceTypeBean != null) {
            if (invoiceTypeBean.type.contains("自然人")) {
                for (TaxRateBean taxRateBean : Constants.TaxRateList) {
                    if (taxRateBean.code_name.equals("自然人代开")) {
                        invoice_sss = Double.valueOf(taxRateBean.code_value) / 100;
                        break;
                    }
                }
            } else {
                try {
                    if (invoiceGoodBean != null) {
                        invoice_sss = Double.valueOf(invoiceGoodBean.goods_tax_rate);
                    }
                } catch (Exception e) {
                    invoice_sss = 0.06;
                }
            }
        }
    }

    //监听软键盘
    private void setHeadEvent() {
        // Ties suggestion visibility to focus and typing: focusing any title field other than the
        // name hides the list, focusing the name shows it, and typing a new name runs the helper
        // query.
        et_company_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });
        et_company_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });
        et_company_mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });
        et_company_bank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });
        et_company_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });
        et_company_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.VISIBLE);
                }
            }
        });
        et_company_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.VISIBLE);
                }
            }
        });
        et_company_name.addTextChangedListener(new TextWatcher() {// 监听输入内容改变
            public void afterTextChanged(Editable s) {// 输入内容改变后
                String oldText = s.toString().trim();
                // The trimmed comparison against oldKeywords avoids a query when a suggestion was
                // just applied or only surrounding spaces changed.
                if (!oldText.equals(oldKeywords)) {
                    getHelpData(oldText);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // On keyboard show, the list and a fresh query appear only when the name field holds
        // focus; hiding the keyboard always hides the list. The cast requires the host activity to
        // be InvoiceActivity.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (((InvoiceActivity) getContext()).getWindow().getDecorView().findFocus().getId() == R.id.et_company_name) {
                    recycler.setVisibility(View.VISIBLE);
                    getHelpData(et_company_name.getText().toString());
                } else {
                    recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                recycler.setVisibility(View.GONE);
            }
        });
    }

    //获取已选的订单的id
    private String getOrderId() {
        // Joins order ids with commas in list order, so A1 and B2 give A1,B2; a null list is
        // caught and gives the empty string.
        String orderId = "";
        try {
            for (InvoiceBean invoiceBean : mData) {
                if (!TextUtils.isEmpty(orderId)) {
                    orderId += ",";
                }
                orderId += invoiceBean.orderId;
            }
        } catch (Exception e) {

        }
        return orderId;
    }

    //获取已选的订单的名称
    private String getOrderName() {
        // Same comma join, over the order names.
        String orderName = "";
        try {
            for (InvoiceBean invoiceBean : mData) {
                if (!TextUtils.isEmpty(orderName)) {
                    orderName += ",";
                }
                orderName += invoiceBean.orderName;
            }
        } catch (Exception e) {

        }
        return orderName;
    }

    //已选的订单价格
    private double getOrderPirce() {
        // Sums the orders' price strings, so 100 and 50.5 give 150.5. A value that does not parse
        // ends the loop and the sum so far is returned; a null list gives 0.
        double pirce = 0;
        try {
            for (InvoiceBean invoiceBean : mData) {
                pirce += Double.valueOf(invoiceBean.pirce);
            }
        } catch (Exception e) {

        }
        return pirce;
    }

    /**
     * Sends the contract URL string as one entry, already comma-joined when several orders had
     * contracts; payment images stay empty.
     */
    private ContractInfoReq getContractInfoReq() {
        ContractInfoReq contractInfoReq = new ContractInfoReq();
        contractInfoReq.contract_imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(contractUrl)) {
            contractInfoReq.contract_imgs.add(contractUrl);
        }
        contractInfoReq.payment_imgs = new ArrayList<>();
        return contractInfoReq;
    }

    private InvoiceTaxReq getInvoiceTaxReq() {
        InvoiceTaxReq invoiceTaxReq = new InvoiceTaxReq();
        // VAT from tex is the only non-zero tax; the other tax fields go out as 0 with collection
        // flag 1.
        invoiceTaxReq.z_tax = tex() + "";//增值税
        invoiceTaxReq.tax_tag = "1";//征收方式标志
        invoiceTaxReq.f_tax = "0";//附加税
        invoiceTaxReq.g_tax = "0";//关税
        invoiceTaxReq.gc_tax = "0";//工程服务类增值税
        return invoiceTaxReq;
    }

    /**
     * Returns null after a toast when no type is chosen, which stops getInvoceReq. Quantity is
     * fixed at 1, and the total is the order sum passed to Tools.decimal with two places.
     */
    private InvoiceInfoReq getInvoiceInfoReq() {
        InvoiceInfoReq invoiceInfoReq = null;
        if (invoiceTypeBean == null) {
            ToastUtil.toast("请选择发票类型");
        } else {
            //已选的订单价格
            double pirce = getOrderPirce();
            invoiceInfoReq = new InvoiceInfoReq();
            invoiceInfoReq.invoice_type_id = invoiceTypeBean.id;
            invoiceInfoReq.invoice_type_name = invoiceTypeBean.type;
            invoiceInfoReq.total_count = "1";//总数量
            invoiceInfoReq.memo = et_beizhu.getText().toString();
            invoiceInfoReq.total_fee = Tools.decimal(pirce, 2) + "";//总金额
            invoiceInfoReq.total_tax_fee = tex() + "";//总税额
        }
        return invoiceInfoReq;
    }

    /**
     * Seller fields come from the sale reply, while the seller user id and name come from the
     * shared user info.
     */
    private InvoiceSaleReq getInvoiceSaleReq() {
        InvoiceSaleReq invoiceSaleReq = new InvoiceSaleReq();
        invoiceSaleReq.sale_tax_id = saleBean.sale_org_tax_id;//销方税号
        invoiceSaleReq.sale_org_id = saleBean.org_id;//销方组织id
        invoiceSaleReq.sale_org_name = saleBean.sale_org_name;//销方组织名称
        invoiceSaleReq.sale_org_phone = saleBean.sale_org_phone;//销方电话
        invoiceSaleReq.sale_org_address = saleBean.sale_org_address;//销方单位地址
        invoiceSaleReq.sale_org_deposit_bank = saleBean.sale_org_bank;//销方存款银行
        invoiceSaleReq.sale_org_bank_account = saleBean.sale_org_bank_account;//销方银行帐号

        invoiceSaleReq.sale_email = "";//销方邮箱
        invoiceSaleReq.sale_user_id = Constants.userInfoBean.bill_user_id;//销方人id
        invoiceSaleReq.sale_dept_id = "";//销方人部门id
        invoiceSaleReq.sale_user_name = Constants.userInfoBean.user_name;//销方人真实姓名
        return invoiceSaleReq;
    }

    /**
     * Checks run in order and the first failure toasts and returns null: title, type, then, while
     * the ID card block is visible, recognised name and id followed by phone. Special types (专用)
     * also need phone, address, bank and account on the title, and electronic types (电子) need an
     * email. The title fields checked are those copied from the inputs by the buyer callbacks.
     */
    private InvoiceBuyerReq getInvoiceBuyerReq() {
        InvoiceBuyerReq invoiceBuyerReq = null;
        if (invoiceHeadBean == null) {
            ToastUtil.toast("请选择发票抬头");
            return null;
        } else if (invoiceTypeBean == null) {
            ToastUtil.toast("请选择发票类型");
            return null;
        } else if (llcard.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card_id)) {
                ToastUtil.toast("请上传身份证照片");
                return invoiceBuyerReq;
            } else if (TextUtils.isEmpty(et_photo.getText().toString())) {
                ToastUtil.toast("请输入手机号");
                return invoiceBuyerReq;
            }
        }
        invoiceBuyerReq = new InvoiceBuyerReq();
        invoiceBuyerReq.buyer_org_tax_id = invoiceHeadBean.buyer_org_tax_id;//购买方企业税号
        invoiceBuyerReq.buyer_org_id = invoiceHeadBean.buyer_id;//购买方组织id
        invoiceBuyerReq.buyer_org_name = invoiceHeadBean.buyer_org_name;//购买方组织名称
        // Always marked as an organisation buyer; the ID fields are sent even when empty.
        invoiceBuyerReq.is_org = "1";//有组织

        invoiceBuyerReq.buyer_user_name = name;//身份证抬头名称
        invoiceBuyerReq.buyer_user_idcard = card_id;//身份证
        invoiceBuyerReq.buyer_user_phone = et_photo.getText().toString();//手机号

        if (invoiceTypeBean.type.contains("专用")) {
            if (TextUtils.isEmpty(invoiceHeadBean.buyer_org_phone)) {
                ToastUtil.toast("专票需要填写购买方联系方式");
                return null;
            } else if (TextUtils.isEmpty(invoiceHeadBean.buyer_org_address)) {
                ToastUtil.toast("专票需要填写购买方公司注册地址");
                return null;
            } else if (TextUtils.isEmpty(invoiceHeadBean.buyer_org_bank)) {
                ToastUtil.toast("专票需要填写购买方开户行");
                return null;
            } else if (TextUtils.isEmpty(invoiceHeadBean.buyer_org_bank_account)) {
                ToastUtil.toast("专票需要填写购买方开户银行账号");
                return null;
            }
        }
        invoiceBuyerReq.buyer_org_phone = invoiceHeadBean.buyer_org_phone;//购买方联系方式
        invoiceBuyerReq.buyer_org_address = invoiceHeadBean.buyer_org_address;//购买方企业地址
        invoiceBuyerReq.buyer_org_bank = invoiceHeadBean.buyer_org_bank;//购买方开户银行
        invoiceBuyerReq.buyer_org_bank_account = invoiceHeadBean.buyer_org_bank_account;//购买方开户银行帐号
        // The amount is the raw order sum, without Tools.decimal.
        invoiceBuyerReq.buyer_amount = getOrderPirce() + "";//购买方金额
        //【电子邮箱值需要传入】
        if (invoiceTypeBean.type.contains("电子")) {
            if (TextUtils.isEmpty(et_mail.getText().toString())) {
                ToastUtil.toast("请输入邮箱地址");
                return null;
            } else {
                invoiceBuyerReq.buyer_email = et_mail.getText().toString();//电子邮件
            }
        } else {
            invoiceBuyerReq.buyer_email = "";//电子邮件
        }
        return invoiceBuyerReq;
    }

    /**
     * Returns null after a toast when no item is chosen. One line covers all orders: fee and unit
     * price both equal the order sum, quantity 1, with no discount or deduction.
     */
    private InvoiceGoodReq getInvoiceGoodReq() {
        InvoiceGoodReq goodsInfo = null;
        if (invoiceGoodBean == null) {
            ToastUtil.toast("请选择发票项目");
        } else {
            double pirce = getOrderPirce();
            goodsInfo = new InvoiceGoodReq();
            goodsInfo.goods_id = invoiceGoodBean.goods_id;
            // The tax category name followed by the item name, the same text shown in
            // tv_invoice_good.
            goodsInfo.goods_name = invoiceGoodBean.goods_code_name + invoiceGoodBean.goods_name;//税收分类名称+发票项目名称
            goodsInfo.fee = Tools.decimal(pirce, 2) + "";//实际含税金额
            // The rate goes out as a fraction such as 0.06, not as a percent.
            goodsInfo.tax_rate = Tools.decimal(invoice_sss, 2) + "";//税率
            goodsInfo.product_type = et_guige.getText().toString();//规格型号
            goodsInfo.product_unit = et_unit.getText().toString();//单位
            goodsInfo.tax_fee = tex() + "";//税额
            goodsInfo.product_price = Tools.decimal(pirce, 2) + "";//单价
            goodsInfo.count_amount = "1";//数量
            goodsInfo.discount = "0";//折扣
            goodsInfo.deduction = "0";//扣除额
            goodsInfo.deduction_rate = "0";//扣除率
        }
        return goodsInfo;
    }

    /**
     * Paper types need receiver name, phone and address and send an empty mail; every other type
     * needs the email and sends empty address fields. A missing value toasts and returns null, as
     * does a missing type.
     */
    private InvoiceDeliveryReq getInvoiceDeliveryReq() {
        InvoiceDeliveryReq invoiceDeliveryReq = null;
        if (invoiceTypeBean == null) {
            ToastUtil.toast("请选择发票类型");
        } else {
            invoiceDeliveryReq = new InvoiceDeliveryReq();
            // The delivery flag is 1 in both branches.
            invoiceDeliveryReq.is_deivery = "1";//是否需要配送
            invoiceDeliveryReq.telephone = "";//手机号
            if (invoiceTypeBean.type.contains("纸质")) {
                if (TextUtils.isEmpty(et_delivery_name.getText().toString())) {
                    ToastUtil.toast("请填写收件人姓名");
                    return null;
                } else if (TextUtils.isEmpty(et_delivery_phone.getText().toString())) {
                    ToastUtil.toast("请填写收件人电话");
                    return null;
                } else if (TextUtils.isEmpty(et_delivery_address.getText().toString())) {
                    ToastUtil.toast("请填写收件人地址");
                    return null;
                }
                invoiceDeliveryReq.receiver_name = et_delivery_name.getText().toString();//收件人名称
                invoiceDeliveryReq.receiver_phone = et_delivery_phone.getText().toString();//收件人电话号
                invoiceDeliveryReq.receiver_address = et_delivery_address.getText().toString();//收件人地址
                invoiceDeliveryReq.receiver_mail = "";
            } else {
                if (TextUtils.isEmpty(et_mail.getText().toString())) {
                    ToastUtil.toast("请填写收件人邮箱");
                    return null;
                }
                invoiceDeliveryReq.receiver_mail = et_mail.getText().toString();//收件人邮箱
                invoiceDeliveryReq.receiver_name = "";//收件人名称
                invoiceDeliveryReq.receiver_phone = "";//收件人电话号
                invoiceDeliveryReq.receiver_address = "";//收件人地址
            }
        }
        return invoiceDeliveryReq;
    }

    /**
     * Builds the full request. The buyer builder runs first, so its checks come before those for
     * delivery, type and item, and the first null ends the build with only that one toast shown.
     */
    private InvoiceReq getInvoceReq() {
        InvoiceBuyerReq invoiceBuyerReq = getInvoiceBuyerReq();
        if (invoiceBuyerReq == null) return null;
        InvoiceSaleReq invoiceSaleReq = getInvoiceSaleReq();
        if (invoiceSaleReq == null) return null;
        InvoiceDeliveryReq invoiceDeliveryReq = getInvoiceDeliveryReq();
        if (invoiceDeliveryReq == null) return null;
        InvoiceInfoReq invoiceInfoReq = getInvoiceInfoReq();
        if (invoiceInfoReq == null) return null;
        InvoiceTaxReq invoiceTaxReq = getInvoiceTaxReq();
        if (invoiceTaxReq == null) return null;
        ContractInfoReq contractInfoReq = getContractInfoReq();
        if (contractInfoReq == null) return null;
        InvoiceGoodReq invoiceGoodReq = getInvoiceGoodReq();
        if (invoiceGoodReq == null) return null;
        // Only one goods line is ever sent.
        List<InvoiceGoodReq> goodsInfos = new ArrayList<>();
        goodsInfos.add(invoiceGoodReq);

        InvoiceReq invoiceReq = new InvoiceReq();
        invoiceReq.buyer_info = invoiceBuyerReq;
        invoiceReq.sale_info = invoiceSaleReq;
        invoiceReq.delivery_info = invoiceDeliveryReq;
        invoiceReq.tax_info = invoiceTaxReq;
        invoiceReq.invoice_info = invoiceInfoReq;
        invoiceReq.contract_info = contractInfoReq;
        invoiceReq.goods_info = goodsInfos;
        invoiceReq.postscript = et_fuzhu.getText().toString();

        // Marked as a new invoice and stamped with the current local time in yyyy-MM-dd HH:mm:ss.
        invoiceReq.is_edit = "0";
        invoiceReq.ts = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        return invoiceReq;
    }

    /**
     * Reached from both buyer callbacks; it only forwards to gotoInvoice.
     */
    private void doPay() {
        gotoInvoice();
    }

    //开票
    private void gotoInvoice() {
        double pirce = getOrderPirce();
        // A zero order total stops here without a message.
        if (pirce == 0) return;
        // Records this page as the payer before the request, so a later pay-success event is
        // matched to this fragment.
        setPayPage();
        // A null request means a builder has already toasted the reason.
        InvoiceReq invoiceReq = getInvoceReq();
        if (invoiceReq != null) {
            IDataApiService.getInstance().invoice(invoiceReq, apiInvoiceListener);
        }
    }

    /**
     * Removes the invoice created under biz_id; the payment and apply failure paths call it.
     */
    private void deleInvoice() {
        IDataApiService.getInstance().invoiceDele(Constants.userInfoBean.bill_user_id, biz_id, apiInvoiceListener);
    }

    //查询合同
    private void doContract(InvoiceBean invoiceBean) {
        // Asks for the contract of one order; the reply goes to getContract, which chains to the
        // next order by work_id.
        mApiService.getContract(invoiceBean.orderId, invoiceBean.workout_user, invoiceBean.recruit_user,
                invoiceBean.industry, invoiceBean.work_type, invoiceBean.pirce, apiListener);
    }

    private void setPayPage() {
        // onPostEventBus compares Constants.payPage with this class name before querying the
        // payment result.
        Constants.payPage = this.getClass().getName();
    }

    //发票字典表辅助查询
    private void getHelpData(String orgName) {
        // Stores the keyword before sending so the TextWatcher will not repeat the same query,
        // then asks for up to 100 matching entries; results go to showHelperPopWindow.
        oldKeywords = orgName;
        IDataApiService.getInstance().helper(Constants.userInfoBean.bill_user_id, orgName, "1", "100", apiInvoiceListener);
    }

    //显示辅助查询结果
    private void showHelperPopWindow(List<HelperBean> helpers) {
        // Builds a new adapter for each non-empty result set; an empty or null set clears the
        // adapter and hides the list.
        if (helpers != null && helpers.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter<HelperBean, BaseViewHolder> helperdater = new InvoiceAddActivity.Helperdater(context, helpers);
            recycler.setAdapter(helperdater);
            helperdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping an entry sets oldKeywords first so the name change does not start
                    // another query, fills name and tax id, and moves focus to the address, whose
                    // focus listener also hides the list.
                    if (DoubleUtils.isFastDoubleClick()) return;
                    HelperBean helperBean = helpers.get(position);
                    oldKeywords = helperBean.org_name;
                    et_company_name.setText(helperBean.org_name);
                    et_company_no.setText(helperBean.org_tax_id);
                    et_company_address.requestFocus();
                    recycler.setVisibility(View.GONE);
                }
            });
        } else {
            recycler.setAdapter(null);
            recycler.setVisibility(View.GONE);
        }
    }

    //1为身份证正面，其他为反面
    private File getSaveFile(Context context, int type) {
        // Type 1 maps to front.jpg, anything else to back.jpg, both under the app's internal files
        // directory.
        if (type == 1) {
            return new File(context.getFilesDir(), pathFront);
        }
        return new File(context.getFilesDir(), pathBack);
    }

    /**
     * Asks for camera and storage access, then opens the capture screen for the front, writing to
     * front.jpg with contentType IDCardFront so onActivityResult can tell the side. Launch errors
     * are swallowed, and the denial callbacks only defer to the library.
     */
    private void goCardCamera() {
        mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        try {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("outputFilePath", getSaveFile(getActivity(), 1).getAbsolutePath());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("nativeEnableManual", true);
                            intent.putExtra("contentType", "IDCardFront");
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> allPermissions) {
                        return super.onDismissAsk(requestCode, allPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> rationalPermissions) {
                        super.onPermissionsDismiss(requestCode, rationalPermissions);
                    }
                });
        mEasyPermission.requestPermission();
    }

    /**
     * Same as goCardCamera for the back side, writing to back.jpg with contentType IDCardBack.
     */
    private void goCardConverseCamera() {
        mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        try {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("outputFilePath", getSaveFile(getActivity(), 2).getAbsolutePath());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("nativeEnableManual", true);
                            intent.putExtra("contentType", "IDCardBack");
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> allPermissions) {
                        return super.onDismissAsk(requestCode, allPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> rationalPermissions) {
                        super.onPermissionsDismiss(requestCode, rationalPermissions);
                    }
                });
        mEasyPermission.requestPermission();
    }

    /**
     * Starts the upload and the recognition together; neither waits for the other. The key prefix
     * passed to uploadPic decides which URL field the upload fills.
     */
    private void recIDCard(String idCardSide, String filePath) {
        File file = new File(filePath);
        if ("front".equals(idCardSide)) {
            uploadPic(file, "company_card_fron");
        } else {
            uploadPic(file, "company_card_back");
        }
        // Recognition gets the image file and side, orientation detection, and image quality 40.
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(40);
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Name and id are taken only when present, so a result without them keeps earlier
                // values; getInvoiceBuyerReq needs both before submitting.
                if (result != null) {
                    if (result.getName() != null) {
                        name = result.getName().toString();
                        tv_card_name.setText(name);
                    }
                    if (result.getIdNumber() != null) {
                        card_id = result.getIdNumber().toString();
                        tv_card_number.setText(card_id);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // The cause is appended to the toast text and may be null.
                Throwable cause = error.getCause();
                ToastUtil.toast("身份证自动识别失败，请检查网络或照片清晰度" + cause);
            }
        });
    }

    //上传图片，获取url
    private void uploadPic(final File file, final String Logo) {
        // Shows the progress dialog before the upload; every result path posts a message that
        // dismisses it, and an exception while starting dismisses it directly.
        mProcessingDialog.show();
        try {
            // Object key is the prefix, the user id, the name BosUtils derives from the path, the
            // current millis and .jpg, so repeated captures of the same file get different keys.
            final String filePath = Logo + Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + ".jpg";
            final InputStream inputStream = new FileInputStream(file.getPath());
            BosUtils.uploadFile(inputStream, filePath, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        // The stream is closed in the callback, after the upload has used it.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (url != null) {
                        String fileUrl = url.toString();
                        // Cuts everything after the first .jpg, so a URL like .../a.jpg?x=1 is
                        // stored as .../a.jpg; the posted message still carries the full URL.
                        int index = fileUrl.indexOf(".jpg");
                        fileUrl = fileUrl.substring(0, index) + ".jpg";
                        // Back uploads fill card_hand and post 1, front uploads fill card_fron and
                        // post 2; a null URL posts 0.
                        if (Logo.equals("company_card_back")) {
                            card_hand = fileUrl;

                            Message message = new Message();
                            message.what = 1;
                            message.obj = url.toString();
                            mainThreadHandler.sendMessage(message);
                        } else {
                            card_fron = fileUrl;

                            Message message = new Message();
                            message.what = 2;
                            message.obj = url.toString();
                            mainThreadHandler.sendMessage(message);
                        }
                    } else {
                        mainThreadHandler.sendEmptyMessage(0);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            mProcessingDialog.dismiss();
        }
    }

    /***********************************消息事件*****************************************/
    //更新发票类型
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceTpeEvent event) {
        // A new type refreshes the label and recalculates rate and tax.
        invoiceTypeBean = event.bean;
        tv_invoice_type.setText(invoiceTypeBean.type);
        initView();
    }

    //发票项目
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceGoodEvent event) {
        // A null item is ignored; otherwise the label is set and rate and tax are recalculated,
        // since the item rate drives non-natural-person types.
        invoiceGoodBean = event.bean;
        if (invoiceGoodBean != null) {
            tv_invoice_good.setText(invoiceGoodBean.goods_code_name + invoiceGoodBean.goods_name);
            initView();
        }
    }

    //微信支付成功回调
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WinXinPaySuccessEvent event) {

        // Acts only when a payment order number exists and this page started the payment, then
        // asks the server for the result.
        if (!TextUtils.isEmpty(out_trade_no) && Constants.payPage.equals(this.getClass().getName())) {
            mApiService.getwxpayResult(out_trade_no, apiListener);
        }
    }

    //发票抬头
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceHeadeListEvent event) {
        // Fills the title inputs only; invoiceHeadBean is set later, when confirm saves the buyer.
        et_company_name.setText(event.bean.buyer_org_name);
        et_company_no.setText(event.bean.buyer_org_tax_id);
        et_company_address.setText(event.bean.buyer_org_address);
        et_company_mobile.setText(event.bean.buyer_org_phone);
        et_company_bank.setText(event.bean.buyer_org_bank);
        et_company_account.setText(event.bean.buyer_org_bank_account);
    }

    /**************************************** 网络 ****************************************/
    private IDataListener apiInvoiceListener = new IDataListener() {
        // A returned buyer id creates the title bean if needed and copies every title input into
        // it before building the invoice; an empty id stops with a toast.
        @Override
        public void buyerAdd(String errmsg, String buyer_id) {
            //添加买方，返回id
            if (!TextUtils.isEmpty(buyer_id)) {
                if (invoiceHeadBean == null) {
                    invoiceHeadBean = new InvoiceHeadBean();
                }
                invoiceHeadBean.buyer_id = buyer_id;
                invoiceHeadBean.buyer_org_name = et_company_name.getText().toString();
                invoiceHeadBean.buyer_org_tax_id = et_company_no.getText().toString();
                invoiceHeadBean.buyer_org_address = et_company_address.getText().toString();
                invoiceHeadBean.buyer_org_phone = et_company_mobile.getText().toString();
                invoiceHeadBean.buyer_org_bank = et_company_bank.getText().toString();
                invoiceHeadBean.buyer_org_bank_account = et_company_account.getText().toString();
                doPay();
            } else {
                ToastUtil.toast("发票抬头选择失败");
            }
        }

        // Copies the inputs into the bean that buyerList created just before the edit call,
        // whatever the response holds, then continues to the invoice.
        @Override
        public void buyerEdit(BaseInvoiceResp resp) {
            //更新买方信息
            invoiceHeadBean.buyer_org_name = et_company_name.getText().toString();
            invoiceHeadBean.buyer_org_tax_id = et_company_no.getText().toString();
            invoiceHeadBean.buyer_org_address = et_company_address.getText().toString();
            invoiceHeadBean.buyer_org_phone = et_company_mobile.getText().toString();
            invoiceHeadBean.buyer_org_bank = et_company_bank.getText().toString();
            invoiceHeadBean.buyer_org_bank_account = et_company_account.getText().toString();
            doPay();
        }

        // Compares each returned buyer name exactly with the typed name: a match creates a fresh
        // title bean with that buyer id and edits the record, otherwise a new record is added.
        // Either reply leads to doPay.
        @Override
        public void buyerList(List<InvoiceHeadBean> headBeans) {
            //买方信息查询
            String name = et_company_name.getText().toString();
            String taxNo = et_company_no.getText().toString();
            String address = et_company_address.getText().toString();
            String phone = et_company_mobile.getText().toString();
            String bank = et_company_bank.getText().toString();
            String account = et_company_account.getText().toString();
            // Blank optional inputs are sent as empty strings.
            if (TextUtils.isEmpty(address)) address = "";
            if (TextUtils.isEmpty(phone)) phone = "";
            if (TextUtils.isEmpty(bank)) bank = "";
            if (TextUtils.isEmpty(account)) account = "";
            if (headBeans != null) {
                for (InvoiceHeadBean headBean : headBeans) {
                    if (headBean.buyer_org_name.equals(et_company_name.getText().toString())) {
                        invoiceHeadBean = new InvoiceHeadBean();
                        invoiceHeadBean.buyer_id = headBean.buyer_id;
                        //修改
                        IDataApiService.getInstance().buyerEdit(Constants.userInfoBean.bill_user_id, headBean.buyer_id, "1", name, taxNo, address, bank, account, phone, "", "", apiInvoiceListener);
                        return;
                    }
                }
            }
            //没有数据  添加
            IDataApiService.getInstance().buyerAdd(Constants.userInfoBean.bill_user_id, "1", name, taxNo, address, bank, account, phone, "", "", apiInvoiceListener);
        }

        // Picks the item whose goods_id equals invoiceGoodId, then refreshes the label and tax. No
        // match leaves the choice unchanged, and an exception such as a null list is swallowed.
        @Override
        public void goodsList(List<InvoiceGoodBean> goodBeans) {
            //发票项目查询
            try {
                for (InvoiceGoodBean bean : goodBeans) {
                    if (bean.goods_id.equals(invoiceGoodId)) {
                        invoiceGoodBean = bean;
                        tv_invoice_good.setText(invoiceGoodBean.goods_code_name + invoiceGoodBean.goods_name);
                        initView();
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }

        // Needs a non-empty biz id and a chosen type; it then applies with the service fee, the
        // comma-joined order ids and the first order's order_type.
        @Override
        public void invoice(String bizId) {
            //开票
            if (TextUtils.isEmpty(bizId) || invoiceTypeBean == null) {
                ToastUtil.toast("开票失败");
            } else {
                biz_id = bizId;

                // Fee on the whole order total, for example 1000 × 0.015 = 15.0, before
                // Tools.decimal with two places.
                double pirce = Tools.decimal(getOrderPirce() * invoice_fw, 2);

                String phone = "";
                String name = "";
                String address = "";
                String mail = "";
                // Delivery and email inputs go out as empty strings when blank.
                if (!TextUtils.isEmpty(et_delivery_phone.getText())) {
                    phone = et_delivery_phone.getText().toString();
                }
                if (!TextUtils.isEmpty(et_delivery_name.getText())) {
                    name = et_delivery_name.getText().toString();
                }
                if (!TextUtils.isEmpty(et_delivery_address.getText())) {
                    address = et_delivery_address.getText().toString();
                }
                if (!TextUtils.isEmpty(et_mail.getText())) {
                    mail = et_mail.getText().toString();
                }

                // The reply arrives in applyInvoice.
                mApiService.applyProInvoice(biz_id, getOrderId(), mData.get(0).order_type, Constants.getUserInfoBean().user_id, "" + pirce, invoiceGoodBean.goods_id, phone, name, address, mail, apiListener);
            }
        }

        @Override
        public void invoiceDele(BaseInvoiceResp resp) {
            //删除开票
        }

        // Suggestions from getHelpData arrive here.
        @Override
        public void helper(List<HelperBean> helpBeans) {
            //辅助查询
            showHelperPopWindow(helpBeans);
        }

        @Override
        public void sale(SaleBean bean) {
            //销方信息
            if (bean != null) {
                // A null reply keeps the earlier seller.
                saleBean = bean;
            }
        }
    };

    /**
     * Listener for the main service: payment, contracts, user info, wallet and the apply step.
     */
    com.work.network.IDataListener apiListener = new com.work.network.IDataListener() {
        @Override
        public void getwxpayResult(boolean isSuccess) {
            // A successful payment result charges expressFee with type 2 through payFee; a failed
            // one deletes the invoice.
            if (isSuccess) {
                //微信支付成功
                mApiService.payFee(Constants.getUserInfoBean().user_id, expressFee + "", "2", apiListener);
            } else {
                ToastUtil.toast("支付失败");
                deleInvoice();
            }
        }

        @Override
        public void getwxpaymsg(WxPayResult result) {
            if (result != null) {
                // Keeps the order number so the later pay-success event can query it.
                out_trade_no = result.getOut_trade_no();
                PayUtil.doWinXinPay(getActivity(), result);
            } else {
                ToastUtil.toast("微信支付失败");
                deleInvoice();
            }
        }

        // Appends the URL, with a comma when one is already stored, then finds the order with the
        // returned work_id and requests the next one; the last order ends the chain. An empty URL
        // still moves the chain on.
        @Override
        public void getContract(String url, String work_id) {
            //合同查询
            if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(contractUrl)) {
                    contractUrl += ",";
                }
                contractUrl += url;
            }
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).work_id.equals(work_id)) {
                    if (i == mData.size() - 1) {
                        return;
                    }
                    doContract(mData.get(i + 1));
                }
            }
        }

        @Override
        public void getUserInfo(UserInfoBean bean) {
            if (bean != null) {
                // Replaces the shared user info, stores it as JSON under UserInfo and sets the
                // service fee from a percent, so 1.5 becomes 0.015.
                Constants.userInfoBean = bean;

                Gson gson = new Gson();
                String json = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", json);

                invoice_fw = Double.valueOf(Constants.userInfoBean.invoice_service_fee) / 100;//发票服务费
            }
        }

        @Override
        public void getMyWallet(double from_mine, double from_tuiguang, int withdraw_count, double intact_money) {
            // Only the own balance is kept; the other wallet figures are ignored.
            mBalance = from_mine;
        }

        // Status 0 repeats the apply step from the invoice callback with the same fee and delivery
        // fields; anything else deletes the invoice.
        @Override
        public void payFee(BaseResp baseResp) {
            //账户扣费
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                double pirce = Tools.decimal(getOrderPirce() * invoice_fw, 2);

                String phone = "";
                String name = "";
                String address = "";
                String mail = "";
                if (!TextUtils.isEmpty(et_delivery_phone.getText())) {
                    phone = et_delivery_phone.getText().toString();
                }
                if (!TextUtils.isEmpty(et_delivery_name.getText())) {
                    name = et_delivery_name.getText().toString();
                }
                if (!TextUtils.isEmpty(et_delivery_address.getText())) {
                    address = et_delivery_address.getText().toString();
                }
                if (!TextUtils.isEmpty(et_mail.getText())) {
                    mail = et_mail.getText().toString();
                }

                mApiService.applyProInvoice(biz_id, getOrderId(), mData.get(0).order_type, Constants.getUserInfoBean().user_id, "" + pirce, invoiceGoodBean.goods_id, phone, name, address, mail, apiListener);
            } else {
                ToastUtil.toast("支付失败");
                deleInvoice();
            }
        }

        // Status 0 shows a longer toast and closes this panel; anything else deletes the invoice
        // created earlier.
        @Override
        public void applyInvoice(BaseResp baseResp) {
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                ToastUtil.toast("支付成功,请在首页+页面中查看发票信息\n开票时间是2-3工作日", 8000);
                PanelManage.getInstance().PopView(null);
            } else {
                ToastUtil.toast("发票开失败");
                deleInvoice();
            }
        }
    };

    /**
     * Fetches the wallet balance whenever the page resumes, including the manual call from
     * onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        //钱包余额
        mApiService.getMyWallet(Constants.getUserInfoBean().user_id, apiListener);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * All three message codes only dismiss the progress dialog; the URLs were already stored in
     * the upload callback.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                mProcessingDialog.dismiss();
                break;
            case 1:
                mProcessingDialog.dismiss();
                break;
            case 2:
                mProcessingDialog.dismiss();
                break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
