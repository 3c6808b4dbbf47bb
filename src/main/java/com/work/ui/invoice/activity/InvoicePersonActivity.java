/*
 * Collects a person's invoice application (amount, invoice item, ID card images read by OCR, extra
 * pictures and delivery details) and submits it through the API service. ID card photos are taken
 * with the OCR camera, uploaded to object storage and recognised to fill the name and ID number.
 * Extra pictures come from a gallery picker, are uploaded and are added to picList ahead of its
 * trailing add tile; upload results reach the main thread through handleMessage. On submit,
 * getInvoceReq runs the field checks and builders, and gotoInvoice assembles the amounts, the tax
 * and a comma-joined image list for personApplyInvoice. A WeChat payment chain also ends in
 * gotoInvoice: after the pay-success event the stored trade number is queried, payFee is called,
 * and a successful fee response submits the invoice.
 */
package com.work.ui.invoice.activity;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.baidu.ocr.ui.camera.CameraView;
import com.luck.picture.lib.entity.LocalMedia;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.PayUtil;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.components.decoration.GridSpaceItemDecoration;
import com.work.event.InvoiceProjectEvent;
import com.work.event.WinXinPaySuccessEvent;
import com.work.model.BaseResp;
import com.work.model.bean.TaxRateBean;
import com.work.model.bean.WxPayResult;
import com.work.model.invoiceBean.InvoiceGoodBean;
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
import com.work.ui.invoice.adapter.InvoicePicAdapter;
import com.work.ui.invoice.adapter.InvoicePicBean;
import com.work.ui.register.components.GlideEngine;

import com.luck.picture.lib.PictureSelector;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;
import com.luck.picture.lib.config.PictureMimeType;
import com.zyq.easypermission.EasyPermission;

/**
 * Implements Handler.Callback so mainThreadHandler delivers upload results to handleMessage, and
 * OnClickListener so the buttons bound in onCreate share onClick.
 */
public class InvoicePersonActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * The invoice item chosen in another panel and delivered by InvoiceProjectEvent;
     * getInvoiceGoodReq refuses to build while it is null.
     */
    private InvoiceGoodBean invoiceGoodBean;
    /**
     * URL of a contract image; when non-empty it goes into both image lists, after the ID card
     * images.
     */
    private String contractUrl = "";
    /**
     * Uploaded URL of the ID card front image, set by the upload callback for type
     * company_card_fron.
     */
    private String card_fron;
    /**
     * Uploaded URL of the ID card back image (type company_card_back); it comes first in both
     * image lists.
     */
    private String card_hand;
    /**
     * Name and ID number read by OCR from the card; both must be non-empty before
     * getInvoiceBuyerReq builds a buyer.
     */
    private String name;
    private String card_id;
    /**
     * Trade number of the WeChat order, kept so the pay-success event can query its result.
     */
    private String out_trade_no;
    /**
     * Seller details; starts as an empty bean and is replaced only by a non-null answer to the
     * sale request made in onCreate.
     */
    private SaleBean saleBean = new SaleBean();

    /**
     * File names inside the app's internal files directory where the OCR camera writes the front
     * and back photos; getSaveFile resolves them.
     */
    private String pathFront = "front.jpg";
    private String pathBack = "back.jpg";
    /**
     * Tax rate as a fraction; 0.01 is used until initView finds the matching entry in the tax rate
     * list.
     */
    private double invoice_sss = 0.01;
    /**
     * Rate applied to the entered amount to give invoice_amount in gotoInvoice, e.g. 100 × 0.03 =
     * 3.0.
     */
    private double invoice_fw = 0.03;
    /**
     * Shown by each upload and dismissed by the upload callbacks or by handleMessage.
     */
    public CustomProgressDialog mProcessingDialog;
    /**
     * Created in onCreate on the main thread, so messages sent from upload callbacks are handled
     * there.
     */
    private Handler mainThreadHandler;
    /**
     * Request code shared by both ID card camera launches; onActivityResult tells front from back
     * by the returned content type.
     */
    private static final int Card = 102;
    /**
     * Wallet balance from getMyWallet, refreshed on each onResume.
     */
    private double mBalance;
    private int payType = 3;
    private InvoicePicAdapter mPicAdapter;
    /**
     * Picture tiles for the grid; initView seeds one entry used as the add tile, and each uploaded
     * picture is inserted before it.
     */
    private List<InvoicePicBean> picList = new ArrayList<>();

    EditText tv_invoice_org_name;//发票抬头
    EditText tv_invoice_pirce1;//发票总金额
    TextView tv_invoice_pirce;
    TextView tv_invoice_sss;//发票税率
    TextView tv_shui;//税额
    EditText et_guige;
    EditText et_unit;
    LinearLayout llcard;
    ImageView img_id_card;
    ImageView img_id_card_converse;

    TextView tv_card_number;
    TextView tv_card_name;
    TextView tv_invoice_good;
    RecyclerView pic_recycler;
    EditText et_fuzhu;
    EditText et_beizhu;
    EditText et_delivery_name;
    EditText et_delivery_phone;
    EditText et_delivery_address;
    EditText et_mail;

    /**
     * Receives the seller info request started in onCreate; a null bean keeps the previous
     * saleBean.
     */
    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void sale(SaleBean bean) {
            if (bean != null) {
                saleBean = bean;
            }
        }

    };
    /**
     * Callbacks of the general API service, shared by the wallet query, the WeChat pay chain and
     * the invoice submission.
     */
    com.work.network.IDataListener apiListener = new com.work.network.IDataListener() {
        // Keeps the trade number for the later result query, then hands the order to PayUtil to
        // start WeChat payment.
        @Override
        public void getwxpaymsg(WxPayResult mWxPayResult) {
            if (mWxPayResult != null) {
                InvoicePersonActivity.this.out_trade_no = mWxPayResult.getOut_trade_no();
                PayUtil.doWinXinPay(getActivity(), mWxPayResult);
            } else {
                ToastUtil.toast("微信支付失败");
            }
        }

        // Reached after a confirmed WeChat payment; status "0" leads straight to gotoInvoice,
        // which reads the form as it is at that moment.
        @Override
        public void payFee(BaseResp mBaseResp) {
            if (mBaseResp != null && "0".equals(mBaseResp.getStatus())) {
                gotoInvoice();
            } else {
                ToastUtil.toast("支付失败");
            }
        }

        // Called with the outcome of the result query made on the pay-success event; a paid order
        // triggers payFee for the current user with the fixed values 10 and "2".
        @Override
        public void getwxpayResult(boolean status) {
            if (status) {
                mApiService.payFee(Constants.getUserInfoBean().user_id, String.valueOf(10), "2", apiListener);
            } else {
                ToastUtil.toast("支付失败");
            }
        }

        // Answer to personApplyInvoice; status "0" closes this panel through PanelManage, anything
        // else only shows a toast.
        @Override
        public void personApplyInvoice(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("开发票成功");
            } else {
                ToastUtil.toast("开发票失败");
            }
        }

        // Only the account balance is kept; the other wallet figures are ignored.
        @Override
        public void getMyWallet(double accData, double forzenData, int isCert, double todayData) {
            mBalance = accData;
        }
    };

    //去开发票
    private void gotoInvoice() {
        // Parsed before getInvoceReq's checks run; the text watcher in initView replaces any text
        // that fails to parse with "0".
        double doublePrice = Double.valueOf(tv_invoice_pirce1.getText().toString());
        // A null result means one of the chained checks failed and has already shown its toast, so
        // nothing is submitted.
        InvoiceReq invoiceReq = getInvoceReq();
        if (invoiceReq == null) {
            return;
        }

        // Worked example with amount 100 and rate 0.01: invoice_amount = 100 × 0.03 = 3.0, tax =
        // tex(100) = 0.99, and the no-tax field is the amount itself rounded to two places, 100.0.
        String invoice_amount = "" + decimal(doublePrice * invoice_fw);
        String invoice_tax_amount = "" + tex(doublePrice);
        String invoice_no_tax_amount = "" + decimal(doublePrice);
        String memo = et_beizhu.getText().toString();
        String received_name = et_delivery_name.getText().toString();
        String received_phone = et_delivery_phone.getText().toString();
        String shipping_address = et_delivery_address.getText().toString();
        String received_email = et_mail.getText().toString();
        String order_detail = et_guige.getText().toString();
        String order_unit = et_unit.getText().toString();
        String order_auxiliary = et_fuzhu.getText().toString();

        // Joins image URLs with commas in a fixed order: back card, front card, contract, then
        // picker images. A separator is added only when something comes before, so [back, front]
        // gives "back,front" with no leading comma.
        String invoiceImg = "";
        if (!TextUtils.isEmpty(card_hand)) {
            invoiceImg = invoiceImg + card_hand;
        }

        if (!TextUtils.isEmpty(card_fron)) {
            if (!TextUtils.isEmpty(invoiceImg)) {
                invoiceImg = invoiceImg + ",";
            }
            invoiceImg = invoiceImg + card_fron;
        }

        if (!TextUtils.isEmpty(contractUrl)) {
            if (!TextUtils.isEmpty(invoiceImg)) {
                invoiceImg = invoiceImg + ",";
            }
            invoiceImg = invoiceImg + contractUrl;
        }

        // Each entry is visited, but one whose pic is empty contributes nothing to the string.
        if (picList != null) {
            for (InvoicePicBean pic : picList) {
                if (TextUtils.isEmpty(pic.pic)) {
                    continue;
                }
                if (!TextUtils.isEmpty(invoiceImg)) {
                    invoiceImg = invoiceImg + ",";
                }
                invoiceImg = invoiceImg + pic.pic;
            }
        }

        // The first two parameters are empty strings and "1" is a fixed flag after the tax amount;
        // the item id comes from invoiceGoodBean, which getInvoceReq has already checked is
        // non-null.
        mApiService.personApplyInvoice("", "", Constants.userInfoBean.user_id, invoice_amount, invoice_no_tax_amount, invoiceGoodBean.goods_id,
                invoice_tax_amount, "1", memo, order_auxiliary, order_detail, order_unit, invoiceImg, received_phone, received_name, shipping_address, received_email, apiListener);
    }

    //获取个人开发票请求参数
    private InvoiceReq getInvoceReq() {
        // Builders run in this order and the first null return ends the whole build. The buyer
        // comes first, so an empty amount is reported before the later builders call
        // Double.valueOf on it.
        InvoiceReq lRep = new InvoiceReq();

        InvoiceBuyerReq buyerReq = getInvoiceBuyerReq();
        if (buyerReq == null) {
            return null;
        }
        lRep.buyer_info = buyerReq;

        // The seller builder only copies saleBean and user fields, so this step never stops the
        // build.
        InvoiceSaleReq saleReq = getInvoiceSaleReq();
        if (saleReq == null) {
            return null;
        }
        lRep.sale_info = saleReq;

        InvoiceDeliveryReq deliveryReq = getInvoiceDeliveryReq();
        if (deliveryReq == null) {
            return null;
        }
        lRep.delivery_info = deliveryReq;

        InvoiceInfoReq infoReq = getInvoiceInfoReq();
        if (infoReq == null) {
            return null;
        }
        lRep.invoice_info = infoReq;

        InvoiceTaxReq taxReq = getInvoiceTaxReq();
        if (taxReq == null) {
            return null;
        }
        lRep.tax_info = taxReq;

        ContractInfoReq contractReq = getContractInfoReq();
        if (contractReq == null) {
            return null;
        }
        lRep.contract_info = contractReq;

        // This step reports a missing invoice item; the single item is wrapped in a one-element
        // list.
        InvoiceGoodReq goodsReq = getInvoiceGoodReq();
        if (goodsReq == null) {
            return null;
        }
        List<InvoiceGoodReq> goodsReqList = new ArrayList<>();
        goodsReqList.add(goodsReq);
        lRep.goods_info = goodsReqList;

        lRep.postscript = "*自然人代开*";

        lRep.is_edit = "0";

        // Timestamp of the moment the request is built, in yyyy-MM-dd HH:mm:ss.
        lRep.ts = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        return lRep;
    }

    //获取合同信息
    private ContractInfoReq getContractInfoReq() {
        // Same image order as gotoInvoice: back card, front card, contract, then the picker
        // pictures.
        ContractInfoReq req = new ContractInfoReq();
        req.contract_imgs = new ArrayList<>();

        if (!TextUtils.isEmpty(card_hand)) {
            req.contract_imgs.add(card_hand);
        }

        if (!TextUtils.isEmpty(card_fron)) {
            req.contract_imgs.add(card_fron);
        }

        if (!TextUtils.isEmpty(contractUrl)) {
            req.contract_imgs.add(contractUrl);
        }

        // Stops one short of the end because the last entry is the add tile, before which
        // handleMessage inserts each upload. With [picA, picB, add] the loop adds picA and picB.
        for (int i = 0; i < picList.size() - 1; i++) {
            req.contract_imgs.add(picList.get(i).pic);
        }

        // Payment images are sent as an empty list.
        req.payment_imgs = new ArrayList<>();

        return req;
    }

    //获取个人开发票请求参数商品信息
    private InvoiceGoodReq getInvoiceGoodReq() {

        // Returning null here makes getInvoceReq fail with this toast.
        if (invoiceGoodBean == null) {
            ToastUtil.toast("请选择发票项目");
            return null;
        }

        //发票总金额
        double doublePrice = Double.valueOf(tv_invoice_pirce1.getText().toString());
        String order_detail = et_guige.getText().toString();
        String order_unit = et_unit.getText().toString();

        // A single line item: fee and unit price both equal the tax-inclusive amount and the count
        // is 1. For 101 at rate 0.01, fee is 101.0 and tax_fee is tex(101) = 1.0.
        InvoiceGoodReq goodsReq = new InvoiceGoodReq();
        goodsReq.goods_id = invoiceGoodBean.goods_id;
        goodsReq.goods_name = invoiceGoodBean.goods_name;
        goodsReq.fee = "" + decimal(doublePrice);
        goodsReq.tax_rate = "" + decimal(invoice_sss);
        goodsReq.tax_fee = "" + tex(doublePrice);
        goodsReq.product_type = order_detail;
        goodsReq.product_unit = order_unit;
        goodsReq.product_price = "" + decimal(doublePrice);
        goodsReq.count_amount = "1";
        goodsReq.discount = "0";
        goodsReq.deduction = "0";
        goodsReq.deduction_rate = "0";

        return goodsReq;
    }


    //获取个人开发票请求参数缴纳信息
    private InvoiceTaxReq getInvoiceTaxReq() {


        //发票总金额
        double doublePrice = Double.valueOf(tv_invoice_pirce1.getText().toString());

        // Only z_tax carries a value, the tax contained in the amount; the other tax fields are
        // fixed at "0".
        InvoiceTaxReq taxReq = new InvoiceTaxReq();
        taxReq.z_tax = "" + tex(doublePrice);
        taxReq.tax_tag = "1";
        taxReq.f_tax = "0";
        taxReq.g_tax = "0";
        taxReq.gc_tax = "0";
        return taxReq;
    }


    //获取个人开发票请求参数发票信息
    private InvoiceInfoReq getInvoiceInfoReq() {

        //发票总金额
        double doublePrice = Double.valueOf(tv_invoice_pirce1.getText().toString());
        String memo = et_beizhu.getText().toString();

        // Totals match the single goods line: total_fee is the amount to two places and
        // total_tax_fee is the same tex value.
        InvoiceInfoReq infoReq = new InvoiceInfoReq();
        infoReq.invoice_type_id = "1";
        infoReq.invoice_type_name = "增值税纸质普通发票";
        infoReq.total_fee = "" + decimal(doublePrice);
        infoReq.total_tax_fee = "" + tex(doublePrice);
        infoReq.total_count = "1";
        infoReq.memo = memo;

        return infoReq;
    }

    //获取个人开发票请求参数收件信息
    private InvoiceDeliveryReq getInvoiceDeliveryReq() {

        InvoiceDeliveryReq deliveryReq = new InvoiceDeliveryReq();

        // Delivery is set to "1", so name, phone and address are required; they are checked in
        // that order and the first empty one is reported.
        deliveryReq.is_deivery = "1";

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

        deliveryReq.receiver_name = et_delivery_name.getText().toString();
        deliveryReq.receiver_phone = et_delivery_phone.getText().toString();
        deliveryReq.receiver_address = et_delivery_address.getText().toString();
        // Mail is sent empty here; the mail field's text reaches the server only as received_email
        // in gotoInvoice.
        deliveryReq.receiver_mail = "";

        return deliveryReq;
    }


    //获取个人开发票请求参数销售方信息
    private InvoiceSaleReq getInvoiceSaleReq() {

        // Seller fields come from saleBean, so they keep the bean's initial values until the sale
        // request answers with a non-null bean.
        InvoiceSaleReq saleReq = new InvoiceSaleReq();
        saleReq.sale_tax_id = saleBean.sale_org_tax_id;
        saleReq.sale_org_id = saleBean.org_id;
        saleReq.sale_org_name = saleBean.sale_org_name;
        saleReq.sale_org_phone = saleBean.sale_org_phone;
        saleReq.sale_org_address = saleBean.sale_org_address;
        saleReq.sale_org_deposit_bank = saleBean.sale_org_bank;
        saleReq.sale_org_bank_account = saleBean.sale_org_bank_account;
        saleReq.sale_email = "";

        // The seller user is the logged-in user's bill user id and name.
        saleReq.sale_user_id = Constants.userInfoBean.bill_user_id;
        saleReq.sale_dept_id = "";
        saleReq.sale_user_name = Constants.userInfoBean.user_name;
        return saleReq;
    }


    //获取个人开发票请求参数购货方信息
    private InvoiceBuyerReq getInvoiceBuyerReq() {
        // Checks in order: amount entered, OCR name and ID number both present, phone entered;
        // each failure shows a toast and returns null.
        if (TextUtils.isEmpty(tv_invoice_pirce1.getText())) {
            ToastUtil.toast("请输入金额");
            return null;
        }

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card_id)) {
            ToastUtil.toast("请上传身份证照片");
            return null;
        }

        if (TextUtils.isEmpty(et_delivery_phone.getText().toString())) {
            ToastUtil.toast("请输入手机号");
            return null;
        }

        InvoiceBuyerReq buyerReq = new InvoiceBuyerReq();
        // Marked as a non-organisation buyer: organisation fields stay empty, the org name takes
        // the logged-in user's name, and the person's name and ID come from OCR.
        buyerReq.is_org = "0";
        buyerReq.buyer_org_name = Constants.userInfoBean.user_name;
        buyerReq.buyer_org_tax_id = "";
        buyerReq.buyer_org_address = "";
        buyerReq.buyer_org_phone = "";
        buyerReq.buyer_org_bank = "";
        buyerReq.buyer_org_bank_account = "";
        buyerReq.buyer_email = "";
        buyerReq.buyer_org_id = "1";
        buyerReq.buyer_user_name = name;//个人姓名
        buyerReq.buyer_user_idcard = card_id;
        buyerReq.buyer_user_phone = et_delivery_phone.getText().toString();
        // The amount is sent as typed, without rounding.
        buyerReq.buyer_amount = tv_invoice_pirce1.getText() + "";
        return buyerReq;
    }

    /**
     * Rounds to two decimal places and returns a double; every amount and tax figure sent passes
     * through it.
     */
    private double decimal(double data) {
        // BigDecimal.valueOf uses the shortest decimal form of the double, so half-up rounding
        // works on values that look like halves: 2.675 becomes 2.68, and 1.005 becomes 1.01.
        BigDecimal decimal = BigDecimal.valueOf(data).setScale(2, BigDecimal.ROUND_HALF_UP);
        return decimal.doubleValue();
    }

    /**
     * Tax contained in a tax-inclusive amount: data − data / (1 + rate), rounded. With rate 0.01
     * and data 100, 100 / 1.01 ≈ 99.0099, so the tax is 0.990099, which rounds to 0.99.
     */
    private double tex(double data) {
        return decimal(data - data / (1 + invoice_sss));
    }

    /**
     * Type 1 gives the front photo file and any other type gives the back photo file. The camera
     * launches and onActivityResult make the same calls, so they agree on the path.
     */
    private File getSaveFile(Context context, int type) {
        if (type == 1) {
            return new File(context.getFilesDir(), pathFront);
        } else {
            return new File(context.getFilesDir(), pathBack);
        }
    }

    /**
     * @param idCardSide 身份证正反面判断，“front”为身份证正面，“back”为身份证反面。
     * @param filePath 图片本地路径。
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        // The upload and the recognition start together on the same file: the upload sets
        // card_fron or card_hand, and the recognition sets name and card_id.
        final File file = new File(filePath);

        // 上传身份证照片
        if ("front".equals(idCardSide)) {
            uploadPic(file, "company_card_fron");
        } else {
            uploadPic(file, "company_card_back");
        }

        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // Lets the service detect rotated cards, and sends the image at quality 40.
        param.setDetectDirection(true);
        param.setImageQuality(40);

        // 调用身份证识别服务
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A field missing from the result leaves the previous name or number in place.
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
                // Only the error's cause is appended to the toast text.
                Throwable e = error.getCause();
                ToastUtil.toast("身份证自动识别失败，请检查网络或照片清晰度" + e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Any exception in this handler is caught and dropped, so a failure here shows
            // nothing.
            if (resultCode == Activity.RESULT_OK) {
                // The photo is read back from the path getSaveFile gives, which is the same path
                // passed to the camera as its output file.
                if (requestCode == Card && data != null) {
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            String filePath = getSaveFile(getActivity().getApplicationContext(), 1).getAbsolutePath();
                            String path1 = filePath;
                            try (FileInputStream fis = new FileInputStream(path1)) {

                                // inSampleSize 8 decodes at one eighth of the width and height,
                                // 1/64 of the pixels, for the preview only; the full file is what
                                // gets uploaded and recognised.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // 设置缩放比例
                                options.inSampleSize = 8;
                                Bitmap newbm = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);

                                // 显示在界面上
                                img_id_card.setImageBitmap(newbm);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Runs even if the preview decode failed, since the IOException above
                            // is only printed.
                            recIDCard("front", filePath);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            String filePath = getSaveFile(getActivity().getApplicationContext(), 2).getAbsolutePath();
                            String path1 = filePath;
                            try (FileInputStream fis = new FileInputStream(path1)) {

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // 设置缩放比例
                                options.inSampleSize = 8;
                                Bitmap newbm = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);

                                // 显示在界面上
                                img_id_card_converse.setImageBitmap(newbm);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            recIDCard("back", filePath);
                        }
                    }
                }
                // The picker was started with picList.size() + 1000, e.g. 1001 when only the add
                // tile exists, so this matches only if the list size is unchanged since then; it
                // cannot equal Card (102). Only the first selected item is used.
                if (requestCode == picList.size() + 1000) {
                    LocalMedia localMedia = (LocalMedia) PictureSelector.obtainMultipleResult(data).get(0);
                    String path = localMedia.getPath();
                    uploadPic(path);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Back-side flow: asks for camera and storage permissions and, once granted, opens the OCR
     * camera writing to the back file with the back content type; the result returns to
     * onActivityResult under Card.
     */
    private void goCardConverseCamera() {
        mEasyPermission = EasyPermission.build().mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片")).mResult(
                new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int reqCode) {
                        super.onPermissionsAccess(reqCode);
                        try {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                    getSaveFile(getActivity(), 2).getAbsolutePath());
                            // Turns on the native quality control model that initLicense prepares.
                            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                                    true);
                            // 模型由CameraNativeHelper手动初始化和释放
                            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                                    true);
                            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                            // A failure to start the camera is caught and shows nothing.
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean onDismissAsk(int reqCode, @NonNull List<String> rationale) {
                        return super.onDismissAsk(reqCode, rationale);
                    }

                    @Override
                    public void onPermissionsDismiss(int reqCode, @NonNull List<String> denied) {
                        super.onPermissionsDismiss(reqCode, denied);
                    }
                });
        mEasyPermission.requestPermission();
    }

    /**
     * Same as goCardConverseCamera but for the front side: the type 1 file and the front content
     * type.
     */
    private void goCardCamera() {
        mEasyPermission = EasyPermission.build().mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片")).mResult(
                new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int reqCode) {
                        super.onPermissionsAccess(reqCode);
                        try {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                    getSaveFile(getActivity(), 1).getAbsolutePath());
                            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                                    true);
                            // 模型由CameraNativeHelper手动初始化和释放
                            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                                    true);
                            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public boolean onDismissAsk(int reqCode, @NonNull List<String> rationale) {
                        return super.onDismissAsk(reqCode, rationale);
                    }

                    @Override
                    public void onPermissionsDismiss(int reqCode, @NonNull List<String> denied) {
                        super.onPermissionsDismiss(reqCode, denied);
                    }
                });
        mEasyPermission.requestPermission();
    }


    /**
     * 用ak，sk初始化
     */
    private void initAccessToken() {
        // initLicense is called only from onResult, because the local model needs the token first;
        // a failure only shows a toast on the UI thread.
        OCR.getInstance(getActivity()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                initLicense();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toast("初始化认证失败");
                    }
                });
            }
        }, getActivity().getApplicationContext(), "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    /***
     * 初始化本地质量控制模型
     */
    private void initLicense() {

        // Starts the native quality-control model with the license the OCR instance holds. Only
        // failures are reported, with a message chosen by error code; an unknown code is shown as
        // the number itself.
        CameraNativeHelper.init(getActivity(), OCR.getInstance(getActivity()).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case CameraView.NATIVE_SOLOAD_FAIL:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case CameraView.NATIVE_AUTH_FAIL:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case CameraView.NATIVE_INIT_FAIL:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toast("本地质量控制初始化错误，错误原因： " + msg);
                            }
                        });
                    }
                });
    }

    // 打开图片选择器，结果在onActivityResult中以picList.size() + 1000为请求码返回
    private void openVideo() {
        // Single-image gallery pick with camera, GIF, crop and compression turned off; the chosen
        // file goes to uploadPic(String).
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .isGif(false)
                .enableCrop(false)
                .compress(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(picList.size() + 1000);
    }

    /**
     * Uploads a picked picture under the key user id + file name + current millis + "." +
     * extension; the stream stays open until the upload callback closes it. On success the URL is
     * posted as message 3, which adds a tile, and the dialog is dismissed from the callback
     * itself.
     */
    private void uploadPic(String path) {
        mProcessingDialog.show();

        try {
            // The extension is the text after the last dot, e.g. "a/b.png" gives "png".
            String fileType = path.substring(path.lastIndexOf(".") + 1);
            final String baiduUrl = Constants.getUserInfoBean().user_id + BosUtils.getFileName(path) + System.currentTimeMillis() + "." + fileType;
            final InputStream stream = new FileInputStream(path);

            BosUtils.IUploadFileLstener listener = new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = url.toString();
                    mainThreadHandler.sendMessage(msg);
                    mProcessingDialog.dismiss();
                }
            };

            BosUtils.uploadFile(stream, baiduUrl, listener);
        } catch (Exception ex) {
            ToastUtil.toast("上传失败:" + ex.getMessage());
            Log.e("上传失败", ex.getMessage());
            mProcessingDialog.dismiss();
        }
    }

    /**
     * Same upload flow as uploadPic(String), with an empty-path guard and a different failure
     * text; success also posts message 3.
     */
    private void uploadVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mProcessingDialog.show();

        try {
            String fileType = path.substring(path.lastIndexOf(".") + 1);
            final String baiduUrl = Constants.getUserInfoBean().user_id + BosUtils.getFileName(path) + System.currentTimeMillis() + "." + fileType;
            final InputStream stream = new FileInputStream(path);

            BosUtils.IUploadFileLstener listener = new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = url.toString();
                    mainThreadHandler.sendMessage(msg);
                    mProcessingDialog.dismiss();
                }
            };

            BosUtils.uploadFile(stream, baiduUrl, listener);
        } catch (Exception ex) {
            ToastUtil.toast("视频上传失败:" + ex.getMessage());
            Log.e("视频上传失败", ex.getMessage());
            mProcessingDialog.dismiss();
        }
    }

    /**
     * Uploads an ID card photo under a key that starts with type and ends with ".jpg". The
     * callback closes the stream and stores the URL in card_hand for the back side or in card_fron
     * otherwise.
     */
    private void uploadPic(final File file, final String type) {
        mProcessingDialog.show();

        try {
            String fileType = ".jpg";
            final String baiduUrl = type + Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + fileType;
            final InputStream stream = new FileInputStream(file.getPath());

            BosUtils.IUploadFileLstener listener = new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A null URL posts message 0 so the handler still closes the dialog.
                    if (null == url) {
                        mainThreadHandler.sendEmptyMessage(0);
                        return;
                    }
                    String compayv = url.toString();
                    // Keeps the URL up to and including its first ".jpg" and drops the rest:
                    // "x/a.jpg?sig=1" becomes "x/a.jpg". The short form goes into requests while
                    // the message carries the full URL.
                    compayv = compayv.substring(0, compayv.indexOf(".jpg")) + ".jpg";
                    // The back side sends message 1 and the front sends message 2; both messages
                    // only close the dialog.
                    if (type.equals("company_card_back")) {
                        card_hand = compayv;
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);
                    } else {
                        card_fron = compayv;
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);
                    }
                }
            };

            BosUtils.uploadFile(stream, baiduUrl, listener);
        } catch (Exception ex) {
            ToastUtil.toast("上传失败:" + ex.getMessage());
            mProcessingDialog.dismiss();
        }
    }

    /**
     * Must run after onCreate has bound the views and created the dialog.
     */
    private void initView() {
        pic_recycler.setLayoutManager(new GridLayoutManager(context, 3));
        // Adds the spacing decoration only when none exists, so a second call does not stack gaps.
        if (pic_recycler.getItemDecorationCount() == 0) {
            pic_recycler.addItemDecoration(new GridSpaceItemDecoration(3, DeviceUtil.dp2px(this, 10), DeviceUtil.dp2px(this, 10)));
        }
        // This first entry is the add tile; it stays last because uploads are inserted before it,
        // and tv_ok needs the list to hold more than this one entry.
        picList.add(new InvoicePicBean());
        mPicAdapter = new InvoicePicAdapter(this, picList);
        pic_recycler.setAdapter(mPicAdapter);
        mPicAdapter.setListener(new InvoicePicAdapter.IListAdapterListener() {
            // Removes the given tile from the list and redraws the grid.
            @Override
            public void onDeleClick(InvoicePicBean data) {
                picList.remove(data);
                mPicAdapter.notifyDataSetChanged();
            }

            // The add tile opens the picker, whose result flows through onActivityResult and
            // uploadPic(String).
            @Override
            public void onAddClick(InvoicePicBean data) {

                openVideo();
            }
        });

        tv_invoice_pirce1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Updates the tax and amount labels on each edit: 100 at rate 0.01 shows 0.99元 and
            // 100.0.
            @Override
            public void afterTextChanged(Editable editable) {
                try {

                    //发票总金额
                    double doublePrice = Double.valueOf(tv_invoice_pirce1.getText().toString());

                    tv_shui.setText(tex(doublePrice) + "元");
                    tv_invoice_pirce.setText(doublePrice + "");
                } catch (Exception e) {
                    // Empty or unparsable text throws, and the catch writes "0" back. That setText
                    // runs this watcher once more, which parses "0" without error, so it does not
                    // loop.
                    tv_invoice_pirce1.setText("0");
                    tv_invoice_pirce.setText("0");
                    tv_shui.setText("0元");
                }
            }
        });

        // Finds the 自然人代开 entry and turns its percent value into a fraction: "1" becomes 0.01,
        // shown as 1.0%. If no entry matches, the 0.01 default stays.
        for (TaxRateBean bean : Constants.TaxRateList) {
            if (bean.code_name.equals("自然人代开")) {
                invoice_sss = Double.valueOf(bean.code_value) / 100;
                break;
            }
        }
        tv_invoice_sss.setText(invoice_sss * 100 + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initView uses them, the handler and dialog exist
        // before any upload can start, and OCR setup starts before either camera button can be
        // tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_person);
        tv_invoice_org_name = findViewById(R.id.tv_invoice_org_name);
        tv_invoice_pirce1 = findViewById(R.id.tv_invoice_pirce1);
        tv_invoice_pirce = findViewById(R.id.tv_invoice_pirce);
        tv_invoice_sss = findViewById(R.id.tv_invoice_sss);
        tv_shui = findViewById(R.id.tv_shui);
        et_guige = findViewById(R.id.et_guige);
        et_unit = findViewById(R.id.et_unit);
        llcard = findViewById(R.id.llcard);
        img_id_card = findViewById(R.id.img_id_card);
        img_id_card_converse = findViewById(R.id.img_id_card_converse);

        tv_card_number = findViewById(R.id.tv_card_number);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_invoice_good = findViewById(R.id.tv_invoice_good);
        pic_recycler = findViewById(R.id.pic_recycler);

        et_delivery_name = findViewById(R.id.et_delivery_name);
        et_delivery_phone = findViewById(R.id.et_delivery_phone);
        et_delivery_address = findViewById(R.id.et_delivery_address);

        et_beizhu = findViewById(R.id.et_beizhu);
        et_fuzhu = findViewById(R.id.et_fuzhu);
        et_mail = findViewById(R.id.et_mail);

        // Each of these views routes its clicks to onClick.
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.layout_invoice_good).setOnClickListener(this);
        findViewById(R.id.img_id_card).setOnClickListener(this);
        findViewById(R.id.img_id_card_converse).setOnClickListener(this);
        // 初始化OCR认证
        initAccessToken();

        // 主线程handler
        mainThreadHandler = new Handler(this);

        initProcessingDialog();
        initView();
        // Fetches seller info for the bill user; the answer lands in apiInvoiceListener.
        IDataApiService.getInstance().sale(Constants.userInfoBean.bill_user_id, apiInvoiceListener);
    }

    private void initProcessingDialog() {
        // Created once in onCreate; each upload shows it, and onDestroy dismisses it and clears
        // the field.
        mProcessingDialog = new CustomProgressDialog(getActivity());
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * Sets the chosen item, or clears it when the event carries null; the label is updated only
     * for a non-null item.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(final InvoiceProjectEvent event) {
        invoiceGoodBean = event.bean;
        if (event.bean != null) {
            tv_invoice_good.setText(event.bean.goods_name);
        }
    }

    /**
     * Queries the payment result only when a trade number exists and Constants.payPage names this
     * class, so a pay-success event meant for another page is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(final WinXinPaySuccessEvent event) {
        if (TextUtils.isEmpty(out_trade_no) == false && Constants.payPage.equals(getClass().getName())) {
            mApiService.getwxpayResult(out_trade_no, apiListener);
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    // 主线程的Handler
    @Override
    public boolean handleMessage(Message msg) {
        // Messages 0, 1 and 2 come from the ID card upload and only close the dialog; message 3
        // comes from a picture upload.
        switch (msg.what) {
            case 0:
                mProcessingDialog.dismiss();
                break;
            case 1:
                mProcessingDialog.dismiss();
                break;
            case 2:
                mProcessingDialog.dismiss();
                break;
            case 3:
                // Inserts before the last entry to keep the add tile at the end: from [add] the
                // new picture lands at index 0, giving [pic, add].
                int index = picList.size();
                InvoicePicBean data = new InvoicePicBean();
                data.pic = msg.obj.toString();
                data.itemTypes = 0;
                picList.add(index - 1, data);

                mPicAdapter.notifyDataSetChanged();
                break;
        }
        return false;
    }

    @Override
    public int getPanelID() {
        return 100;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes mBalance each time the page comes back into view.
        mApiService.getMyWallet(Constants.getUserInfoBean().user_id, apiListener);
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that follows the previous one too quickly, so a double tap cannot submit
        // twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_invoice_good:
                // Opens panel 95 with isPerson set and, if one is chosen, the current invoice
                // item.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPerson", true);
                if (null != invoiceGoodBean) {
                    bundle.putSerializable("data", invoiceGoodBean);
                }
                PanelManage.getInstance().PushView(95, bundle);
                break;
            case R.id.img_id_card:
                goCardCamera();
                break;
            case R.id.img_id_card_converse:
                goCardConverseCamera();
                break;
            case R.id.tv_ok:
                // Submission needs every form check to pass and at least one uploaded picture
                // besides the add tile; this path calls gotoInvoice directly, without the WeChat
                // payment chain.
                if (getInvoceReq() == null) {
                    return;
                }
                if (picList.size() <= 1) {
                    ToastUtil.toast("请上传图片");
                    return;
                }
                gotoInvoice();
                break;
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 释放内存资源
        OCR.getInstance(getActivity()).release();
        CameraNativeHelper.release();
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            mProcessingDialog = null;
        }
        super.onDestroy();
    }
}
