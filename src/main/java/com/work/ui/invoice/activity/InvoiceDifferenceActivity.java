/*
 * Collects and submits a difference-taxed paper invoice request for an individual, with ID card
 * OCR, image uploads and an optional WeChat payment chain. onCreate binds the views, starts OCR
 * authentication, creates the main-thread handler and progress dialog, builds the picture grid and
 * fetches seller data into saleBean. The user enters an amount, whose tax a text watcher
 * recalculates. The user also picks an invoice item, which arrives through InvoiceProjectEvent,
 * photographs both ID card sides, which OCR reads into name and card_id while their uploads set
 * card_fron and card_hand, and adds attachment images that upload callbacks insert into picList
 * through handleMessage. Confirming runs getInvoceReq to validate the form, then gotoInvoice
 * computes the fee, price and tax and calls differenceApplyInvoice, whose success closes the
 * panel.
 */
package com.work.ui.invoice.activity;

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

//差额开发票
public class InvoiceDifferenceActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Request code shared by both ID card captures; onActivityResult tells front from back by the
     * "contentType" extra that the camera screen returns.
     */
    private static final int Card = 102;


    EditText tv_invoice_org_name;
    /**
     * Editable gross amount. The request builders and gotoInvoice all parse this text, while
     * tv_invoice_pirce only mirrors it for display.
     */
    EditText tv_invoice_pirce1;
    TextView tv_invoice_pirce;
    TextView tv_invoice_sss;
    TextView tv_shui;
    EditText et_guige;
    EditText et_unit;
    LinearLayout llcard;
    ImageView img_id_card;
    ImageView img_id_card_converse;
    TextView tv_card_number;
    TextView tv_card_name;
    TextView tv_invoice_good;


    RecyclerView pic_recycler;
    EditText et_delivery_name;
    EditText et_delivery_phone;
    EditText et_delivery_address;
    EditText et_beizhu;
    EditText et_fuzhu;
    EditText et_card_number;
    EditText et_mail;

    //身份证信息
    private String card_hand;
    /**
     * Receives the front-side upload URL. card_hand above receives the back-side URL, both set in
     * uploadPic(File, String).
     */
    private String card_fron;
    /**
     * name and card_id are set only from an OCR result, and getInvoiceBuyerReq stops while either
     * is empty.
     */
    private String name;
    private String card_id;
    /**
     * Starts empty and is replaced only by a non-null seller response, so getInvoiceSaleReq copies
     * whatever fields it holds at submit time.
     */
    private SaleBean saleBean = new SaleBean();

    /**
     * Created in onCreate with this activity as callback, so upload callbacks hand their results
     * to handleMessage on the main thread.
     */
    private Handler mainThreadHandler;
    public CustomProgressDialog mProcessingDialog;
    /**
     * Added to the image lists only when non-empty.
     */
    private String contractUrl = "";
    /**
     * Fixed file names under the app files directory, so each new capture of a side overwrites the
     * previous photo.
     */
    private String pathFront = "front.jpg";
    private String pathBack = "back.jpg";
    private double mBalance;
    /**
     * Set when a WeChat order is created; the pay-success event only queries a result while this
     * is non-empty.
     */
    private String out_trade_no;
    private InvoiceGoodBean invoiceGoodBean;
    /**
     * Tax rate as a fraction. It defaults to 0.01 and initView replaces it with the configured
     * percentage divided by 100. invoice_fw is the 3% service-fee rate applied in gotoInvoice.
     */
    private double invoice_sss = 0.01;
    private double invoice_fw = 0.03;
    private int payType = 3;

    /**
     * Returns a double, so string concatenation drops trailing zeros: 5 becomes "5.0" and 2.456
     * becomes "2.46".
     */
    private double decimal(double dVal){
        BigDecimal bigDecimal=BigDecimal.valueOf(dVal);
        // BigDecimal.valueOf uses the shortest decimal form of the double, so half-up rounding
        // works on values that look like halves. 1.005 becomes 1.01.
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Example with rate 0.01: 101 / 1.01 = 100, giving tax 1.0. For 100, 100 / 1.01 ≈ 99.0099, so
     * the tax is 0.990099, rounded to 0.99.
     */
    private double calcTaxAmount(double amt) {
        // 含税金额中的税额, 保留2位小数
        return decimal(amt - (amt / (invoice_sss + 1)));
    }


    /**
     * Checks the amount, the OCR identity and the phone in that order. The first failure shows a
     * toast and returns null, which makes getInvoceReq abort.
     */
    private InvoiceBuyerReq getInvoiceBuyerReq() {
        if (TextUtils.isEmpty(tv_invoice_pirce1.getText())) {
            ToastUtil.toast("请输入金额");
            return null;
        }



        // Both values come only from a successful OCR read, so typing in the form cannot satisfy
        // this check.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card_id)) {
            ToastUtil.toast("请上传身份证照片");
            return null;
        }
        if (TextUtils.isEmpty(et_delivery_phone.getText().toString())) {
            ToastUtil.toast("请输入手机号");
            return null;
        }
        InvoiceBuyerReq buyerReq = new InvoiceBuyerReq();
        // The buyer is sent as an individual: is_org is "0", the organisation fields are blank,
        // and the organisation name is the logged-in user's user_name.
        buyerReq.buyer_org_name = Constants.userInfoBean.user_name;
        buyerReq.is_org = "0";
        buyerReq.buyer_user_name = name;
        buyerReq.buyer_user_idcard = card_id;
        buyerReq.buyer_user_phone = et_delivery_phone.getText().toString();
        buyerReq.buyer_org_tax_id = "";
        buyerReq.buyer_org_id = "1";
        buyerReq.buyer_org_phone = "";
        buyerReq.buyer_org_address = "";
        buyerReq.buyer_org_bank = "";
        buyerReq.buyer_org_bank_account = "";
        // Sent as the raw text, unrounded, unlike the other builders: "100.456" stays "100.456"
        // here but becomes 100.46 elsewhere.
        buyerReq.buyer_amount = tv_invoice_pirce1.getText() + "";
        buyerReq.buyer_email = "";
        return buyerReq;
    }

    /**
     * Never returns null. Seller fields come from saleBean and the user fields from the logged-in
     * user.
     */
    private InvoiceSaleReq getInvoiceSaleReq() {

        InvoiceSaleReq saleReq = new InvoiceSaleReq();
        saleReq.sale_tax_id = saleBean.sale_org_tax_id;
        saleReq.sale_org_id = saleBean.org_id;
        saleReq.sale_org_name = saleBean.sale_org_name;
        saleReq.sale_org_phone = saleBean.sale_org_phone;
        saleReq.sale_org_address = saleBean.sale_org_address;
        saleReq.sale_org_deposit_bank = saleBean.sale_org_bank;
        saleReq.sale_org_bank_account = saleBean.sale_org_bank_account;
        saleReq.sale_email = "";
        saleReq.sale_user_id = Constants.userInfoBean.bill_user_id;
        saleReq.sale_dept_id = "";
        saleReq.sale_user_name = Constants.userInfoBean.user_name;
        return saleReq;
    }

    /**
     * Delivery is mandatory (is_deivery "1"). The phone field checked here is the same one the
     * buyer builder already required.
     */
    private InvoiceDeliveryReq getInvoiceDeliveryReq() {
        InvoiceDeliveryReq deliveryReq = new InvoiceDeliveryReq();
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

        deliveryReq.receiver_mail = "";
        return deliveryReq;
    }

    private InvoiceTaxReq getInvoiceTaxReq() {
        // The amount text watcher rewrites unparsable text to "0", so this parse normally sees a
        // number. It runs only after getInvoiceBuyerReq has confirmed the field is non-empty.
        double amount = Double.valueOf(
                tv_invoice_pirce1.getText().toString());
        InvoiceTaxReq taxReq = new InvoiceTaxReq();
        // Only z_tax carries the computed tax. The other tax kinds are sent as "0".
        taxReq.z_tax = "" + calcTaxAmount(amount);
        taxReq.tax_tag = "1";
        taxReq.f_tax = "0";
        taxReq.g_tax = "0";
        taxReq.gc_tax = "0";
        return taxReq;
    }

    private InvoiceInfoReq getInvoiceInfoReq() {
        double amount = Double.valueOf(
                tv_invoice_pirce1.getText().toString());
        // Describes a single goods line (total_count "1"). For an input of 100, total_fee is
        // "100.0" and total_tax_fee is "0.99".
        InvoiceInfoReq infoReq = new InvoiceInfoReq();
        infoReq.invoice_type_id = "1";
        infoReq.invoice_type_name = "增值税纸质普通发票";
        infoReq.total_count = "1";
        infoReq.memo = et_beizhu.getText().toString();
        infoReq.total_fee = "" + decimal(amount);
        infoReq.total_tax_fee = "" + calcTaxAmount(amount);
        return infoReq;
    }

    private InvoiceGoodReq getInvoiceGoodReq() {
        // invoiceGoodBean is set only by the InvoiceProjectEvent handler, after the user picks an
        // item on the selection panel.
        if(invoiceGoodBean==null){
            ToastUtil.toast("请选择发票项目");
            return null;
        }
        double amount = Double.valueOf(
                tv_invoice_pirce1.getText().toString());

        InvoiceGoodReq goodReq = new InvoiceGoodReq();
        goodReq.goods_id = invoiceGoodBean.goods_id;
        goodReq.goods_name = invoiceGoodBean.goods_name;
        goodReq.fee = "" + decimal(amount);
        // Rate rounded half-up to two places, so 0.01 stays "0.01" and 0.005 would become "0.01".
        goodReq.tax_rate = "" + decimal(invoice_sss);
        goodReq.product_type = et_guige.getText().toString();
        goodReq.product_unit =  et_unit.getText().toString();
        goodReq.tax_fee = "" + calcTaxAmount(amount);
        // Equals fee because count_amount is fixed at "1".
        goodReq.product_price = "" +decimal(amount);
        goodReq.count_amount = "1";
        goodReq.discount = "0";
        goodReq.deduction = "0";
        goodReq.deduction_rate = "0";
        return goodReq;
    }

    /**
     * Images are listed back side first, then front, then contract URL, then attachments. Empty
     * URLs are skipped.
     */
    private ContractInfoReq getContractInfoReq() {
        ContractInfoReq infoReq = new ContractInfoReq();
        infoReq.contract_imgs = new ArrayList<>();

        if (!TextUtils.isEmpty(card_hand)) {
            infoReq.contract_imgs.add(card_hand);
        }
        if (!TextUtils.isEmpty(card_fron)) {
            infoReq.contract_imgs.add(card_fron);
        }
        if (!TextUtils.isEmpty(contractUrl)) {
            infoReq.contract_imgs.add(contractUrl);
        }


        // Stops one short because the last picList entry is the add-button placeholder from
        // initView; handleMessage inserts uploads before it. With two uploads the size is 3 and
        // indexes 0 and 1 are added.
        for (int i = 0; i < picList.size() - 1; i++) {
            infoReq.contract_imgs.add(picList.get(i).pic);
        }


        infoReq.payment_imgs = new ArrayList<>();
        return infoReq;
    }

    /**
     * Builders run in a fixed order and the first null aborts, so the user sees one toast at a
     * time. The buyer check runs first so the amount is known non-empty before the later builders
     * parse it. The sale, info, tax and contract builders never return null.
     */
    private InvoiceReq getInvoceReq() {

        InvoiceBuyerReq buyerReq = getInvoiceBuyerReq();
        if (buyerReq == null) {
            return null;
        }

        InvoiceSaleReq saleReq = getInvoiceSaleReq();
        if (saleReq == null) {
            return null;
        }

        InvoiceDeliveryReq deliveryReq = getInvoiceDeliveryReq();
        if (deliveryReq == null) {
            return null;
        }
        InvoiceInfoReq infoReq = getInvoiceInfoReq();
        if (infoReq == null) {
            return null;
        }
        InvoiceTaxReq taxReq = getInvoiceTaxReq();
        if (taxReq == null) {
            return null;
        }
        ContractInfoReq contractInfoReq = getContractInfoReq();
        if (contractInfoReq == null) {
            return null;
        }

        InvoiceGoodReq goodReq = getInvoiceGoodReq();
        if (goodReq == null) {
            return null;
        }
        List<InvoiceGoodReq> goodsInfos = new ArrayList<>();
        goodsInfos.add(goodReq);


        InvoiceReq invoiceReq = new InvoiceReq();
        invoiceReq.buyer_info = buyerReq;
        invoiceReq.sale_info = saleReq;
        invoiceReq.delivery_info = deliveryReq;
        invoiceReq.tax_info = taxReq;
        invoiceReq.invoice_info = infoReq;
        invoiceReq.contract_info = contractInfoReq;
        invoiceReq.goods_info = goodsInfos;
        // Fixed postscript marker. ts is the current local time in "yyyy-MM-dd HH:mm:ss" form.
        invoiceReq.postscript ="*自然人代开*";
        invoiceReq.is_edit ="0";
        invoiceReq.ts =TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        return invoiceReq;
    }

    private InvoicePicAdapter mPicAdapter;
    /**
     * Always keeps the placeholder as its last element. Upload results are inserted just before
     * it.
     */
    private List<InvoicePicBean> picList=new ArrayList<>();





    /**
     * Sets up a 3-column picture grid, the amount watcher and the tax rate. The decoration count
     * check keeps spacing from stacking if the grid is set up again.
     */
    private void initView() {
        pic_recycler.setLayoutManager(new GridLayoutManager(context, 3));
        if (pic_recycler.getItemDecorationCount() == 0) {
            pic_recycler.addItemDecoration(new GridSpaceItemDecoration(3, DeviceUtil.dp2px(this, 10), DeviceUtil.dp2px(this, 10)));
        }

        // The placeholder is added before the adapter is created, so the grid always shows an add
        // cell.
        picList.add(new InvoicePicBean());
        mPicAdapter = new InvoicePicAdapter(this, picList);
        pic_recycler.setAdapter(mPicAdapter);

        mPicAdapter.setListener(new InvoicePicAdapter.IListAdapterListener() {
            @Override
            public void onDeleClick(InvoicePicBean info) {
                // Removes by object identity and redraws the whole grid.
                picList.remove(info);
                mPicAdapter.notifyDataSetChanged();
            }
            @Override
            public void onAddClick(InvoicePicBean info) {
                openVideo();
            }
        });

        // Recomputes the tax display after each edit: "100" shows "0.99元" and mirrors "100.0".
        tv_invoice_pirce1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    double input_amount_num = Double.valueOf(tv_invoice_pirce1.getText().toString());
                    double amount = calcTaxAmount(input_amount_num);
                    tv_shui.setText(amount + "元");
                    tv_invoice_pirce.setText(input_amount_num+"");
                } catch (Exception e) {
                    // Any unparsable text, including an empty field or ".", becomes "0". This
                    // setText fires the watcher again, which briefly shows "0.0元"; the two lines
                    // below then overwrite that with "0" and "0元".
                    tv_invoice_pirce1.setText("0");
                    tv_invoice_pirce.setText("0");
                    tv_shui.setText("0元");
                }
            }
        });
        // Looks up the rate named "差额征收税率" in the shared rate list. code_value is a percentage, so
        // "1" gives 0.01. If no entry matches, the 0.01 default stays.
        for (TaxRateBean rateBean : Constants.TaxRateList) {
            if (rateBean.code_name.equals("差额征收税率")) {
                invoice_sss = Double.valueOf(rateBean.code_value) / 100;
                break;
            }
        }
        tv_invoice_sss.setText("*");
    }


    /**
     * After camera and storage permission is granted, opens the OCR camera for the front side,
     * writing to front.jpg. The permission request object is kept in mEasyPermission.
     */
    private void goCardCamera() {




        (mEasyPermission = EasyPermission.build().mPerms("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明",
                        "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);


                        try {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("outputFilePath", getSaveFile(getActivity(), 1).getAbsolutePath());
                            intent.putExtra("nativeEnable", true);
                            intent.putExtra("nativeEnableManual", true);
                            // Echoed back in the result intent, which is how onActivityResult
                            // knows which side was taken.
                            intent.putExtra("contentType", "IDCardFront");
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                        return super.onDismissAsk(requestCode, deniedPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> rationalePermissions) {
                        super.onPermissionsDismiss(requestCode, rationalePermissions);
                    }
                })).requestPermission();

    }

    /**
     * Same flow as goCardCamera, but for the back side, writing to back.jpg and tagged
     * "IDCardBack".
     */
    private void goCardConverseCamera() {



        (mEasyPermission = EasyPermission.build().mPerms("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明",
                        "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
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
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                        return super.onDismissAsk(requestCode, deniedPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> rationalePermissions) {
                        super.onPermissionsDismiss(requestCode, rationalePermissions);
                    }
                })).requestPermission();

    }


    /**
     * Type 1 maps to front.jpg and any other value to back.jpg. The same path is used both to
     * launch the camera and to read its output.
     */
    private File getSaveFile(
            Context context,
            int type) {

        if (type == 1) {
            return new File(context.getFilesDir(), pathFront);
        } else {
            return new File(context.getFilesDir(), pathBack);
        }
    }

    /**
     * Starts two asynchronous jobs on the same file: an upload that later sets card_fron or
     * card_hand, and an OCR read that sets name and card_id. Their completion order is not fixed.
     */
    private void recIDCard(String idCardSide, String filePath) {
        File file = new File(filePath);
        if ("front".equals(idCardSide)) {
            uploadPic(file, "company_card_fron");
        } else {
            uploadPic(file, "company_card_back");
        }
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);




        param.setDetectDirection(true);
        param.setImageQuality(40);


        // The side string passed in ("front" or "back") selects both the upload tag and the card
        // side OCR reads.
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Each value is replaced only when the result carries it, so a result without a
                // name or number keeps values from an earlier scan.
                if (result != null) {

                    if(result.getName()!=null){

                        name=result.getName().toString();
                        tv_card_name.setText(name);
                    }
                    if(result.getIdNumber()!=null){

                        card_id=result.getIdNumber().toString();
                        tv_card_number.setText(card_id);
                    }

                }
            }

            @Override
            public void onError(OCRError error) {

                Throwable th=error.getCause();
                ToastUtil.toast("身份证自动识别失败，请检查网络或照片清晰度"+th);
            }
        });
    }


    /**
     * Base gallery request code. The actual code is this base plus the current picList size, e.g.
     * 1001 with only the placeholder. onActivityResult matches only if the list size has not
     * changed in between.
     */
    private final int REQUEST_CODE_PICTURE = 1000;

    // 选择一张图片，结果在 onActivityResult 中上传
    private void openVideo() {


        // Single-image gallery pick with no camera, GIFs, crop or compression.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(1).previewImage(true).isCamera(false).isGif(false).enableCrop(false).compress(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(picList.size() + REQUEST_CODE_PICTURE);
    }

    /**
     * Same upload flow as uploadPic(String), but first returns on an empty path.
     */
    private void uploadVideo(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return;
        }


        mProcessingDialog.show();


        try {

            // Text after the last dot, e.g. "png" for "img.png". For a path without a dot,
            // lastIndexOf returns -1, so the whole path is used.
            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);

            // 用户ID + 文件名 + 时间戳 作为上传文件名
            String fileName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(filePath) + System.currentTimeMillis() + "." + suffix;

            // This stream is closed only inside the success callback.
            InputStream inputStream = new FileInputStream(filePath);

            BosUtils.uploadFile(inputStream, fileName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // Message 3 carries the URL string to handleMessage, which adds it to picList
                    // on the main thread.
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = url.toString();
                    mainThreadHandler.sendMessage(msg);
                    mProcessingDialog.dismiss();

                }
            });
        } catch (Exception e) {

            ToastUtil.toast("视频上传失败:" + e.getMessage());
            Log.e("视频上传失败", e.getMessage());
            mProcessingDialog.dismiss();
        }

    }

    /**
     * Uploads a gallery attachment. On success, handleMessage adds it to the grid through message
     * 3.
     */
    private void uploadPic(String filePath) {


        mProcessingDialog.show();


        try {

            String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);

            // 用户ID + 文件名 + 时间戳 作为上传文件名
            String fileName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(filePath) + System.currentTimeMillis() + "." + suffix;

            InputStream inputStream = new FileInputStream(filePath);

            BosUtils.uploadFile(inputStream, fileName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = url.toString();
                    mainThreadHandler.sendMessage(msg);
                    mProcessingDialog.dismiss();

                }
            });
        } catch (Exception e) {

            ToastUtil.toast("上传失败:" + e.getMessage());
            Log.e("上传失败", e.getMessage());
            mProcessingDialog.dismiss();
        }

    }

    /**
     * Uploads an ID card photo under a name prefixed with the card tag and ending in ".jpg". On
     * success it stores the trimmed URL in card_hand or card_fron.
     */
    private void uploadPic(File file, String cardType) {
        mProcessingDialog.show();
        try {
            String fileName = cardType + Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + ".jpg";
            InputStream inputStream = new FileInputStream(file.getPath());


            BosUtils.uploadFile(inputStream, fileName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A null URL sends message 0, which only closes the progress dialog.
                    if (url == null) {
                        mainThreadHandler.sendEmptyMessage(0);
                        return;
                    }
                    String tempUrl = url.toString();
                    // Cuts the URL just after its first ".jpg", dropping anything that follows. A
                    // URL ending "x.jpg?k=v" is stored as ending "x.jpg".
                    int index = tempUrl.indexOf(".jpg");
                    String finalUrl = tempUrl.substring(0, index) + ".jpg";

                    // The back tag fills card_hand and sends message 1; any other tag fills
                    // card_fron and sends message 2. Both messages only close the dialog, which
                    // this overload does not dismiss itself on success.
                    if (cardType.equals("company_card_back")) {


                        card_hand = finalUrl;

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);

                    } else {


                        card_fron = finalUrl;
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);
                    }


                }
            });
        } catch (Exception e) {
            mProcessingDialog.dismiss();
        }
    }

    /**
     * Initialises the camera's local quality control with the OCR license. It is called only after
     * token authentication succeeds.
     */
    private void initLicense() {
        CameraNativeHelper.init(getActivity(), OCR.getInstance(getActivity()).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            // Codes 10 to 12 map to fixed messages; any other code is shown as its
                            // number.
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }


                        // The toast is posted to the UI thread with runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toast("本地质量控制初始化错误，错误原因： " + msg);
                            }
                        });
                    }
                });
    }

    /**
     * Authenticates the OCR client with a key pair. Success chains into initLicense, and failure
     * shows a toast on the UI thread.
     */
    private void initAccessToken() {
        OCR.getInstance(getActivity()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {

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

    @Override
    public boolean handleMessage(Message msg) {

        // Messages 0, 1 and 2 only close the progress dialog. Returning false lets Handler run its
        // own handleMessage afterwards, as Handler.Callback defines.
        switch (msg.what) {
            case 0:

                mProcessingDialog.dismiss();
                break;
            // 1 反面
            case 1:


                mProcessingDialog.dismiss();
                break;
            case 2:
                mProcessingDialog.dismiss();
                break;
            case 3:


                int num = picList.size();
                InvoicePicBean invoicePicBean = new InvoicePicBean();
                invoicePicBean.pic = msg.obj.toString();
                invoicePicBean.itemTypes = 0;
                // Inserts at size minus one, before the placeholder: [placeholder] becomes [image,
                // placeholder].
                picList.add(num - 1, invoicePicBean);
                mPicAdapter.notifyDataSetChanged();
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only RESULT_OK is handled. The ID card branch and the gallery branch are separate
            // checks on the request code, and any exception in here is swallowed.
            if (resultCode == Activity.RESULT_OK) {

                if (requestCode == Card&&data!=null) {
                    String contentType = data.getStringExtra("contentType");

                    if (!TextUtils.isEmpty(contentType)) {

                        if ("IDCardFront".equals(contentType)) {

                            String filePath = getSaveFile(getActivity().getApplicationContext(), 1).getAbsolutePath();

                            try (FileInputStream is = new FileInputStream(filePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Decodes the preview at 1/8 width and height, about 1/64 of the
                                // pixels. OCR and upload still use the full file.
                                options.inSampleSize = 8;
                                Bitmap temp = BitmapFactory.decodeStream(new BufferedInputStream(is), null, options);
                                img_id_card.setImageBitmap(temp);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            recIDCard("front", filePath);
                        } else if ("IDCardBack".equals(contentType)) {

                            String filePath = getSaveFile(getActivity().getApplicationContext(), 2).getAbsolutePath();

                            try (FileInputStream is = new FileInputStream(filePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = 8;
                                Bitmap temp = BitmapFactory.decodeStream(new BufferedInputStream(is), null, options);
                                img_id_card_converse.setImageBitmap(temp);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            recIDCard("back", filePath);
                        }
                    }
                }

                // Matches the code openVideo built from the same list size. Only the first
                // selected item is used, and its path goes to uploadPic.
                if (requestCode == REQUEST_CODE_PICTURE + picList.size()) {


                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);

                    String videoPath = media.getPath();
                    uploadPic(videoPath);
                }

            }
        } catch (Exception e) {

        }


    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 117;
    }

    @Override
    public void onClick(View v) {
        // Ignores a second tap that arrives too quickly after the previous one.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.layout_invoice_good:


                // Passes the current item, if any, plus type "2" to the selection panel. The
                // chosen item comes back through InvoiceProjectEvent.
                Bundle bundle = new Bundle();
                if(invoiceGoodBean!=null){
                    bundle.putSerializable("data",invoiceGoodBean);

                }
                bundle.putString("type", "2");
                PanelManage.getInstance().PushView(95, bundle);
                break;
            case R.id.img_id_card:
                goCardCamera();

                break;
            case R.id.img_id_card_converse:
                goCardConverseCamera();
                break;
            case R.id.tv_ok:


                // Used here only to validate the form. The request is rebuilt inside gotoInvoice.
                if (getInvoceReq() == null) {
                    return;
                }
                // A size of 1 means only the placeholder is present, so at least one uploaded
                // attachment is required.
                if (picList.size() <= 1) {
                    ToastUtil.toast("请上传图片");
                    return;
                }
                gotoInvoice();

                break;


        }
    }


    /**
     * Also called after a successful payFee, so it rebuilds and revalidates the request itself.
     * That check also ensures invoiceGoodBean is non-null before goods_id is read.
     */
    private void gotoInvoice() {


        double input_amount_num = Double.valueOf(
                tv_invoice_pirce1.getText().toString());


        InvoiceReq invoiceReq = getInvoceReq();

        if (invoiceReq == null) {
            return;
        }




        // For an input of 100: service fee 3.0, tax 0.99 and price 100.0, each sent as a string.
        double price_fw = decimal(invoice_fw * input_amount_num);
        String price_fw_str = "" + price_fw;

        double shui = calcTaxAmount(input_amount_num);
        String shui_str = "" + shui;
        double price=decimal(input_amount_num);
        String price_str = "" + price;

        String beizhu_str=et_beizhu.getText().toString();
        String fuzhu_str= et_fuzhu.getText().toString();
        String guige_str= et_guige.getText().toString();
        String unit_str= et_unit.getText().toString();
        String phone_str= et_delivery_phone.getText().toString();
        String name_str= et_delivery_name.getText().toString();
        String address_str= et_delivery_address.getText().toString();
        String card_number_str= et_card_number.getText().toString();
        String mail_str= et_mail.getText().toString();
        // Comma-joins the URLs in the order back, front, contract, then attachments. A comma is
        // added only when the builder already has text, giving "b,f,p1" with no leading comma.
        StringBuilder sbUrl =new StringBuilder("");
        if(!TextUtils.isEmpty(card_hand)){

            sbUrl.append(card_hand);
        }
        if(!TextUtils.isEmpty(card_fron)){

            if(!TextUtils.isEmpty(sbUrl)){
                sbUrl.append(",");
            }
            sbUrl.append(card_fron);
        }
        if(!TextUtils.isEmpty(contractUrl)){

            if(!TextUtils.isEmpty(sbUrl)){
                sbUrl.append(",");
            }
            sbUrl.append(contractUrl);
        }
        if(picList!=null){

            for (InvoicePicBean picBean :picList){
                // Entries with an empty pic, such as a placeholder without a URL, are skipped.
                if(TextUtils.isEmpty(picBean.pic)){
                    continue;
                }
                if(!TextUtils.isEmpty(sbUrl)){
                    sbUrl.append(",");
                }
                sbUrl.append(picBean.pic);
            }
        }







        // The reply arrives in apiListener.differenceApplyInvoice.
        mApiService.differenceApplyInvoice("","",
                Constants.userInfoBean.user_id,
                price_fw_str,
                price_str,
                invoiceGoodBean.goods_id,
                shui_str,
                "1",
                beizhu_str,
                fuzhu_str,
                guige_str,
                unit_str,
                sbUrl.toString(),
                phone_str,
                name_str,
                address_str,
                card_number_str,
                mail_str,
                apiListener);
    }


    /**
     * Receives the item chosen on the selection panel. A null bean clears invoiceGoodBean but
     * leaves the shown name, so the next submit asks for an item again.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceProjectEvent msg) {
        invoiceGoodBean = msg.bean;
        if (invoiceGoodBean != null) {
            tv_invoice_good.setText(invoiceGoodBean.goods_name);
        }

    }

    /**
     * Acts only when this screen created a WeChat order and Constants.payPage names this class. It
     * then queries the payment result.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WinXinPaySuccessEvent msg) {
        if (!TextUtils.isEmpty(out_trade_no) && Constants.payPage.equals(getClass().getName())) {
            mApiService.getwxpayResult(out_trade_no, apiListener);
        }
    }

    /**
     * Views are bound before initView uses them, and the handler and dialog are created before
     * anything can start an upload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_difference);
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
        et_card_number = findViewById(R.id.et_card_number);
        et_mail = findViewById(R.id.et_mail);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.layout_invoice_good).setOnClickListener(this);
        findViewById(R.id.img_id_card).setOnClickListener(this);
        findViewById(R.id.img_id_card_converse).setOnClickListener(this);
        initAccessToken();
        mainThreadHandler = new Handler(this);
        initProcessingDialog();

        initView();


        // Asynchronous; the seller data lands in saleBean through apiInvoiceListener.
        IDataApiService.getInstance().sale(Constants.userInfoBean.bill_user_id, apiInvoiceListener);
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR client and the native camera helper set up by initAccessToken and
        // initLicense.
        OCR.getInstance(getActivity()).release();
        CameraNativeHelper.release();

        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            mProcessingDialog = null;
        }
        super.onDestroy();
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(getActivity());
        // Cancelling the dialog only hides it; an upload in progress keeps going.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {


            }
        });
    }


    /**
     * Keeps only a non-null seller response.
     */
    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void sale(SaleBean saleBean) {
            if (saleBean != null) {
                InvoiceDifferenceActivity.this.saleBean = saleBean;
            }
        }
    };

    /**
     * Payment chain: getwxpaymsg stores the trade number and opens WeChat pay. The success event
     * triggers getwxpayResult, which calls payFee, and a successful payFee calls gotoInvoice.
     */
    com.work.network.IDataListener apiListener = new com.work.network.IDataListener() {
        @Override
        public void payFee(BaseResp baseResp) {
            // Status "0" counts as success, here and in differenceApplyInvoice.
            if (baseResp != null && "0".equals(baseResp.getStatus())) {


                gotoInvoice();
            } else {

                ToastUtil.toast("支付失败");
            }
        }

        @Override
        public void getMyWallet(double coin, double platformCommission, int tixian_coins, double can_refund_coins) {
            mBalance = coin;

        }

        @Override
        public void getwxpayResult(boolean isSuccess) {


            if (isSuccess) {
                // Sends the fixed values "10" and "2", with the reply going back to payFee.
                mApiService.payFee(
                        Constants.getUserInfoBean().user_id,
                        String.valueOf(10),
                        "2",
                        apiListener);

            } else {
                ToastUtil.toast("支付失败");
            }

        }

        @Override
        public void getwxpaymsg(WxPayResult result) {

            if (result != null) {

                out_trade_no = result.getOut_trade_no();
                PayUtil.doWinXinPay(getActivity(), result);
            } else {

                ToastUtil.toast("微信支付失败");
            }
        }

        @Override
        public void differenceApplyInvoice(BaseResp baseResp) {
            if (baseResp != null && "0".equals(baseResp.getStatus())) {

                // On success the panel is popped before the toast; on failure the form stays open
                // so the user can retry.
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("开发票成功");

            } else {
                ToastUtil.toast("开发票失败");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the wallet balance into mBalance on every resume.
        mApiService.getMyWallet(Constants.getUserInfoBean().user_id, apiListener);
    }


}
