/*
 * Builds and submits an invoice application for one or more orders passed in as a list of
 * InvoiceBean. On start it loads invoice types and seller data, then fetches a contract URL for
 * each order in turn, each request started by the previous response. The user picks an invoice
 * type and project through pushed panels that answer through EventBus, and photographs both ID
 * card sides, which are uploaded and read by OCR to fill the holder's name and number. Supporting
 * pictures are also uploaded and land in picList ahead of a trailing add entry. Submitting
 * validates the form through the getInvoice*Req builders, derives tax and service fee from the
 * summed order price, and sends differenceApplyInvoice; upload results return to the UI thread
 * through the Handler, and payment callbacks feed back into shared fields.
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
import android.util.Log;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseFragment;
import com.work.common.DeviceUtil;
import com.work.common.PayUtil;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.CustomProgressDialog;
import com.work.components.decoration.GridSpaceItemDecoration;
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
import com.work.ui.invoice.adapter.InvoicePicAdapter;
import com.work.ui.invoice.adapter.InvoicePicBean;
import com.work.ui.register.components.GlideEngine;

import com.luck.picture.lib.PictureSelector;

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
import com.luck.picture.lib.config.PictureMimeType;

/**
 * C端发票开具
 */
public class CInvoiceFragment extends BaseFragment implements Handler.Callback, View.OnClickListener{



    /**
     * Every view field below is looked up again on each onCreateView call, so after a view rebuild
     * they point into the new rootView.
     */
    TextView tv_invoice_type;

    TextView tv_order_id;

    TextView tv_order_name;

    TextView tv_invoice_good;

    /**
     * tv_invoice_pirce and tv_invoice_pirce1 both show the summed order price with a "元" suffix;
     * setTexView writes them only once a type is chosen, and clearView always writes them.
     */
    TextView tv_invoice_pirce;

    TextView tv_invoice_pirce1;

    /**
     * The rate label is only ever set to "*" in this class; the rate itself is shown nowhere here.
     */
    TextView tv_invoice_sss;

    /**
     * Shows the tax from tex(), rewritten on every setTexView call.
     */
    TextView tv_shui;

    /**
     * Shown only when the chosen type text contains "纸质" (paper), together with ll_delivery;
     * hidden for other types and by clearView.
     */
    RelativeLayout ll_deliver_pirce;

    EditText et_guige;
    EditText et_unit;
    LinearLayout ll_delivery;
    LinearLayout ll_mail;
    LinearLayout llcard;
    /**
     * Front-side preview; tapping it starts the front capture. img_id_card_converse does the same
     * for the back side.
     */
    ImageView img_id_card;
    ImageView img_id_card_converse;
    /**
     * Filled from OCR results in recIDCard, so the user does not type them.
     */
    TextView tv_card_number;


    TextView tv_card_name;
    EditText et_beizhu;
    //附注
    EditText et_fuzhu;

    /**
     * Read only in gotoInvoice and sent as card_number; the OCR-read number goes into card_id
     * instead.
     */
    EditText et_card_number;

    EditText et_delivery_name;
    EditText et_delivery_phone;
    EditText et_delivery_address;
    EditText et_mail;
    /**
     * Three-column grid of uploaded pictures followed by the add entry kept last in picList.
     */
    RecyclerView pic_recycler;


    /**
     * Tax rate as a fraction: 0.01 until setTax finds the "差额征收税率" entry. For example, a
     * code_value of "3" becomes 0.03.
     */
    private double invoice_sss = 0.01;

    //开票服务费率
    private double invoice_fw = 0.03;

    /**
     * name and card_id hold the OCR-read holder name and ID number; getInvoiceBuyerReq refuses to
     * build without both.
     */
    private String name;

    private String card_id;
    /**
     * card_fron and card_hand hold the uploaded front and back image URLs cut after ".jpg"; both
     * go into biz_ids and contract_imgs.
     */
    private String card_fron;
    private String card_hand;
   /**
    * Comma-joined contract URLs, appended one order at a time by getContract; it starts empty so
    * the first URL gets no leading comma.
    */
   private String contractUrl = "";
    /**
     * Set by the invoice callback; deleInvoice uses it to withdraw that application after a
     * payment or apply failure.
     */
    private String biz_id;
    /**
     * Wallet total, stored by getMyWallet.
     */
    private double mBalance;

    /**
     * Shared request code for both ID camera launches; onActivityResult tells the sides apart by
     * the returned contentType extra.
     */
    private static final int Card = 102;

    /**
     * Cached across onCreateView calls and cleared in onDestroyView, so each new view lifecycle
     * inflates a fresh layout.
     */
    private View rootView;
    protected EasyPermission mEasyPermission;
    private LayoutInflater inflater;
    private InvoiceTypeBean invoiceTypeBean;
    private InvoiceGoodBean invoiceGoodBean;
    /**
     * File names under the app's files directory; the camera writes there, and onActivityResult
     * reads the same path back through getSaveFile.
     */
    private String pathFront = "front.jpg";
    private String pathBack = "back.jpg";
    /**
     * Order list taken from the arguments; it stays null when the fragment was built without
     * "data".
     */
    private List<InvoiceBean> mData;

    /**
     * Set once the view is inflated; onHiddenChanged refreshes only after this.
     */
    private boolean onCreate = false;
    public CustomProgressDialog mProcessingDialog;
    /**
     * Replaced by the invoiceType response when that is non-null. saleBean starts as an empty
     * bean, so getInvoiceSaleReq can build before the sale response arrives and copies whatever
     * its fields hold.
     */
    private List<InvoiceTypeBean> invoiceTypeList = new ArrayList<>();
    private SaleBean saleBean = new SaleBean();
    /**
     * Created in onActivityCreated; it carries upload results into handleMessage.
     */
    private Handler mainThreadHandler;
    /**
     * Trade number from getwxpaymsg; the payment-success event queries the result only when this
     * is set.
     */
    private String out_trade_no;
    private int payType = 3;
    /**
     * Sent as "18" to payFee once a payment is confirmed.
     */
    private int expressFee = 18;


    private InvoicePicAdapter mPicAdapter;
    /**
     * Rule kept by the code: the last entry is the add entry appended in initView, and uploaded
     * pictures are inserted before it. A size of 1 therefore means no pictures yet.
     */
    private List<InvoicePicBean> picList = new ArrayList<>();

    /**
     * Stores the list as a Serializable under "data"; onViewCreated casts it back to ArrayList, so
     * callers are expected to pass an ArrayList.
     */
    public static CInvoiceFragment newInstance( List<InvoiceBean> data) {
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) data);
        CInvoiceFragment fragment = new CInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cancel listener is empty, so cancelling only closes the dialog while a running upload
     * continues and later dismisses it again.
     */
    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(getActivity());
        //设置取消返回键响应事件
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }




    /**
     * The Handler is built here on the main thread, so it binds to the main looper and
     * handleMessage runs on the UI thread whichever thread the upload callback uses. Both lookups
     * use bill_user_id, and their results arrive in apiInvoiceListener.invoiceType and sale.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainThreadHandler = new Handler(this);
        initProcessingDialog();
        IDataApiService.getInstance().invoiceType(Constants.userInfoBean.bill_user_id,apiInvoiceListener);
        IDataApiService.getInstance().sale(Constants.userInfoBean.bill_user_id,apiInvoiceListener);

    }

    /**
     * Handles both the ID camera result and the gallery pick. Any exception, such as an empty pick
     * result, is swallowed, so a failed pick leaves picList unchanged and shows no message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == Card && data != null) {
                    String contentType = data.getStringExtra("contentType");
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            // Reads the file the camera wrote to getSaveFile(…, 1). inSampleSize 8
                            // decodes each dimension at one eighth, so a 4000x3000 photo previews
                            // at 500x375 while the full file is uploaded.
                            String filePath = getSaveFile(getActivity().getApplicationContext(), 1).getAbsolutePath();
                            try (FileInputStream fis = new FileInputStream(filePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                //设置缩放比例
                                options.inSampleSize = 8;
                                Bitmap resizeBmp = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                                img_id_card.setImageBitmap(resizeBmp);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Runs even if the preview decode failed, because recIDCard opens the
                            // file again itself.
                            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            // Back side: same steps with getSaveFile(…, 2) and the back preview
                            // view.
                            String filePath = getSaveFile(getActivity().getApplicationContext(), 2).getAbsolutePath();
                            try (FileInputStream fis = new FileInputStream(filePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                //设置缩放比例
                                options.inSampleSize = 8;
                                Bitmap resizeBmp = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                                img_id_card_converse.setImageBitmap(resizeBmp);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                        }
                    }
                }
                // Not an else of the camera branch: the picker was opened with picList.size()+1000
                // as its code, which is at least 1001 and so never equals 102. With only the add
                // entry present the code is 1001, and the match uses the list size at return time.
                if (requestCode == picList.size()+1000) {
                    // 图片选择
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // The picker allows exactly one selection, so only the first result is used;
                    // uploadPic adds it later through message 3.
                    LocalMedia media = result.get(0);
                    uploadPic(media.getPath());
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * tv_ok first validates by building the whole request; getInvoceReq shows a toast for the
     * first missing item, so nothing is sent while any check fails.
     */
    @Override
    public void onClick(View view) {
        // Repeated taps within DoubleUtils's window are dropped, so one burst of taps submits once.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ok:
                if(getInvoceReq()==null){
                    return;
                 }
                // A size of 1 or less means only the add entry is present, so at least one
                // uploaded picture is required.
                if(picList.size() <=1){
                    ToastUtil.toast("请上传图片");
                    return;
                }
                gotoInvoice();
                break;
            case R.id.img_id_card:
                goCardCamera();
                break;
            case R.id.img_id_card_converse:
                goCardConverseCamera();
                break;
            // Opens panel 65 in select mode with the current choice, if any; the choice comes back
            // through InvoiceTpeEvent.
            case R.id.layout_invoice_type:
                //类型选择
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelect", true);
                if (invoiceTypeBean != null) {
                    bundle.putSerializable("data", invoiceTypeBean);
                }
                PanelManage.getInstance().PushView(65, bundle);
                break;
            // With orders present it pushes panel 118 with the order list and current project;
            // otherwise it pushes panel 95. Both project event handlers below update
            // invoiceGoodBean.
            case R.id.layout_invoice_good:
                //项目信息
                if (mData != null) {

                    Bundle bundleS = new Bundle();
                    if (invoiceGoodBean != null) {
                        bundleS.putSerializable("cur", invoiceGoodBean);
                    }
                    bundleS.putSerializable("data", (Serializable) mData);
                    bundleS.putString("type", "2");
                    PanelManage.getInstance().PushView(118,bundleS);
                } else {
                    Bundle bundleS = new Bundle();
                    if (invoiceGoodBean != null) {
                        bundleS.putSerializable("data", invoiceGoodBean);
                    }
                    bundleS.putString("invoice_project", mData != null ? mData.get(0).invoice_project : null);
                    bundleS.putString("type", "2");
                    PanelManage.getInstance().PushView(95,bundleS);
                }
        }

    }

    /**
     * Requests the contract for one order. The getContract callback appends the URL and calls this
     * for the next order, so the orders are handled one after another starting from mData.get(0)
     * in onViewCreated.
     */
    private void doContract(InvoiceBean invoiceBean){

        mApiService.getContract(invoiceBean.orderId, invoiceBean.workout_user,invoiceBean.recruit_user,invoiceBean.industry,invoiceBean.work_type, invoiceBean.pirce, apiListener);

    }

    /**
     * Uploads the image and starts OCR on it at once. The "company_card_fron" or
     * "company_card_back" prefix also decides which URL field the upload fills. OCR uses direction
     * detection and quality 40. Only non-null result fields overwrite name and card_id, so a field
     * the result lacks keeps its earlier value.
     */
    private void recIDCard(String idCardSide, final String filePath) {
        File file = new File(filePath);
        if (IDCardParams.ID_CARD_SIDE_FRONT.equals(idCardSide)) {
            uploadPic(file, "company_card_fron");
        } else {
            uploadPic(file, "company_card_back");
        }
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量
        param.setImageQuality(40);
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if ((result.getName() != null)) {
                        name = result.getName().toString();
                        tv_card_name.setText(name);
                    }
                    if ((result.getIdNumber() != null)) {
                        card_id = result.getIdNumber().toString();
                        tv_card_number.setText(card_id);
                    }
                }

            }

            @Override
            public void onError(OCRError error) {
                error.getCause();
                // The toast appends the error's cause to the fixed message, so the underlying
                // reason is visible to the user.
                String msg = "身份证自动识别失败，请检查网络或照片清晰度" + error.getCause();
                ToastUtil.toast(msg);

            }
        });
    }

    /**
     * Side 1 gives the front file; any other value gives the back file.
     */
    private File getSaveFile(Context context, int side) {
        if (side == 1) {
            return new File(context.getFilesDir(), pathFront);
        } else {
            return new File(context.getFilesDir(), pathBack);
        }
    }

    /**
     * Back-side capture: asks for camera and storage permission, and on grant opens CameraActivity
     * writing into back.jpg with native scanning and manual mode on. Launch errors are swallowed,
     * and a denial does nothing beyond the base class.
     */
    private void goCardConverseCamera() {
        mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)//具体申请的权限
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明","获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))//权限使用说明
                .mResult(new EasyPermissionResult() {
                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                        return super.onDismissAsk(requestCode, perms);
                    }

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        try {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                    getSaveFile(getActivity(), 2).getAbsolutePath());
                            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                                    true);
                            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                                    true);
                            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                    CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                            startActivityForResult(intent, Card);
                        } catch (Exception ex) {

                        }
                    }


                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                        super.onPermissionsDismiss(requestCode, perms);
                    }
                })
        ;
        //申请权限
        mEasyPermission.requestPermission();
    }

    /**
     * Front-side twin of goCardConverseCamera, writing into front.jpg with the front content type
     * under the same request code.
     */
    private void goCardCamera() {
        mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)//具体申请的权限
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明","获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))//权限使用说明
                .mResult(new EasyPermissionResult() {
                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                        return super.onDismissAsk(requestCode, perms);
                    }

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        try {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                    getSaveFile(getActivity(), 1).getAbsolutePath());
                            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                                    true);
                            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                                    true);
                            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                            startActivityForResult(intent, Card);
                        } catch (Exception ex) {

                        }
                    }


                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                        super.onPermissionsDismiss(requestCode, perms);
                    }
                })
        ;
        //申请权限
        mEasyPermission.requestPermission();
    }


    /**
     * 初始化界面
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order labels and the first contract request run only when the arguments carry data;
        // initView runs either way.
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            mData = (ArrayList<InvoiceBean>) this.getArguments().getSerializable("data");
            tv_order_id.setText(getOrderId());
            tv_order_name.setText(getOrderName());
            doContract(mData.get(0));
        }
        initView();
    }
    /**
     * Sums the pirce strings each time it is called. A parse failure ends the loop and keeps the
     * partial sum, so "10", "x", "5" gives 10.0; a null mData gives 0.
     */
    private double getOrderPirce() {
        double mPirce = 0;
        try {
            for (InvoiceBean invoiceBean : mData) {
                mPirce += Double.valueOf(invoiceBean.pirce);
            }
        } catch (Exception e) {

        }
        return mPirce;
    }

    /**
     * Joins the order names with commas, adding no comma before the first: "A", "B" gives "A,B". A
     * null mData gives "".
     */
    private String getOrderName() {
        String mName = "";
        try {
            for (InvoiceBean invoiceBean : mData) {
                if (!TextUtils.isEmpty(mName)) {
                    mName = mName + ",";
                }
                mName = mName + invoiceBean.orderName;
            }
        } catch (Exception e) {

        }
        return mName;
    }

    /**
     * Resets the project, labels, ID data and delivery fields. It leaves invoiceTypeBean, picList
     * and contractUrl as they are.
     */
    public void clearView(){
        invoiceGoodBean = null;
        tv_invoice_type.setText("");
        tv_invoice_good.setText("");
        tv_invoice_pirce1.setText(getOrderPirce() + "元");
        tv_invoice_pirce.setText(getOrderPirce() + "元");
        tv_invoice_sss.setText("*");
        tv_shui.setText("");
        et_guige.setText("");
        et_unit.setText("");
        ll_deliver_pirce.setVisibility(View.GONE);
        /**
         * 开票人信息
         */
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

        /**
         * 收件人
         */
        ll_delivery.setVisibility(View.GONE);
        et_delivery_name.setText("");
        et_delivery_phone.setText("");
        et_delivery_address.setText("");
        et_fuzhu.setText("");
    }



    /**
     * Same join as getOrderName but over orderId; the result is sent as order_id.
     */
    private String getOrderId() {
        String mId = "";
        try {
            for (InvoiceBean invoiceBean : mData) {
                if (!TextUtils.isEmpty(mId)) {
                    mId = mId + ",";
                }
                mId = mId + invoiceBean.orderId;
            }
        } catch (Exception e) {

        }
        return mId;
    }

    /**
     * Sets up the picture grid, appends the add entry and wires delete and add: delete removes the
     * entry from picList, and add opens the picker. It ends with setTexView to show the initial
     * tax.
     */
    private void initView(){

        pic_recycler.setLayoutManager(new GridLayoutManager(context, 3));
        // Adds the spacing decoration only once, so a reused RecyclerView does not stack spacing.
        if(pic_recycler.getItemDecorationCount() ==0){
            pic_recycler.addItemDecoration(new GridSpaceItemDecoration(3, DeviceUtil.dp2px(getActivity(),10), DeviceUtil.dp2px(getActivity(),10)));
        }

        // This entry must stay last: handleMessage inserts before it, and getContractInfoReq
        // leaves out the final index.
        picList.add(new InvoicePicBean());
        mPicAdapter = new InvoicePicAdapter(getActivity(),picList);
        pic_recycler.setAdapter(mPicAdapter);
        mPicAdapter.setListener(new InvoicePicAdapter.IListAdapterListener() {
            @Override
            public void onDeleClick(InvoicePicBean invoicePicBean) {

                picList.remove(invoicePicBean);
                mPicAdapter.notifyDataSetChanged();

            }

            @Override
            public void onAddClick(InvoicePicBean invoicePicBean) {

                openVideo();
            }
        });

        setTexView();

    }
    /**
     * Opens the image gallery for exactly one picture, with no camera, crop or compression; the
     * request code is tied to the current picList size, which onActivityResult matches.
     */
    private void openVideo() {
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
                .forResult(picList.size()+1000);
    }
    /**
     * 选择图片并上传
     */
    private void uploadPic(String uri) {
        // The file is named from the user id, BosUtils.getFileName, the current millis and the
        // original extension. On success it closes the stream, posts the URL as message 3 and
        // dismisses the dialog. Errors before the upload, such as a missing file, show a toast and
        // dismiss the dialog.
        mProcessingDialog.show();
        try {
            String fileType = uri.substring(uri.lastIndexOf(".") + 1);
            // The second "+" is a unary plus, so the millis are simply appended as digits.
            String fileName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(uri)
                    + +System.currentTimeMillis() + "." + fileType;
            final InputStream input = new FileInputStream(uri);
            BosUtils.uploadFile(input, fileName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        input.close();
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
     * Uploads an ID card image under a name starting with prefix s. A null URL posts message 0.
     * Otherwise the URL is stored in card_hand for the back or card_fron for the front, and
     * message 1 or 2 closes the dialog.
     */
    private void uploadPic(File file, String s) {
        mProcessingDialog.show();
        try {
            String fileName = s + Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath())
                    + +System.currentTimeMillis() + ".jpg";
            final InputStream input = new FileInputStream(file.getPath());
            BosUtils.uploadFile(input, fileName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String fullUrl = "";
                    if (url != null) {
                        fullUrl = url.toString();
                    } else {
                        mainThreadHandler.sendEmptyMessage(0);
                        return;
                    }

                    // Keeps everything up to and including the first ".jpg", so "x/ab.jpg?sig=1"
                    // becomes "x/ab.jpg".
                    String subUrl = fullUrl.substring(0, fullUrl.indexOf(".jpg")) + ".jpg";

                    if (s.equals("company_card_back")) {
                        card_hand = subUrl;
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);
                    } else {
                        card_fron = subUrl;
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);
                    }
                }
            });
        } catch (Exception e) {
            ToastUtil.toast("上传失败:" + e.getMessage());
            mProcessingDialog.dismiss();
        }
    }


    /**
     * Takes the first "差额征收税率" entry and divides its value by 100; with no such entry, the
     * previous rate stays.
     */
    private void setTax() {

        for(TaxRateBean bean :Constants.TaxRateList){
            if(bean.code_name.equals("差额征收税率")){
                invoice_sss = Double.valueOf(bean.code_value)/100;
                break;
            }
        }

    }

    /**
     * Tax contained in a tax-inclusive price: price minus price/(1+rate). With a price of 101 and
     * a rate of 0.01, 101 - 100 gives 1.0, which is then passed through Tools.decimal with 2
     * places.
     */
    private double tex(){

        double pirce = getOrderPirce();
        double mTax = pirce - pirce/(1+invoice_sss);
        mTax = Tools.decimal(mTax,2);
        return mTax;
    }

    /**
     * Recomputes the rate and tax label on every call, then sets visibility and price labels for
     * the chosen type; with no type chosen, those stay as they are.
     */
    private void setTexView() {

        setTax();
        tv_invoice_sss.setText("*");
        tv_shui.setText(tex() + "元");
        if(invoiceTypeBean != null){
            // Paper types show the delivery fee and address sections; other types hide them. The
            // ID card section is shown in both cases.
            if(invoiceTypeBean.type.contains("纸质")){
                ll_deliver_pirce.setVisibility(View.VISIBLE);
                ll_delivery.setVisibility(View.VISIBLE);
                llcard.setVisibility(View.VISIBLE);

            }
            else{
                ll_deliver_pirce.setVisibility(View.GONE);
                ll_delivery.setVisibility(View.GONE);
                llcard.setVisibility(View.VISIBLE);

            }
            tv_invoice_pirce1.setText(getOrderPirce() + "元");
            tv_invoice_pirce.setText(getOrderPirce() + "元");
        }


    }

    //开票
    private void gotoInvoice() {
        // A zero sum, from no orders or unparsable prices, stops here silently. setPayPage records
        // this fragment as the paying page so that a later WinXinPaySuccessEvent is handled here.
        if(getOrderPirce()==0){
            return ;
        }
        setPayPage();
        // Validates again, which also guarantees invoiceGoodBean is non-null before goods_id is
        // read below.
        if(getInvoceReq()!=null){

            // Service fee at invoice_fw: a 250 total gives 7.5.
            double feeSum = getOrderPirce() * invoice_fw;
            feeSum = Tools.decimal(feeSum,2);
            String fee = feeSum+"";

            String tax = tex()+"";
            String product_price = Tools.decimal(getOrderPirce(),2)+"";

            String memo = et_beizhu.getText().toString();//备注
            String postscript = et_fuzhu.getText().toString();//附注
            String product_type = et_guige.getText().toString();//规格
            String product_unit = et_unit.getText().toString();//单位

            String biz_ids = "";

            String receiver_phone = et_delivery_phone.getText().toString();
            String receiver_name = et_delivery_name.getText().toString();
            String receiver_address = et_delivery_address.getText().toString();
            String card_number = et_card_number.getText().toString();
            String sale_mail = et_mail.getText().toString();


            // biz_ids joins, comma-separated and in this order: back image, front image, contract
            // URLs, then every uploaded picList entry. Empty values are skipped.
            if (!TextUtils.isEmpty(card_hand)) {
                biz_ids = biz_ids+card_hand;
            }

            if (!TextUtils.isEmpty(card_fron)) {
                if(!TextUtils.isEmpty(biz_ids)){
                    biz_ids = biz_ids + ",";
                }
                biz_ids = biz_ids+card_fron;
            }

            //合同地址
            if(!TextUtils.isEmpty(contractUrl)){
                if(!TextUtils.isEmpty(biz_ids)){
                    biz_ids = biz_ids + ",";
                }
               biz_ids = biz_ids + contractUrl;
            }

           // Entries without a pic are skipped, so only uploaded pictures are joined.
           if(picList != null){
               for(InvoicePicBean invoicePicBean:picList){
                   if (TextUtils.isEmpty(invoicePicBean.pic)) {
                       continue;
                   }
                   if (!TextUtils.isEmpty(biz_ids)) {
                       biz_ids = biz_ids+",";
                   }
                   biz_ids = biz_ids+invoicePicBean.pic;
               }
           }

            String order_id = getOrderId();

            // The first order's order_type is used for the whole batch, and the joined ids cover
            // every order.
            mApiService.differenceApplyInvoice(order_id,mData.get(0).order_type, Constants.userInfoBean.user_id, fee, product_price, invoiceGoodBean.goods_id, tax, "1", memo, postscript, product_type, product_unit,biz_ids, receiver_phone, receiver_name, receiver_address, card_number, sale_mail, apiListener);

        }
    }


    /**
     * 固定设置为增值税纸质普通发票
     */
    private InvoiceInfoReq getInvoiceInfoReq(){
        // A chosen type is required, but the sent type id and name are fixed to "1" and the paper
        // ordinary VAT invoice whatever type was picked. The totals are the summed price to 2
        // places and tex(). It returns null with a toast when no type is chosen.
        InvoiceInfoReq infoReq = null;

        if(invoiceTypeBean != null){
            infoReq = new InvoiceInfoReq();
            infoReq.invoice_type_id = "1";
            infoReq.invoice_type_name = "增值税纸质普通发票";
            double pirce = getOrderPirce();
            infoReq.total_count = "1";
            infoReq.memo = et_beizhu.getText().toString();
            infoReq.total_fee = Tools.decimal(pirce,2)+"";
            infoReq.total_tax_fee = tex() + "";

        }else{

            ToastUtil.toast("请选择发票类型");
        }


        return infoReq;
    }
    /**
     * One goods line covers the whole price with count "1" and zero discount and deduction; the
     * rate goes as text, so 0.01 becomes "0.01". It returns null with a toast when no project is
     * chosen.
     */
    private InvoiceGoodReq getInvoiceGoodReq(){
        InvoiceGoodReq goodReq = null;
        if(invoiceGoodBean != null){
            goodReq = new InvoiceGoodReq();
            goodReq.goods_id = invoiceGoodBean.goods_id;
            goodReq.goods_name = invoiceGoodBean.goods_name;

            double pirce = getOrderPirce();

            goodReq.fee = Tools.decimal(pirce,2) +"";
            goodReq.tax_rate = Tools.decimal(invoice_sss,2) +"";
            goodReq.product_type = et_guige.getText().toString();
            goodReq.product_unit = et_unit.getText().toString();

            goodReq.tax_fee = tex()+"";
            goodReq.product_price = Tools.decimal(pirce,2)+"";
            goodReq.count_amount = "1";
            goodReq.discount = "0";
            goodReq.deduction = "0";
            goodReq.deduction_rate = "0";
        }else{
            ToastUtil.toast("请选择发票项目");
        }
        return goodReq;
    }
    /**
     * Puts the whole tax in z_tax with tag "1" and zero for the other parts; this builder never
     * returns null.
     */
    private InvoiceTaxReq getInvoiceTaxReq(){
        InvoiceTaxReq taxReq = new InvoiceTaxReq();
        taxReq.z_tax =  tex()+"";
        taxReq.tax_tag = "1";
        taxReq.f_tax = "0";
        taxReq.g_tax = "0";
        taxReq.gc_tax = "0";
        return taxReq;
    }
    /**
     * Image order: back, front, the comma-joined contract URLs as one entry, then the pictures.
     * The loop stops one short of picList's end to leave out the add entry. payment_imgs is sent
     * as an empty list.
     */
    private ContractInfoReq getContractInfoReq(){
        ContractInfoReq contractInfoReq = new ContractInfoReq();
        contractInfoReq.contract_imgs = new ArrayList<>();
        if(!TextUtils.isEmpty(card_hand)){
            contractInfoReq.contract_imgs.add(card_hand);
        }
        if(!TextUtils.isEmpty(card_fron)){
            contractInfoReq.contract_imgs.add(card_fron);
        }
        if(!TextUtils.isEmpty(contractUrl)){
            contractInfoReq.contract_imgs.add(contractUrl);
        }
        for(int i=0 ;i<picList.size()-1;i++){
            contractInfoReq.contract_imgs.add(picList.get(i).pic);
        }
      contractInfoReq.payment_imgs = new ArrayList<>();
        return contractInfoReq;
    }
    /**
     * is_deivery is always "1". Paper types require recipient name, phone and address, checked in
     * that order, and send an empty mail. Other types require an email and blank the postal
     * fields. The first missing value returns null with a toast.
     */
    private InvoiceDeliveryReq getInvoiceDeliveryReq(){
        InvoiceDeliveryReq deliveryReq = null;
        if(invoiceTypeBean != null){

            deliveryReq = new InvoiceDeliveryReq();
            deliveryReq.is_deivery = "1";
            if(invoiceTypeBean.type.contains("纸质") ){
                if(TextUtils.isEmpty(et_delivery_name.getText().toString())){
                    ToastUtil.toast("请填写收件人姓名");
                    return null ;
                }
                if(TextUtils.isEmpty(et_delivery_phone.getText().toString())){
                    ToastUtil.toast("请填写收件人电话");
                    return null;
                }
                if(TextUtils.isEmpty(et_delivery_address.getText().toString())){
                    ToastUtil.toast("请填写收件人地址");
                    return null;
                }

                deliveryReq.receiver_name = et_delivery_name.getText().toString();
                deliveryReq.receiver_phone = et_delivery_phone.getText().toString();
                deliveryReq.receiver_address = et_delivery_address.getText().toString();
                deliveryReq.receiver_mail = "";
            }else{

                if(TextUtils.isEmpty(et_mail.getText().toString())){
                    ToastUtil.toast("请填写收件人邮箱");
                    return null;
                }
                deliveryReq.receiver_mail = et_mail.getText().toString();
                deliveryReq.receiver_name = "";
                deliveryReq.receiver_phone = "";
                deliveryReq.receiver_address = "";
            }

        }else{
            ToastUtil.toast("请选择发票类型");
        }


        return deliveryReq;
    }

    /**
     * Requires the OCR name and ID number. It reads invoiceTypeBean.type without a null check and
     * relies on getInvoceReq calling getInvoiceInfoReq first, which stops when no type is chosen.
     * Paper types require the delivery phone and use it as the buyer phone; others use the account
     * mobile. buyer_amount is the unrounded sum as text, for example "250.0".
     */
    private InvoiceBuyerReq getInvoiceBuyerReq(){
        InvoiceBuyerReq invoiceBuyerReq = null;
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(card_id)){

            if(invoiceTypeBean.type.contains("纸质") ){
                if(TextUtils.isEmpty(et_delivery_phone.getText().toString())){
                    ToastUtil.toast("请输入手机号");
                    return null;
                }

            }
            invoiceBuyerReq = new InvoiceBuyerReq();
            invoiceBuyerReq.buyer_org_name = Constants.userInfoBean.user_name;
            invoiceBuyerReq.is_org = "0";
            invoiceBuyerReq.buyer_user_name = name;
            invoiceBuyerReq.buyer_user_idcard = card_id;
            if(invoiceTypeBean.type.contains("纸质")){
                invoiceBuyerReq.buyer_user_phone = et_delivery_phone.getText().toString();
            }else{
                invoiceBuyerReq.buyer_user_phone = Constants.userInfoBean.mobile;
            }

            invoiceBuyerReq.buyer_org_tax_id = "";
            invoiceBuyerReq.buyer_org_id = "1";
            invoiceBuyerReq.buyer_org_phone = "";
            invoiceBuyerReq.buyer_org_address = "";
            invoiceBuyerReq.buyer_org_bank = "";
            invoiceBuyerReq.buyer_org_bank_account = "";
            invoiceBuyerReq.buyer_amount = getOrderPirce()+"";
            invoiceBuyerReq.buyer_email = "";
        }else{
            ToastUtil.toast("请上传身份证照片");
        }
        return invoiceBuyerReq;
    }
    /**
     * Seller fields are copied from the last sale response, and the seller user comes from the
     * logged-in bill user.
     */
    private InvoiceSaleReq getInvoiceSaleReq(){
        InvoiceSaleReq invoiceSaleReq = new InvoiceSaleReq();
        invoiceSaleReq.sale_tax_id = saleBean.sale_org_tax_id ;
        invoiceSaleReq.sale_org_id = saleBean.org_id ;
        invoiceSaleReq.sale_org_name = saleBean.sale_org_name ;
        invoiceSaleReq.sale_org_phone = saleBean.sale_org_phone ;
        invoiceSaleReq.sale_org_address = saleBean.sale_org_address ;
        invoiceSaleReq.sale_org_deposit_bank = saleBean.sale_org_bank ;
        invoiceSaleReq.sale_org_bank_account = saleBean.sale_org_bank_account ;
        invoiceSaleReq.sale_email = "";
        invoiceSaleReq.sale_user_id = Constants.userInfoBean.bill_user_id;
        invoiceSaleReq.sale_dept_id = "";
        invoiceSaleReq.sale_user_name = Constants.userInfoBean.user_name;
        return invoiceSaleReq;
    }

    //根据当前发票项目，生成发票信息
    private InvoiceReq getInvoceReq(){
        // The order of checks decides which toast the user sees: type, then ID card, delivery
        // fields and finally project. Each builder shows its own toast, so this method just
        // returns null. The type check must come before the buyer builder, which dereferences the
        // type.
        InvoiceReq invoiceReq = null;

        InvoiceInfoReq invoiceInfoReq = getInvoiceInfoReq();
        if(invoiceInfoReq == null){

            return null;
        }
        InvoiceBuyerReq invoiceBuyerReq = getInvoiceBuyerReq();
        if(invoiceBuyerReq == null ){
            return null;
        }

        InvoiceSaleReq invoiceSaleReq = getInvoiceSaleReq();
        if(invoiceSaleReq == null){
            return null;
        }

        InvoiceDeliveryReq deliveryReq = getInvoiceDeliveryReq();
        if(deliveryReq == null){
            return null;
        }

        InvoiceTaxReq taxReq = getInvoiceTaxReq();
        if(taxReq == null){
            return null;
        }

        ContractInfoReq contractInfoReq = getContractInfoReq();
        if(contractInfoReq == null){
            return null;
        }


            InvoiceGoodReq invoiceGoodReq = getInvoiceGoodReq();
            if(invoiceGoodReq == null){
                return null;
            }
            List<InvoiceGoodReq> goodReqList = new ArrayList<>();
            goodReqList.add(invoiceGoodReq);

            invoiceReq = new InvoiceReq();
            invoiceReq.buyer_info = invoiceBuyerReq;
            invoiceReq.sale_info = invoiceSaleReq;
            invoiceReq.delivery_info = deliveryReq;
            invoiceReq.tax_info = taxReq;
            invoiceReq.invoice_info = invoiceInfoReq;
            invoiceReq.contract_info = contractInfoReq;

            invoiceReq.goods_info = goodReqList;

            // Types containing "自然人" get the fixed postscript marker; other types send the user's
            // 附注 text.
            if(invoiceTypeBean.type.contains("自然人")){
                invoiceReq.postscript = "*自然人代开*";
            } else{
                invoiceReq.postscript = et_fuzhu.getText().toString();
                }
            invoiceReq.is_edit = "0";
            // Timestamp of the moment of building, in the given pattern.
            invoiceReq.ts = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss");

        return invoiceReq;
    }



    /**
     * Reuses the cached rootView when there is one, but rebinds every view field and click
     * listener on each call. After onDestroyView clears the cache, the next call inflates a fresh
     * layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_c_invoice, container, false);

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
        //快递的布局

        ll_deliver_pirce = (RelativeLayout) rootView.findViewById(R.id.ll_deliver_pirce);
        //身份证
        llcard = (LinearLayout) rootView.findViewById(R.id.llcard);
        img_id_card = (ImageView) rootView.findViewById(R.id.img_id_card);
        img_id_card_converse = (ImageView) rootView.findViewById(R.id.img_id_card_converse);
        tv_card_number = (TextView) rootView.findViewById(R.id.tv_card_number);
        tv_card_name = (TextView) rootView.findViewById(R.id.tv_card_name);
        et_beizhu = (EditText) rootView.findViewById(R.id.et_beizhu);
        et_mail = (EditText) rootView.findViewById(R.id.et_mail);

        //邮箱
        ll_mail = (LinearLayout) rootView.findViewById(R.id.ll_mail);
        //物流信息
        ll_delivery = (LinearLayout) rootView.findViewById(R.id.ll_delivery);
        et_delivery_name = (EditText) rootView.findViewById(R.id.et_delivery_name);
        et_delivery_phone = (EditText) rootView.findViewById(R.id.et_delivery_phone);
        et_delivery_address = (EditText) rootView.findViewById(R.id.et_delivery_address);
        et_fuzhu = (EditText) rootView.findViewById(R.id.et_fuzhu);

        et_card_number = (EditText) rootView.findViewById(R.id.et_card_number);

        pic_recycler = (RecyclerView) rootView.findViewById(R.id.pic_recycler);

        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);

        rootView.findViewById(R.id.img_type1).setOnClickListener(this);

        rootView.findViewById(R.id.layout_invoice_type).setOnClickListener(this);

        rootView.findViewById(R.id.layout_invoice_good).setOnClickListener(this);

        rootView.findViewById(R.id.img_id_card).setOnClickListener(this);

        rootView.findViewById(R.id.img_id_card_converse).setOnClickListener(this);

        onCreate = true;
        return rootView;
    }

    /**
     * Closes the dialog and drops the reference before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            mProcessingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Detaches the cached root from its parent, ignoring errors such as a missing parent, then
     * clears it so onCreateView inflates again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {

        }
        rootView = null;

    }

    /**
     * 重新显示时刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again after its view exists, it calls onResume directly to
        // refresh.
        super.onHiddenChanged(hidden);
        if (!hidden && onCreate) {
            onResume();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stores the chosen type, shows its text and recomputes the view; the event bean is read at
     * once, so it must be non-null.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceTpeEvent event) {
        invoiceTypeBean = event.bean;
        tv_invoice_type.setText(invoiceTypeBean.type);
        setTexView();
    }

    /**
     * The bean is assigned even when null, which clears the selection without changing the label;
     * only a non-null bean refreshes the label and tax.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceProjectEvent event) {
        invoiceGoodBean = event.bean;
        if(invoiceGoodBean != null){
            tv_invoice_good.setText(invoiceGoodBean.goods_name);
            setTexView();
        }
    }

    /**
     * Same handling as the project event, for goods picked through InvoiceGoodEvent.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceGoodEvent event) {
        invoiceGoodBean = event.bean;
        if(invoiceGoodBean != null){
            tv_invoice_good.setText(invoiceGoodBean.goods_name);
            setTexView();
        }
    }

    /**
     * Receives invoice-service responses for the type list, seller data, application id and
     * withdrawal.
     */
    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void invoiceType(List<InvoiceTypeBean> data) {
            if(data != null){
                invoiceTypeList = data;
            }
        }

        @Override
        public void invoiceDele(BaseInvoiceResp data) {

        }

        // Needs a non-empty id and a chosen type. It keeps the id in biz_id for later withdrawal
        // and sends applyProInvoice with the 3% fee, using empty strings for blank delivery fields
        // and email. Otherwise it shows the failure toast.
        @Override
        public void invoice(String bizId) {
            //开票
            if(!TextUtils.isEmpty(bizId) && invoiceTypeBean != null){
                biz_id = bizId;


                double feeSum = getOrderPirce() * invoice_fw;
                feeSum = Tools.decimal(feeSum,2);
                String mamount = feeSum+"";
                String mail = "";

                String tel = "";
                String receiver = "";
                String address = "";


                if (!TextUtils.isEmpty(et_delivery_phone.getText())) {
                    tel = et_delivery_phone.getText().toString();
                }

                if (!TextUtils.isEmpty(et_delivery_name.getText())) {
                    receiver = et_delivery_name.getText().toString();

                }

                if (!TextUtils.isEmpty(et_delivery_address.getText())) {
                    address = et_delivery_address.getText().toString();

                }

                if (!TextUtils.isEmpty(et_mail.getText())) {
                    mail = et_mail.getText().toString();

                }


                mApiService.applyProInvoice(biz_id, getOrderId(),mData.get(0).order_type, Constants.getUserInfoBean().user_id,  mamount,invoiceGoodBean.goods_id, tel, receiver, address,mail, apiListener);

            }else{
                ToastUtil.toast("开票失败");
            }

        }

        // A null response keeps the earlier saleBean.
        @Override
        public void sale(SaleBean data) {
            if(data != null){
                saleBean = data;
            }
        }
    };
    /**
     * Receives main API responses. The payment chain runs getwxpaymsg, then the payment app, then
     * WinXinPaySuccessEvent, then getwxpayResult, then payFee, then gotoInvoice.
     */
    com.work.network.IDataListener apiListener = new com.work.network.IDataListener() {
        @Override
        public void getwxpaymsg(WxPayResult data) {
            // Stores the trade number before launching the payment so the success event can query
            // it. A null response shows a toast and withdraws the biz_id application.
            if(data != null){
                out_trade_no = data.getOut_trade_no();
                PayUtil.doWinXinPay(getActivity(), data);

            }else{
                ToastUtil.toast("微信支付失败");
                deleInvoice();
            }
        }

        @Override
        public void getwxpayResult(boolean msg) {
            // A confirmed payment charges expressFee as "18" with type "2"; an unconfirmed one
            // withdraws the application.
            if (msg) {
                mApiService.payFee(Constants.getUserInfoBean().user_id,expressFee+"","2",apiListener);
            } else {
                ToastUtil.toast("支付失败");
                deleInvoice();
            }
        }

        @Override
        public void payFee(BaseResp baseResp) {
            // Status "0" counts as success; only then is the invoice submitted.
            if(baseResp != null && "0".equals(baseResp.getStatus())){
               gotoInvoice();
            }
            else{
                ToastUtil.toast("支付失败");
            }
        }

        @Override
        public void differenceApplyInvoice(BaseResp baseResp) {
            // On status "0" the panel is closed; any other result leaves the form open with a
            // failure toast.
            if(baseResp != null && "0".equals(baseResp.getStatus())){
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("开发票成功");
            }
            else{
                ToastUtil.toast("开发票失败");

            }
        }

        @Override
        public void getContract(String url,String work_id) {
            if(!TextUtils.isEmpty(url)){
                if(!TextUtils.isEmpty(contractUrl)){
                    contractUrl = contractUrl + ",";
                }
                contractUrl = contractUrl + url;
            }

            for(int i=0;i< mData.size();i++){
                if(mData.get(i).work_id.equals(work_id)){
                    if(i== mData.size()-1){
                        return;
                    }
                    doContract(mData.get(i+1));
                }
            }




        }

        @Override
        public void applyInvoice(BaseResp baseResp) {
            // Success shows a long toast for 8000 ms and closes the panel; failure withdraws the
            // application.
            if(baseResp != null && "0".equals(baseResp.getStatus())){

                ToastUtil.toast("支付成功,请在首页+页面中查看发票信息\n开票时间是2-3工作日",8000);
                PanelManage.getInstance().PopView(null);
            }
            else{
                ToastUtil.toast("发票开失败");
                deleInvoice();
            }
        }

        @Override
        public void getMyWallet(double all_balance, double withdraw_cash_balance, int status, double no_check_balance) {
            mBalance = all_balance;
        }
    };

    /**
     * Withdraws using the current biz_id; the invoiceDele response is not acted on.
     */
    private void deleInvoice(){
        IDataApiService.getInstance().invoiceDele(Constants.userInfoBean.bill_user_id, biz_id,apiInvoiceListener);
    }

    /**
     * The stored class name is what the payment-success handler compares against.
     */
    private void setPayPage(){
        Constants.payPage = this.getClass().getName();
    }

    /**
     * Acts only when this fragment started the payment and a trade number exists.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WinXinPaySuccessEvent event) {
        //微信支付完成
        if (!TextUtils.isEmpty(out_trade_no) && Constants.payPage.equals(this.getClass().getName())) {
            mApiService.getwxpayResult(out_trade_no, apiListener);
        }
    }

    /**
     * Codes 0 (null upload URL), 1 (back uploaded) and 2 (front uploaded) only close the dialog.
     * Code 3 inserts a gallery picture before the add entry and refreshes the grid. It returns
     * false in every case.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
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
                // With only the add entry, the size is 1 and the insert goes at 0, giving
                // [picture, add entry].
                int position = picList.size();
                InvoicePicBean invoicePicBean = new InvoicePicBean();
                invoicePicBean.pic = msg.obj.toString();
                invoicePicBean.itemTypes = 0;
                picList.add(position-1,invoicePicBean);
                mPicAdapter.notifyDataSetChanged();


                break;
        }
        return false;
    }




}
