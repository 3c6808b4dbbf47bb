/*
 * Collects the data for an invoice on one or more orders passed in as a list, checks it, and sends
 * a person invoice application through the app's network services. Order ids, names and summed
 * prices come from the argument list, while the invoice type and project arrive as EventBus
 * events. ID-card photos are taken on the OCR camera screen, uploaded to storage, and read by OCR
 * to fill in the buyer name and card number. The confirm button runs getInvoceReq, whose part
 * builders each check one section and return null after a toast at the first gap; gotoInvoice then
 * computes the fee and tax with tex() and sends personApplyInvoice. Contract images are fetched
 * one order at a time: each getContract reply appends to contractUrl and starts the request for
 * the next order, and a separate pay flow ends with payFee calling gotoInvoice.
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
import android.text.TextUtils;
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

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseFragment;
import com.work.common.PayUtil;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.CustomProgressDialog;
import com.work.event.InvoiceGoodEvent;
import com.work.event.InvoiceProjectEvent;
import com.work.event.InvoiceTpeEvent;
import com.work.event.WinXinPaySuccessEvent;
import com.work.model.BaseInvoiceResp;
import com.work.model.BaseResp;
import com.work.model.bean.InvoiceBean;
import com.work.model.bean.TaxRateBean;
import com.work.model.bean.WxPayResult;
import com.work.model.invoiceBean.InvoiceGoodBean;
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

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.Subscribe;

public class GInvoiceFragment extends BaseFragment implements Handler.Callback, View.OnClickListener {

    /**
     * Orders to invoice, read from the "data" argument in onViewCreated. Ids, names, prices and
     * work ids are all derived from this list, and index 0 supplies order_type and the first
     * contract request.
     */
    private List<InvoiceBean> mData;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Rate used by tex() and sent as tax_rate. It starts at 0.01 and is replaced by setTax() when
     * Constants.TaxRateList has the matching entry, so a code_value of "3" makes it 0.03.
     */
    private double invoice_sss = 0.01;
    /**
     * Fraction of the summed order price sent as total_amount in gotoInvoice and as the price in
     * applyProInvoice; orders summing to 200 give 6.0.
     */
    private double invoice_fw = 0.03;
    TextView tv_invoice_type;
    TextView tv_order_id;
    TextView tv_order_name;
    TextView tv_invoice_good;
    TextView tv_invoice_pirce;
    TextView tv_invoice_pirce1;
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
    EditText et_beizhu;
    EditText et_mail;
    LinearLayout ll_mail;
    LinearLayout ll_delivery;
    EditText et_delivery_name;
    EditText et_delivery_phone;
    EditText et_delivery_address;
    EditText et_fuzhu;
    /**
     * Comma-joined contract image URLs, grown by each getContract reply and always placed last in
     * the contract image list and in contract_url.
     */
    private String contractUrl = "";
    private InvoiceGoodBean invoiceGoodBean;


    /**
     * File names under the app's internal files directory where the camera screen writes the front
     * and back card photos. Each new capture overwrites the previous one.
     */
    private String pathFront = "front.jpg";
    private String pathBack = "back.jpg";
    /**
     * Filled only by the OCR result in recIDCard, together with card_id; both must be non-empty
     * before getInvoiceBuyerReq lets a request through.
     */
    private String name;
    /**
     * card_fron and card_hand hold the uploaded photo URLs set in uploadPic, and biz_id holds the
     * id passed to invoice(), which deleInvoice later uses.
     */
    private String card_id, card_fron, card_hand, biz_id;
    /**
     * Set once onCreateView has bound the views, so onHiddenChanged only replays onResume when the
     * views exist.
     */
    private boolean onCreate = false;
    /**
     * Created in onActivityCreated on that thread's looper. uploadPic posts its result messages
     * here, so handleMessage dismisses the dialog on that thread.
     */
    private Handler mainThreadHandler;
    public CustomProgressDialog mProcessingDialog;
    /**
     * The selected type. Its text decides between paper and mail delivery and whether the card
     * section shows, and onResume replaces it with a fixed paper type.
     */
    private InvoiceTypeBean invoiceTypeBean;// 类型
    private List<InvoiceTypeBean> invoiceTypeList = new ArrayList<>();
    /**
     * Seller data sent by getInvoiceSaleReq. Until the sale() reply replaces it, the fields of
     * this empty default bean are what get sent.
     */
    private SaleBean saleBean = new SaleBean();

    /**
     * Wraps the orders in the "data" argument. onViewCreated casts them back to ArrayList and
     * reads index 0, so the list must be a non-empty ArrayList.
     */
    public static GInvoiceFragment newInstance(List<InvoiceBean> data) {
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) data);
        GInvoiceFragment fragment = new GInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread at priority 100. It stores the chosen type, shows its text, and
     * reruns initView so the visibility, rate and tax match the new type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(InvoiceTpeEvent event) {
        this.invoiceTypeBean = event.bean;
        tv_invoice_type.setText(invoiceTypeBean.type);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(InvoiceProjectEvent event) {
        // The bean is stored before the null check. A null bean therefore clears invoiceGoodBean
        // but leaves the shown project text unchanged.
        this.invoiceGoodBean = event.bean;
        if (invoiceGoodBean != null) {
            tv_invoice_good.setText(invoiceGoodBean.goods_name);
            initView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(InvoiceGoodEvent event) {
        // Handled the same way as the project event: a non-null bean updates the shown name and
        // refreshes the view.
        this.invoiceGoodBean = event.bean;
        if (invoiceGoodBean != null) {
            tv_invoice_good.setText(invoiceGoodBean.goods_name);
            initView();
        }
    }

    /**
     * Calls each part builder in turn and stops at the first null, so the user sees only the toast
     * for the first gap: ID card and phone, then delivery, then type, then project. The sale, tax
     * and contract builders never return null.
     */
    private InvoiceReq getInvoceReq() {
        InvoiceBuyerReq invoiceBuyerReq = getInvoiceBuyerReq();
        if (invoiceBuyerReq == null) {
            return null;
        }
        InvoiceSaleReq invoiceSaleReq = getInvoiceSaleReq();
        if (invoiceSaleReq == null) {
            return null;
        }
        InvoiceDeliveryReq invoiceDeliveryReq = getInvoiceDeliveryReq();
        if (invoiceDeliveryReq == null) {
            return null;
        }
        InvoiceInfoReq invoiceInfoReq = getInvoiceInfoReq();
        if (invoiceInfoReq == null) {
            return null;
        }
        InvoiceTaxReq invoiceTaxReq = getInvoiceTaxReq();
        if (invoiceTaxReq == null) {
            return null;
        }
// ContractInfo 合同
        ContractInfoReq contractInfoReq = getContractInfoReq();
        if (contractInfoReq == null) {
            return null;
        }
        InvoiceGoodReq invoiceGoodReq = getInvoiceGoodReq();
        if (invoiceGoodReq == null) {
            return null;
        }
        List<InvoiceGoodReq> goodsReqList = new ArrayList<>();
        goodsReqList.add(invoiceGoodReq);
        InvoiceReq invoiceReq = new InvoiceReq();
        invoiceReq.buyer_info = invoiceBuyerReq;
        invoiceReq.sale_info = invoiceSaleReq;
        invoiceReq.delivery_info = invoiceDeliveryReq;
        invoiceReq.tax_info = invoiceTaxReq;
        invoiceReq.invoice_info = invoiceInfoReq;
        invoiceReq.contract_info = contractInfoReq;
        invoiceReq.goods_info = goodsReqList;
        // invoiceTypeBean is non-null here because getInvoiceDeliveryReq returns null otherwise.
        // Types containing 自然人 get the fixed postscript, and et_fuzhu is ignored for them.
        if (invoiceTypeBean.type.contains("自然人")) {
            invoiceReq.postscript = "*自然人代开*";
        } else {
            invoiceReq.postscript = et_fuzhu.getText().toString();
        }
        invoiceReq.is_edit = "0";
        // Timestamp taken when the request is built, formatted by TimeUtil.
        invoiceReq.ts = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        return invoiceReq;
    }

    /**
     * InvoiceBuyer 购方信息
     */
    private InvoiceBuyerReq getInvoiceBuyerReq() {
        // 校验
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card_id)) {
            // name and card_id are set only by the OCR callback in recIDCard, so this check fails
            // until a card photo has been recognised or after clearView empties them.
            ToastUtil.toast("请上传身份证照片");
            return null;

        }
        // The same phone box feeds buyer_user_phone here and receiver_phone in
        // getInvoiceDeliveryReq, so the buyer and the paper recipient share one number.
        if (TextUtils.isEmpty(et_delivery_phone.getText().toString())) {
            ToastUtil.toast("请输入手机号");
            return null;
        }
        InvoiceBuyerReq invoiceBuyerReq = new InvoiceBuyerReq();
        invoiceBuyerReq.buyer_org_name = Constants.userInfoBean.user_name;
        invoiceBuyerReq.is_org = "0";//是否是机构0 否 1是
        invoiceBuyerReq.buyer_user_name = name;//购方姓名
        invoiceBuyerReq.buyer_user_idcard = card_id;//购方身份证
        invoiceBuyerReq.buyer_user_phone = et_delivery_phone.getText().toString();//购方手机号
        invoiceBuyerReq.buyer_org_tax_id = "";//购方税号
        invoiceBuyerReq.buyer_org_id = "1";//购方代码
        invoiceBuyerReq.buyer_org_phone = "";//购方电话
        invoiceBuyerReq.buyer_org_address = "";//购方地址
        invoiceBuyerReq.buyer_org_bank = "";//购方开户行
        invoiceBuyerReq.buyer_org_bank_account = "";//购方开户行账号
        // Sum of all order prices from getOrderPirce, unrounded and turned into text as a double;
        // for example, 30.5 becomes "30.5".
        invoiceBuyerReq.buyer_amount = getOrderPirce() + "";//购方金额
        invoiceBuyerReq.buyer_email = "";//购方邮箱
        return invoiceBuyerReq;
    }


    /**
     * 收件信息 InvoiceDelivery
     */
    private InvoiceDeliveryReq getInvoiceDeliveryReq() {
        // The same check appears in getInvoiceInfoReq, but this builder runs first, so its toast
        // is the one shown.
        if (invoiceTypeBean == null) {
            ToastUtil.toast("请选择发票类型");
            return null;
        }

        InvoiceDeliveryReq invoiceDeliveryReq = new InvoiceDeliveryReq();
        invoiceDeliveryReq.is_deivery = "1";
        // Types containing 纸质 need a name, phone and address and send no mail. Every other type
        // needs only the mail box and sends the postal fields blank.
        if (invoiceTypeBean.type.contains("纸质")) {
            if (TextUtils.isEmpty(et_delivery_name.getText().toString())) {
                ToastUtil.toast("请填写收件人姓名");
                return null;
            }
            if (TextUtils.isEmpty(et_delivery_phone.getText().toString())) {
                ToastUtil.toast("请填写收件人电话");
                return null;
            }
            if (TextUtils.isEmpty(et_delivery_address.getText().toString())) {
                ToastUtil.toast("请填写收件人地址");
                return null;
            }
            invoiceDeliveryReq.receiver_name = et_delivery_name.getText().toString();//收件人名称
            invoiceDeliveryReq.receiver_phone = et_delivery_phone.getText().toString();//收件人电话
            invoiceDeliveryReq.receiver_address = et_delivery_address.getText().toString();//收件人地址
            invoiceDeliveryReq.receiver_mail = "";//收件人邮件
        } else {
            if (TextUtils.isEmpty(et_mail.getText().toString())) {
                ToastUtil.toast("请填写收件人邮箱");
                return null;
            }
            invoiceDeliveryReq.receiver_mail = et_mail.getText().toString();//收件人邮件
            invoiceDeliveryReq.receiver_name = "";//收件人名称
            invoiceDeliveryReq.receiver_phone = "";//收件人电话
            invoiceDeliveryReq.receiver_address = "";//收件人地址
        }
        return invoiceDeliveryReq;
    }

    /**
     * InvoiceInfo 发票信息
     *
     * @return invoiceInfoReq
     */
    private InvoiceInfoReq getInvoiceInfoReq() {
        if (invoiceTypeBean == null) {
            ToastUtil.toast("请选择发票类型");
            return null;
        }
        double pirce = getOrderPirce();
        InvoiceInfoReq invoiceInfoReq = new InvoiceInfoReq();
        // The type id, type name and item count are fixed whatever invoiceTypeBean holds; only the
        // null check above depends on it.
        invoiceInfoReq.invoice_type_id = "1";//发票种类
        invoiceInfoReq.invoice_type_name = "增值税纸质普通发票";
        invoiceInfoReq.total_count = "1";//项目总计
        invoiceInfoReq.memo = et_beizhu.getText().toString();//备注
        // Rounded sum of the prices, the same value gotoInvoice sends as fee; total_tax_fee uses
        // the same tex() result as the tax and item builders.
        invoiceInfoReq.total_fee = Tools.decimal(pirce, 2) + "";
        invoiceInfoReq.total_tax_fee = tex() + "";
        return invoiceInfoReq;
    }

    /**
     * 销方信息
     */
    private InvoiceSaleReq getInvoiceSaleReq() {
        // Copies the seller fields from saleBean and the current user from Constants.userInfoBean.
        // It never returns null, so any missing seller data is sent as whatever the bean holds.
        InvoiceSaleReq invoiceSaleReq = new InvoiceSaleReq();
        invoiceSaleReq.sale_tax_id = saleBean.sale_org_tax_id;//销方税号
        invoiceSaleReq.sale_org_id = saleBean.org_id;//销方代码
        invoiceSaleReq.sale_org_name = saleBean.sale_org_name;//销方名称
        invoiceSaleReq.sale_org_phone = saleBean.sale_org_phone;//销方电话
        invoiceSaleReq.sale_org_address = saleBean.sale_org_address;//销方地址
        invoiceSaleReq.sale_org_deposit_bank = saleBean.sale_org_bank;//销方开户行
        invoiceSaleReq.sale_org_bank_account = saleBean.sale_org_bank_account;//销方开户行账号
        invoiceSaleReq.sale_email = "";//销方邮箱
        invoiceSaleReq.sale_user_id = Constants.userInfoBean.bill_user_id;//销方收款员id
        invoiceSaleReq.sale_dept_id = "";//销方收款员部门id
        invoiceSaleReq.sale_user_name = Constants.userInfoBean.user_name;//销方收款员姓名
        return invoiceSaleReq;
    }

    /***
     * InvoiceGood 项目详细
     */
    private InvoiceGoodReq getInvoiceGoodReq() {
        if (this.invoiceGoodBean == null) {
            ToastUtil.toast("请选择发票项目");
            return null;
        }
        // Describes a single line item with quantity 1, whose unit price and fee both equal the
        // whole rounded order sum, so several orders are merged into one line.
        double orderPirce = getOrderPirce();
        InvoiceGoodReq invoiceGoodReq = new InvoiceGoodReq();
        invoiceGoodReq.goods_id = this.invoiceGoodBean.goods_id;//货物代码
        invoiceGoodReq.goods_name = this.invoiceGoodBean.goods_name;//发票项目名称
        invoiceGoodReq.fee = "" + Tools.decimal(orderPirce, 2);//价格含税
        // Sent as a fraction such as 0.03, not as the percentage shown in tv_invoice_sss.
        invoiceGoodReq.tax_rate = "" + Tools.decimal(invoice_sss, 2);//增值税率
        invoiceGoodReq.product_type = et_guige.getText().toString();//规格
        invoiceGoodReq.product_unit = et_unit.getText().toString();//单位
        invoiceGoodReq.tax_fee = "" + tex();//增值税额
        invoiceGoodReq.product_price = "" + Tools.decimal(orderPirce, 2);//商品单价
        invoiceGoodReq.count_amount = "1";//商品数量
        invoiceGoodReq.discount = "0";//折扣
        invoiceGoodReq.deduction = "0";//扣除额
        invoiceGoodReq.deduction_rate = "0";//扣除率
        return invoiceGoodReq;
    }

    /**
     * 税费信息 InvoiceTax
     */
    private InvoiceTaxReq getInvoiceTaxReq() {
        // Only z_tax carries a computed value, the tex() result; the other amounts are fixed at
        // zero.
        InvoiceTaxReq invoiceTaxReq = new InvoiceTaxReq();
        invoiceTaxReq.z_tax = tex() + "";// 增值税 单位：元
        invoiceTaxReq.tax_tag = "1";// 是否征收
        invoiceTaxReq.f_tax = "0";// 附加税费 单位：元
        invoiceTaxReq.g_tax = "0";// 关税 单位：元
        invoiceTaxReq.gc_tax = "0";// 过路通行费
        return invoiceTaxReq;
    }

    /**
     * ContractInfo 合同
     */
    private ContractInfoReq getContractInfoReq() {
        // Images are added in this order: back-side upload (card_hand), front-side upload
        // (card_fron), then contractUrl, and empty entries are skipped. contractUrl goes in as one
        // string even when it holds several comma-joined URLs.
        ContractInfoReq contractInfoReq = new ContractInfoReq();
        contractInfoReq.contract_imgs = new ArrayList<String>();
        if (!TextUtils.isEmpty(card_hand)) {
            contractInfoReq.contract_imgs.add(card_hand);
        }
        if (!TextUtils.isEmpty(card_fron)) {
            contractInfoReq.contract_imgs.add(card_fron);
        }
        if (!TextUtils.isEmpty(contractUrl)) {
            contractInfoReq.contract_imgs.add(contractUrl);
        }
        // Payment images are left as an empty list.
        contractInfoReq.payment_imgs = new ArrayList<String>();
        return contractInfoReq;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the order text views exist. It starts the contract chain
        // with the first order, and getContract then walks through the rest one by one.
        if (getArguments() != null && getArguments().containsKey("data")) {
            mData = (ArrayList<InvoiceBean>) getArguments().getSerializable("data");
            tv_order_id.setText(getOrderId());
            tv_order_name.setText(getOrderName());
            doContract(mData.get(0));
        }
        // Called even when there are no arguments. With no type chosen yet, it only updates the
        // rate and tax text.
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler and progress dialog are created here, not in onCreateView. uploadPic uses
        // both, so it depends on this step having run.
        mainThreadHandler = new Handler(this);
        initProcessingDialog();
        // Both replies go to apiInvoiceListener: invoiceType fills invoiceTypeList, and sale
        // replaces saleBean.
        IDataApiService.getInstance().invoiceType(Constants.userInfoBean.bill_user_id, apiInvoiceListener);
        IDataApiService.getInstance().sale(Constants.userInfoBean.bill_user_id, apiInvoiceListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across calls and only rebuilt after onDestroyView has detached
        // and cleared it. The lookups below rebind the fields either way.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_g_invoice, container, false);
        }
        this.inflater = inflater;
        tv_invoice_type = (TextView) rootView.findViewById(R.id.tv_invoice_type);
        tv_order_id = (TextView) rootView.findViewById(R.id.tv_order_id);
        tv_order_name = (TextView) rootView.findViewById(R.id.tv_order_name);
        tv_invoice_good = (TextView) rootView.findViewById(R.id.tv_invoice_good);
        tv_invoice_pirce = (TextView) rootView.findViewById(R.id.tv_invoice_pirce);
        tv_invoice_pirce1 = (TextView) rootView.findViewById(R.id.tv_invoice_pirce1);
        tv_invoice_sss = (TextView) rootView.findViewById(R.id.tv_invoice_sss);
        tv_shui = (TextView) rootView.findViewById(R.id.tv_shui);
        et_guige = (EditText) rootView.findViewById(R.id.et_guige);
        et_unit = (EditText) rootView.findViewById(R.id.et_unit);
        ll_deliver_pirce = (RelativeLayout) rootView.findViewById(R.id.ll_deliver_pirce);
        llcard = (LinearLayout) rootView.findViewById(R.id.llcard);
        img_id_card = (ImageView) rootView.findViewById(R.id.img_id_card);
        img_id_card_converse = (ImageView) rootView.findViewById(R.id.img_id_card_converse);
        tv_card_number = (TextView) rootView.findViewById(R.id.tv_card_number);
        tv_card_name = (TextView) rootView.findViewById(R.id.tv_card_name);
        et_beizhu = (EditText) rootView.findViewById(R.id.et_beizhu);
        et_mail = (EditText) rootView.findViewById(R.id.et_mail);
        ll_mail = (LinearLayout) rootView.findViewById(R.id.ll_mail);
        ll_delivery = (LinearLayout) rootView.findViewById(R.id.ll_delivery);
        et_delivery_name = (EditText) rootView.findViewById(R.id.et_delivery_name);
        et_delivery_phone = (EditText) rootView.findViewById(R.id.et_delivery_phone);
        et_delivery_address = (EditText) rootView.findViewById(R.id.et_delivery_address);
        et_fuzhu = (EditText) rootView.findViewById(R.id.et_fuzhu);
        // Clicks on these views go to onClick, which drops quick double taps.
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);
        rootView.findViewById(R.id.img_type1).setOnClickListener(this);
        rootView.findViewById(R.id.layout_invoice_type).setOnClickListener(this);
        rootView.findViewById(R.id.layout_invoice_good).setOnClickListener(this);
        rootView.findViewById(R.id.img_id_card).setOnClickListener(this);
        rootView.findViewById(R.id.img_id_card_converse).setOnClickListener(this);
        onCreate = true;
        return rootView;
    }

    /***
     * 获取订单号
     */
    private String getOrderId() {
        // Joins the orderId values with commas, so orders "A" and "B" give "A,B". A null mData
        // throws inside the try, and an empty string is returned.
        String id = "";
        try {
            for (InvoiceBean r : mData) {
                if (!TextUtils.isEmpty(id)) {
                    id += ",";
                }
                id += r.orderId;
            }
        } catch (Exception e) {
        }
        return id;
    }

    /***
     * 获取订单名称
     */
    private String getOrderName() {
        // Same comma join as getOrderId, but over orderName.
        String id = "";
        try {
            for (InvoiceBean r : mData) {
                if (!TextUtils.isEmpty(id)) {
                    id += ",";
                }
                id += r.orderName;
            }
        } catch (Exception e) {
        }
        return id;
    }

    /***
     * 获取订单价格
     */
    private double getOrderPirce() {
        // Parses and adds each pirce, so "10.5" and "20" give 30.5. A null list returns 0, and a
        // value that fails to parse ends the loop and returns the sum of the orders before it.
        // Every caller gets a freshly computed sum.
        double pirce = 0;
        try {
            for (InvoiceBean r : mData) {
                pirce = pirce + Double.valueOf(r.pirce);
            }
        } catch (Exception e) {
        }
        return pirce;
    }


    /**
     * 识别身份证,path:保存身份证的存储路径
     */
    private void recIDCard(String idCardSide, String filePath) {
        // The upload and the recognition start together from the same file. The upload name prefix
        // decides which URL field uploadPic fills: the front goes to card_fron and the back to
        // card_hand.
        final File file = new File(filePath);
        if ("front".equals(idCardSide)) {// 正面
            uploadPic(file, "company_card_fron");
        } else {
            uploadPic(file, "company_card_back");// 反面
        }
        // Recognition runs with direction detection on and quality 40. A result for either side
        // can set name and card_id when it carries them.
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(40);
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Only non-null result fields overwrite name and card_id, so a result missing one
                // keeps the earlier value.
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
                // The toast appends the cause, which prints as "null" when the error has none.
                Throwable cause = error.getCause();
                ToastUtil.toast("身份证自动识别失败，请检查网络或照片清晰度" + cause);
            }
        });
    }

    /**
     * Type 1 maps to the front file, and every other value maps to the back file; both are in the
     * app's internal files directory.
     */
    private File getSaveFile(Context context, int type) {
        if (type == 1) {
            return new File(context.getFilesDir(), pathFront);
        } else {
            return new File(context.getFilesDir(), pathBack);
        }
    }

    /**
     * One request code serves both camera launches. onActivityResult tells them apart by the
     * contentType extra on the returned intent.
     */
    private static final int Card = 102;

    protected EasyPermission mEasyPermission;

    /**
     * Asks for camera and storage access. Once granted, it opens the camera screen pointed at the
     * front file with contentType IDCardFront, and the result returns through onActivityResult. A
     * failure to start the screen is ignored.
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
                            intent.putExtra("outputFilePath",
                                    getSaveFile(getActivity(), 1).getAbsolutePath());
                            intent.putExtra("nativeEnable",
                                    true);
                            intent.putExtra("nativeEnableManual",
                                    true);
                            intent.putExtra("contentType",
                                    "IDCardFront");
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                        return super.onDismissAsk(requestCode, deniedPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedPermissions) {
                        super.onPermissionsDismiss(requestCode, deniedPermissions);
                    }
                });
        mEasyPermission.requestPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips cancelled captures, other request codes, and results without data.
        if (resultCode != Activity.RESULT_OK || requestCode != Card || data == null) {
            return;
        }
        try {
            String contentType = data.getStringExtra("contentType");
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    // The photo is read back from the path the camera was told to write to, not
                    // from the returned intent.
                    String filePath = getSaveFile(getActivity().getApplicationContext(), 1).getAbsolutePath();
                    try {
                        InputStream is = new FileInputStream(filePath);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes at one eighth of the width and height, about 1/64 of the pixels,
                        // for the preview image.
                        options.inSampleSize = 8;
                        Bitmap mBitmap = BitmapFactory.decodeStream(new BufferedInputStream(is), null, options);
                        is.close();
                        img_id_card.setImageBitmap(mBitmap);
                    } catch (IOException e) {
                        // A read failure only skips the preview; the upload and recognition below
                        // still run.
                        e.printStackTrace();
                    }
// 上传图片
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    // The back side follows the same steps with the back file and the second
                    // preview.
                    String filePath = getSaveFile(getActivity().getApplicationContext(), 2).getAbsolutePath();
                    try {
                        InputStream is = new FileInputStream(filePath);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 8;
                        Bitmap mBitmap = BitmapFactory.decodeStream(new BufferedInputStream(is), null, options);
                        is.close();
                        img_id_card_converse.setImageBitmap(mBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    recIDCard("back", filePath);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 计算税
     */
    private double tex() {
        // Treats the summed price as tax-inclusive and returns the tax part: total minus total /
        // (1 + rate), rounded to two places. A sum of 101 at rate 0.01 gives a net of 100 and a
        // result of 1.0, and 103 at 0.03 gives 3.0.
        double total = Double.valueOf(getOrderPirce());// 含税价格
        double noTaxTotal = total / (1 + invoice_sss);
        total = (total - noTaxTotal);
        return Tools.decimal(total, 2);
    }

    /**
     * 设置税率
     */
    private void setTax() {
        // Takes the first TaxRateList entry named 自然人代开 and turns its percent code_value into a
        // fraction, so "3" becomes 0.03. Without such an entry, the previous rate stays.
        for (TaxRateBean bean : Constants.TaxRateList) {
            if (bean.code_name.equals("自然人代开")) {
                invoice_sss = Double.valueOf(bean.code_value) / 100;
                break;
            }
        }
    }

    /**
     * Recomputes the rate and tax on every call. The visibility and price rows are only updated
     * once a type is set.
     */
    private void initView() {
        setTax();
        // The percent is built from a double, so a rate of 0.01 is shown as "1.0%".
        tv_invoice_sss.setText(invoice_sss * 100 + "%");
        tv_shui.setText(tex() + "元");
        if (invoiceTypeBean != null) {
            // Paper types show the delivery fee row and the delivery block. The card section
            // depends only on 自然人 appearing in the type, for paper and non-paper types alike.
            if (invoiceTypeBean.type.contains("纸质")) {
                ll_deliver_pirce.setVisibility(View.VISIBLE);
                ll_delivery.setVisibility(View.VISIBLE);
                if (invoiceTypeBean.type.contains("自然人")) {
                    llcard.setVisibility(View.VISIBLE);
                } else {
                    llcard.setVisibility(View.GONE);
                }
            } else {
                ll_deliver_pirce.setVisibility(View.GONE);
                ll_delivery.setVisibility(View.GONE);
                if (invoiceTypeBean.type.contains("自然人")) {
                    llcard.setVisibility(View.VISIBLE);
                } else {
                    llcard.setVisibility(View.GONE);
                }
            }
            tv_invoice_pirce1.setText(getOrderPirce() + "元");
            tv_invoice_pirce.setText(getOrderPirce() + "元");
        }
    }

    /**
     * 发票申请
     */
    private void gotoInvoice() {
        // A zero sum, which includes a missing or empty order list, returns quietly without a
        // toast.
        if (getOrderPirce() == 0) {
            return;
        }
        // Records this page in Constants.payPage. The pay-success event handler only acts while
        // payPage still names this class.
        setPayPage();
        // Runs the full validation again. This also covers calls from the payFee reply, which do
        // not go through onClick.
        InvoiceReq req = getInvoceReq();
        if (req == null) {
            return;
        }
        /**
         * 服务费
         */
        String total_amount = Tools.decimal(getOrderPirce() * invoice_fw, 2) + "";
        /**
         * 税
         */
        String tax_fee = tex() + "";//增值税额
        /**
         * 商品价格
         */
        String fee = Tools.decimal(getOrderPirce(), 2) + "";// 含税价格
        /**
         * 备注
         */
        String memo = et_beizhu.getText().toString();

        /**
         * 附注
         */
        String fu_zhu = et_fuzhu.getText().toString();

        /**
         * 规格
         */
        String guige = et_guige.getText().toString();

        /**
         * 单位
         */
        String unit = et_unit.getText().toString();

        // 购方手机号
        String buyer_user_phone = et_delivery_phone.getText().toString();
        // 收件人姓名
        String receiver_name = et_delivery_name.getText().toString();
        // 收件人地址
        String receiver_address = et_delivery_address.getText().toString();
        // 收件人邮箱
        String receiver_mail = et_mail.getText().toString();
        // Joins the image URLs in the order card_hand, card_fron, contractUrl, adding a comma only
        // between non-empty parts. With card_hand empty, card_fron "f" and contractUrl "c1,c2",
        // the result is "f,c1,c2".
        String contract_url = "";
        if (!TextUtils.isEmpty(card_hand)) {
            contract_url = contract_url + card_hand;
        }
        if (!TextUtils.isEmpty(card_fron)) {
            if (!TextUtils.isEmpty(contract_url)) {
                contract_url = contract_url + ",";
            }
            contract_url = contract_url + card_fron;
        }
        if (!TextUtils.isEmpty(contractUrl)) {
            if (!TextUtils.isEmpty(contract_url)) {
                contract_url = contract_url + ",";
            }
            contract_url = contract_url + contractUrl;
        }
        // Comma-joined work ids of all orders, such as "w1,w2".
        String work_id = "";
        for (InvoiceBean b : mData) {
            if (!TextUtils.isEmpty(work_id)) {
                work_id = work_id + ",";
            }
            work_id = work_id + b.work_id;
        }

        // The amounts come from the same price: with a sum of 200 and invoice_fw at 0.03,
        // total_amount is 6.0 and fee is 200.0. The "1" is a fixed value, and the reply arrives in
        // apiListener.personApplyInvoice.
        mApiService.personApplyInvoice(work_id, mData.get(0).order_type, Constants.userInfoBean.user_id, total_amount,
                fee, invoiceGoodBean.goods_id, tax_fee, "1", memo, fu_zhu, guige, unit, contract_url, buyer_user_phone, receiver_name, receiver_address,
                receiver_mail, this.apiListener);
    }

    /**
     * Handles replies from the main network service. The pay replies chain the pay order, the pay
     * result and the fee charge into a final gotoInvoice call, and failures along that chain call
     * deleInvoice.
     */
    com.work.network.IDataListener apiListener = new com.work.network.IDataListener() {

        @Override
        public void getMyWallet(double recruit_wallet, double recruit_bond, int sign_num, double sales_wallet) {
            // Keeps the recruit_wallet value requested in onResume.
            mBalance = recruit_wallet;
        }


        @Override
        public void payFee(BaseResp resp) {
            // A status of "0" means success; only then is the invoice application sent.
            if (resp != null && "0".equals(resp.getStatus())) {
                gotoInvoice();
            } else {
                ToastUtil.toast("支付失败");
            }
        }

        @Override
        public void getwxpaymsg(WxPayResult resp) {
            if (resp != null) {
                // The trade number is kept so that the later pay-success event can ask for this
                // payment's result.
                out_trade_no = resp.getOut_trade_no();
                PayUtil.doWinXinPay(getActivity(), resp);
            } else {
                ToastUtil.toast("微信支付失败");
                deleInvoice();
            }
        }

        @Override
        public void getwxpayResult(boolean status) {// 微信支付是否成功
            // On success, charges expressFee with pay type "2" and passes this same listener, so
            // the payFee reply above continues the flow.
            if (status) {
// 调用支付接口
                mApiService.payFee(Constants.getUserInfoBean().user_id, expressFee + "", "2", this);
            } else {
                ToastUtil.toast("支付失败");
                deleInvoice();
            }
        }

        @Override
        public void applyInvoice(BaseResp resp) {
            // On status "0", shows a long toast lasting 8000 and pops the panel. Any other reply
            // deletes the pending invoice through biz_id.
            if (resp != null && "0".equals(resp.getStatus())) {
                ToastUtil.toast("支付成功,请在首页+页面中查看发票信息\n开票时间是2-3工作日", 8000);
                PanelManage.getInstance().PopView(null);
            } else {
                ToastUtil.toast("发票开失败");
                deleInvoice();
            }
        }

        @Override
        public void personApplyInvoice(BaseResp result) {
            // Success pops the current panel, while failure leaves the form open and shows a
            // toast.
            if (result != null && "0".equals(result.getStatus())) {
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("开发票成功");
            } else {
                ToastUtil.toast("开发票失败");
            }
        }

        @Override
        public void getContract(String contractParam, String workId) {
            // Each non-empty contract URL is appended to contractUrl, with a comma after the first
            // one.
            if (!TextUtils.isEmpty(contractParam)) {
                if (!TextUtils.isEmpty(contractUrl)) {
                    contractUrl = contractUrl + ",";
                }
                contractUrl = contractUrl + contractParam;
            }
            // Finds the order with this workId and requests the contract of the order after it, so
            // the requests go one at a time. With orders w1, w2 and w3, the w1 reply asks for w2,
            // the w2 reply asks for w3, and the w3 reply ends the chain.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).work_id.equals(workId)) {
                    if (i == mData.size() - 1) {
                        return;
                    }
                    doContract(mData.get(i + 1));
                }
            }
        }
    };

    private void doContract(InvoiceBean bean) {
        // Sends the order's id, users, industry, work type and price. getContract matches the
        // returned workId against work_id to pick the next order.
        mApiService.getContract(bean.orderId, bean.workout_user, bean.recruit_user, bean.industry, bean.work_type, bean.pirce, apiListener);
    }

    /**
     * Handles replies to the invoice service requests made in onActivityCreated and deleInvoice.
     */
    private IDataListener apiInvoiceListener = new IDataListener() {
        @Override
        public void invoiceType(List<InvoiceTypeBean> list) {
            if (list != null) {
                invoiceTypeList = list;
            }
        }

        @Override
        public void invoiceDele(BaseInvoiceResp resp) {
        }

        @Override
        public void invoice(String id) {
            // Needs both an id and a selected type. The id is kept in biz_id so that later pay
            // failures can delete this invoice.
            if (!TextUtils.isEmpty(id) && invoiceTypeBean != null) {
                biz_id = id;
                // Same service fee as in gotoInvoice: the summed price times invoice_fw, rounded
                // to two places.
                double pirce = Tools.decimal(getOrderPirce() * invoice_fw, 2);
                String company_imgs = "";
                // Each delivery box is sent as an empty string when it is blank. The values go out
                // in the order phone, recipient name, address, mail.
                if (!TextUtils.isEmpty(et_delivery_phone.getText())) {
                    company_imgs = et_delivery_phone.getText().toString();
                }
                String email = "";
                if (!TextUtils.isEmpty(et_delivery_name.getText())) {
                    email = et_delivery_name.getText().toString();
                }

                String tax_no = "";
                if (!TextUtils.isEmpty(et_delivery_address.getText())) {
                    tax_no = et_delivery_address.getText().toString();
                }
                String email1 = "";
                if (!TextUtils.isEmpty(et_mail.getText())) {
                    email1 = et_mail.getText().toString();
                }
                mApiService.applyProInvoice(biz_id, getOrderId(), mData.get(0).order_type, Constants.getUserInfoBean().user_id, pirce + "",
                        invoiceGoodBean.goods_id, company_imgs, email, tax_no, email1, apiListener);
            } else {
                ToastUtil.toast("开票失败");
            }
        }

        @Override
        public void sale(SaleBean sale) {
            // A null reply keeps the earlier saleBean.
            if (sale != null) {
                saleBean = sale;
            }
        }
    };


    /**
     * Set by getwxpaymsg; while it is empty, the pay-success event does nothing.
     */
    private String out_trade_no;
    private double mBalance;
    private int payType = 3;

    /**
     * Amount charged through payFee after a successful pay result.
     */
    private int expressFee = 18;

    @Override
    public boolean handleMessage(Message msg) {
        // Code 0 (failed upload), 1 (back side uploaded) and 2 (front side uploaded) all just
        // dismiss the progress dialog. Returning false also lets the Handler's own handleMessage
        // run.
        switch (msg.what) {
            case 1:
                if (mProcessingDialog != null) {
                    mProcessingDialog.dismiss();
                }
                break;
            case 2:
                if (mProcessingDialog != null) {
                    mProcessingDialog.dismiss();
                }
                break;
            case 0:
                if (mProcessingDialog != null) {
                    mProcessingDialog.dismiss();
                }
                break;
        }
        return false;
    }

    private void uploadPic(final File file, final String fileName) {
        // Shows the dialog, then uploads under a name built from the prefix, user id, file name
        // and current time in milliseconds, so repeated uploads of the same file get separate
        // names.
        mProcessingDialog.show();
        try {
            final String ocs_path = fileName + Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + ".jpg";
            final InputStream inputStream = new FileInputStream(file.getPath());
            BosUtils.uploadFile(inputStream, ocs_path, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (url == null) {
                        // A null URL counts as a failed upload: message 0 closes the dialog, and
                        // no URL field changes.
                        mainThreadHandler.sendEmptyMessage(0);
                        return;
                    }
                    String j = url.toString();
                    // Cuts the URL right after the first ".jpg", dropping anything that follows,
                    // such as a query string.
                    j = j.substring(0, j.indexOf(".jpg")) + ".jpg";
                    // The back prefix fills card_hand and any other prefix fills card_fron. The
                    // message sent afterwards only closes the dialog.
                    if (fileName.equals("company_card_back")) {
                        card_hand = j;
                        Message message = new Message();
                        message.what = 1;
                        message.obj = url.toString();
                        mainThreadHandler.sendMessage(message);
                    } else {
                        card_fron = j;
                        Message message = new Message();
                        message.what = 2;
                        message.obj = url.toString();
                        mainThreadHandler.sendMessage(message);
                    }
                }
            });
        } catch (Exception e) {
            // If opening the file or starting the upload throws, the dialog is closed here.
            mProcessingDialog.dismiss();
        }
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(getActivity());
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private void setPayPage() {
        // Stores the class name that the WinXinPaySuccessEvent handler compares against.
        Constants.payPage = getClass().getName();
    }

    private void deleInvoice() {
        // Asks the invoice service to delete biz_id; the reply reaches the empty invoiceDele
        // handler.
        IDataApiService.getInstance().invoiceDele(Constants.userInfoBean.bill_user_id, biz_id, apiInvoiceListener);
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are dropped before any handling.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ok:
                // Validates first, so missing fields only produce a toast; gotoInvoice then builds
                // the request again.
                if (getInvoceReq() == null) {
                    return;
                }
                gotoInvoice();
                break;
            case R.id.layout_invoice_good: {
                // With orders present, panel 118 gets the current project under "cur", the order
                // list, and type "1". Otherwise, panel 95 gets the current project under "data"
                // and isPerson set to true.
                if (mData != null) {
                    Bundle bundle = new Bundle();
                    if (invoiceGoodBean != null) {
                        bundle.putSerializable("cur", invoiceGoodBean);
                    }
                    bundle.putSerializable("data", (Serializable) mData);
                    bundle.putString("type", "1");
                    PanelManage.getInstance().PushView(118, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    if (invoiceGoodBean != null) {
                        bundle.putSerializable("data", invoiceGoodBean);
                    }
                    bundle.putString("invoice_project", mData != null ? mData.get(0).invoice_project : null);
                    bundle.putBoolean("isPerson", true);
                    PanelManage.getInstance().PushView(95, bundle);
                }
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
     * Same permission and camera flow as goCardCamera, but it writes to the back file and tags the
     * result IDCardBack.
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
                            intent.putExtra("outputFilePath",
                                    getSaveFile(getActivity(), 2).getAbsolutePath());
                            intent.putExtra("nativeEnable",
                                    true);
                            intent.putExtra("nativeEnableManual",
                                    true);
                            intent.putExtra("contentType",
                                    "IDCardBack");
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                        return super.onDismissAsk(requestCode, deniedPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedPermissions) {
                        super.onPermissionsDismiss(requestCode, deniedPermissions);
                    }
                });
        mEasyPermission.requestPermission();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not rerun its lifecycle, so showing it again calls
        // onResume directly, once the views are bound.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(WinXinPaySuccessEvent event) {
        // Only reacts when a trade number exists and payPage still names this class, so a pay
        // event meant for another page is ignored.
        if (!TextUtils.isEmpty(out_trade_no) && Constants.payPage.equals(getClass().getName())) {
            mApiService.getwxpayResult(out_trade_no, this.apiListener);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the type to the fixed paper type and replaces any type chosen
        // earlier by event. initView is not called here, so the visibility reflects the last
        // initView run.
        invoiceTypeBean = new InvoiceTypeBean();
        invoiceTypeBean.type = "自然人代开纸质发票";
        tv_invoice_type.setText("自然人代开纸质发票");
        if (Constants.getUserInfoBean() != null) {
            // Requests the wallet; the reply sets mBalance.
            mApiService.getMyWallet(Constants.getUserInfoBean().user_id, this.apiListener);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and drops the reference to it before the fragment is destroyed.
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            mProcessingDialog = null;
        }
        super.onDestroy();
    }

    public void clearView() {
        // Resets the form fields, card data and previews. invoiceTypeBean, mData and contractUrl
        // keep their values, and the price rows are redrawn from the current orders.
        this.invoiceGoodBean = null;
        tv_invoice_type.setText("");
        tv_invoice_good.setText("");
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
        img_id_card.setImageResource(R.mipmap.id_card);
        img_id_card_converse.setImageResource(R.mipmap.id_card_converse);
        tv_card_name.setText("");
        tv_card_number.setText("");
        et_beizhu.setText("");
        et_mail.setText("");
        ll_delivery.setVisibility(View.GONE);
        et_delivery_name.setText("");
        et_delivery_phone.setText("");
        et_delivery_address.setText("");
        et_fuzhu.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the kept root view from its old parent. Because rootView is then cleared,
            // onCreateView inflates a new one, and any failure here, such as a missing parent, is
            // ignored.
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }
}
