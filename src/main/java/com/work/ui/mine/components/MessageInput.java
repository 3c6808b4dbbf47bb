/*
 * A chat input bar that inflates its own layout and hands finished content to an IInputListener.
 * Typing swaps the add button for the send button, and send passes the text on and clears the
 * field. The picture button opens a single-image picker with request code 1. The host must forward
 * onActivityResult here so the chosen file is uploaded with BosUtils, and the resulting URL comes
 * back through the Handler as message 0 and reaches onAddPic. Order and product selections open
 * other panels; their results return through orderInput and productInput.
 */
package com.work.ui.mine.components;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.model.bean.RecruiBean;
import com.work.model.shopBean.MerchantBean;
import com.work.panel.PanelManage;
import com.work.ui.register.components.GlideEngine;

import com.luck.picture.lib.PictureSelector;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import com.luck.picture.lib.config.PictureMimeType;

public class MessageInput extends RelativeLayout implements Handler.Callback {
    private Context mContext;
    private InputMethodManager imm = null;
    private EditText editText;
    private ImageView imgAdd;
    private TextView tvSend;
    private LinearLayout llAnnex;
    private ImageView imgAddPic;
    private ImageView imgAddOrder;
    private ImageView imgAddProduct;
    private IInputListener listener;
    private CustomProgressDialog mProcessingDialog;
    /**
     * Built with this view as callback on the thread that constructs the view, so upload results
     * are handled on that thread's looper.
     */
    private Handler mainThreadHandler;

    public MessageInput(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mainThreadHandler = new Handler(this);
        initProcessingDialog();
        // Inflating with attachToRoot true makes this RelativeLayout the parent of the layout's
        // views, so every findViewById below searches inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_message_input, this, true);
        editText = (EditText) view.findViewById(R.id.inputEditxt);
        imgAdd = (ImageView) view.findViewById(R.id.img_add);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        llAnnex = (LinearLayout) view.findViewById(R.id.ll_annex);
        imgAddPic = (ImageView) view.findViewById(R.id.img_add_pic);
        imgAddOrder = (ImageView) view.findViewById(R.id.img_add_order);
        imgAddProduct = (ImageView) view.findViewById(R.id.img_add_product);

        // Toggles the attachment row with the picture, order and product buttons.
        imgAdd.setOnClickListener(view1 -> {
            if (llAnnex.getVisibility() == VISIBLE) {
                llAnnex.setVisibility(GONE);
            } else {
                llAnnex.setVisibility(VISIBLE);
            }
        });
        tvSend.setOnClickListener(view1 -> {
            if (listener != null) {
                // Nothing is sent for an empty field; after sending, the field is cleared, which
                // also triggers afterTextChanged and brings the add button back.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    listener.onSend(editText.getText().toString());
                    editText.setText("");
                }
            }
        });
        imgAddPic.setOnClickListener(view1 -> {
            // Hides the keyboard before the picker opens.
            hindInput();
            openCamera();
        });
        imgAddOrder.setOnClickListener(view1 -> {
            if (listener != null) {
                // Opens panel 93 only when a listener is set; the chosen order is expected to come
                // back through orderInput.
                PanelManage.getInstance().PushView(93, null);
            }
        });
        imgAddProduct.setOnClickListener(view1 -> {
            if (listener != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelect", true);
                bundle.putBoolean("isSingle", true);
                bundle.putBoolean("isAll", true);

                // The flags in the bundle are passed to panel 104, whose chosen product is
                // expected to come back through productInput.
                PanelManage.getInstance().PushView(104, bundle);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty here, so the add button shows until there
                // is visible text.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    tvSend.setVisibility(VISIBLE);
                    imgAdd.setVisibility(GONE);
                } else {
                    tvSend.setVisibility(GONE);
                    imgAdd.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(mContext);
        mProcessingDialog.setMessage("上传中");
        // Cancelling the dialog does nothing; it does not stop an upload in progress.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }


    private void openCamera() {
        // The context must be an Activity for this cast to work. Request code 1 must match the
        // case in onActivityResult, and maxSelectNum 1 means only the first result is read there.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .isGif(false)
                .enableCrop(false)
                .compress(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(1);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shows the dialog, streams the local file to BosUtils, and passes the returned URL to
     * handleMessage through mainThreadHandler.
     */
    private void upload(String photo) {//上传
        mProcessingDialog.show();
        try {
            // The object key joins the user id, the file name BosUtils derives from the path, the
            // current time in milliseconds and ".jpg", so repeated uploads of the same file get
            // different keys.
            String oss = Constants.getUserInfoBean().user_id + BosUtils.getFileName(photo) + System.currentTimeMillis() + ".jpg";
            // A missing or unreadable file throws here, so the catch below shows the failure toast
            // and closes the dialog.
            final InputStream inputStream = new FileInputStream(photo);
            //上传到百度云
            BosUtils.uploadFile(inputStream, oss, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        // The stream is closed only in the success callback, once the upload has
                        // finished with it.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mProcessingDialog.dismiss();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = url.toString();
                    // what = 0 is the only code handleMessage acts on, and obj carries the URL
                    // string.
                    mainThreadHandler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            ToastUtil.toast("上传失败:" + e.getMessage());
            Log.e("上传失败", e.getMessage());
            mProcessingDialog.dismiss();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Without a listener the URL is dropped and the buttons stay as they are.
        if (message.what == 0) {
            if (listener != null) {
                listener.onAddPic(message.obj.toString());
                tvSend.setVisibility(VISIBLE);
                imgAdd.setVisibility(GONE);
            }
        }
        // Returning false lets the Handler run its own handleMessage after this one.
        return false;
    }

    public void setListener(IInputListener listener) {
        this.listener = listener;
    }

    public interface IInputListener {
        void onSend(String msg);

        void onAddPic(String url);

        void onAddPproduct(MerchantBean pro);

        void onAddOrder(RecruiBean order);
    }

    /**
     * Uses both hide methods with the edit field's window token to close the soft keyboard.
     */
    public void hindInput() {
        imm.hideSoftInputFromInputMethod(editText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The host activity must call this from its own onActivityResult, because the picker was
     * started for result with the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // Any failure reading the result, such as an empty list, is caught and
                        // ignored, so nothing is uploaded and no message is shown.
                        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                        upload(result.get(0).getPath());
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }

    /**
     * listener is used directly here, so setListener must be called before an order is passed in;
     * the send button is then shown so the user can send.
     */
    public void orderInput(RecruiBean orderBean) {
        listener.onAddOrder(orderBean);
        tvSend.setVisibility(VISIBLE);
        imgAdd.setVisibility(GONE);
    }

    /**
     * Like orderInput: forwards the chosen product to the listener, which must already be set, and
     * shows the send button.
     */
    public void productInput(MerchantBean pro) {
        listener.onAddPproduct(pro);
        tvSend.setVisibility(VISIBLE);
        imgAdd.setVisibility(GONE);
    }
}
