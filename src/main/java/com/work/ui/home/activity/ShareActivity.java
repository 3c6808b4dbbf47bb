/*
 * Shows the user's business card with an invite code, and lets the user save the card as an image,
 * share it, or copy the code. The card data comes from a UserInfoBean. When the intent has a
 * user_id, the bean is fetched for that user; otherwise the cached bean from Constants is used.
 * This choice is made again in every onResume, and initView then rebuilds the card. saveImage()
 * takes a snapshot bitmap of the card only when none is held, and the save and share actions both
 * use it. Config text fetched in onCreate is shown as HTML in the WebView, and the DownloadFile
 * callbacks update the progress dialog.
 */
package com.work.ui.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jsoup.Jsoup;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.BroadUtils;
import com.work.common.QQAPIUtil;
import com.work.common.ToastUtil;
import com.work.common.WXAPIUtil;
import com.work.components.CustomProgressDialog;
import com.work.components.ShareDialog;
import com.work.components.template.CardCodeTemplateView;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.jsoup.nodes.Element;

import com.luck.picture.lib.tools.DoubleUtils;

public class ShareActivity extends BaseActivity implements DownloadFile.Listener, View.OnClickListener {
    private CardCodeTemplateView cardCodeTemplateView;
    TextView tv_code;
    WebView webView;
    /**
     * Cached snapshot of the card view; it is null until saveImage() captures it and is set back
     * to null each time initView rebuilds the card.
     */
    private Bitmap bmpView;
    /**
     * Set only when the intent carries a user_id extra; when it is not empty, onResume fetches
     * that user instead of using the cached bean.
     */
    private String user_id;
    private UserInfoBean mUserInfoBean;
    LinearLayout llcrad;

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getConfigInfo(String text) {
            // Every img tag is set to full width with automatic height, so images are sized to the
            // WebView width.
            Element doc = Jsoup.parse(text);
            for (Element img : doc.select("img")) {
                img.attr("width", "100%");
                img.attr("height", "auto");
            }

            String html = doc.toString();
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }

        @Override
        public void getUserInfo(UserInfoBean response) {
            // A null response is ignored, and the card already shown stays as it is.
            if (response != null) {
                mUserInfoBean = response;
                initView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        llcrad = (LinearLayout) findViewById(R.id.llcrad);
        tv_code = (TextView) findViewById(R.id.tv_code);
        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_copy).setOnClickListener(this);
        findViewById(R.id.btn_fencheng).setOnClickListener(this);
        findViewById(R.id.btn_card_edit).setOnClickListener(this);
        initProcessingDialog();
        getBundle(getIntent());
        // The text that comes back arrives in apiListener.getConfigInfo and is rendered in the
        // WebView.
        mApiService.getConfigInfo("10", apiListener);
    }


    /**
     * The bean set in the else branch is replaced again in onResume, which runs after onCreate and
     * reads Constants again.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("user_id")) {
            user_id = intent.getStringExtra("user_id");
        } else {
            mUserInfoBean = Constants.getUserInfoBean();
        }
    }

    /**
     * The DownloadFile callbacks below use this dialog; its cancel listener is empty and adds no
     * handling of its own.
     */
    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setMessage("图片下载");
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private void initView() {
        // Old views are removed first, so repeated calls from onResume or from a user-info
        // response leave a single card. Clearing bmpView makes the next save or share capture the
        // new card.
        llcrad.removeAllViews();
        bmpView = null;
        cardCodeTemplateView = new CardCodeTemplateView(this);
        // Partner status is true only for the exact string "1"; any other value, including null,
        // gives false.
        cardCodeTemplateView.is_partner = "1".equals(mUserInfoBean.is_partner);
        // An id_type of "2" fills the two middle fields with company position and company name;
        // any other value, including null, uses work type and industry instead.
        if ("2".equals(mUserInfoBean.id_type)) {
            cardCodeTemplateView.setData(mUserInfoBean.card_template, mUserInfoBean.user_id, mUserInfoBean.avatar, mUserInfoBean.user_name,
                    mUserInfoBean.company_position, mUserInfoBean.company_name, mUserInfoBean.member_score, mUserInfoBean.mobile,
                    mUserInfoBean.address + mUserInfoBean.detail_address, mUserInfoBean.partner_level, mUserInfoBean.diamond_number,
                    mUserInfoBean.apple_level, mUserInfoBean.is_crown, mUserInfoBean.invite_code);
        } else {
            cardCodeTemplateView.setData(mUserInfoBean.card_template, mUserInfoBean.user_id, mUserInfoBean.avatar, mUserInfoBean.user_name,
                    mUserInfoBean.work_type, mUserInfoBean.industry, mUserInfoBean.member_score, mUserInfoBean.mobile, mUserInfoBean.address + mUserInfoBean.detail_address,
                    mUserInfoBean.partner_level, mUserInfoBean.diamond_number, mUserInfoBean.apple_level, mUserInfoBean.is_crown, mUserInfoBean.invite_code);
        }
        llcrad.addView(cardCodeTemplateView);
        tv_code.setText(mUserInfoBean.invite_code);
    }

    @Override
    public void onClick(View view) {
        // Taps that DoubleUtils reports as too fast are dropped, so one gesture cannot start an
        // action twice.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_fencheng:
                PanelManage.getInstance().PushView(22, null);
                break;
            case R.id.btn_card_edit:
                // Which panel is pushed depends on whether the cached user's register_status is
                // exactly "1".
                if ("1".equals(Constants.getUserInfoBean().register_status)) {
                    PanelManage.getInstance().PushView(42, null);
                } else {
                    PanelManage.getInstance().PushView(81, null);
                }
                break;
            case R.id.ll_save:
                // Any failure, including missing external storage, shows a failure message.
                try {
                    // The capture runs first so the bitmap exists before it is written; if the
                    // capture yields no bitmap, nothing is written and no message appears.
                    saveImage();
                    if (bmpView != null) {
                        saveImage(bmpView);
                    }
                } catch (Exception e) {
                    ToastUtil.toast("保存失败");
                }
                break;
            case R.id.ll_share:
                new ShareDialog.Builder(context, new ShareDialog.IShareDialogListener() {
                    @Override
                    public void onShareClick(final int type) {
                        // Sharing needs a card to capture, so without one the tap is ignored.
                        if (cardCodeTemplateView == null) return;
                        saveImage();
                        doShareClick(type);
                    }
                }).build().show();
                break;
            case R.id.ll_copy:
                if (mUserInfoBean == null) break;
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", mUserInfoBean.invite_code);
                cmb.setPrimaryClip(clip);
                ToastUtil.toast("邀请码已复制到系统剪贴板");
                break;
            default:
                break;
        }
    }

    private void doShareClick(int type) {
        // The link appends the invite code, then the user id as a userId query parameter; for
        // example, code AB12 and id 7 add "AB12&userId=7" to Constants.SHARE_URL.
        String url = Constants.SHARE_URL + mUserInfoBean.invite_code + "&userId=" + mUserInfoBean.user_id;

        // Types 0 and 1 go to WXAPIUtil with that number as the target: the card image is sent
        // when a snapshot exists, and the link with title and description otherwise. Type 2 sends
        // the link to QQ, and any other value does nothing.
        if (type == 0) {
            if (bmpView != null) {
                WXAPIUtil.getInstance().shareUrlToWx(bmpView, 0);
            } else {
                WXAPIUtil.getInstance().shareUrlToWx(url, "自在一点APP",
                        "免费招工、就业、创业平台，分享自在一点，获得幸福生活", 0);
            }
        } else if (type == 1) {
            if (bmpView != null) {
                WXAPIUtil.getInstance().shareUrlToWx(bmpView, 1);
            } else {
                WXAPIUtil.getInstance().shareUrlToWx(url, "自在一点APP",
                        "免费招工、就业、创业平台，分享自在一点，获得幸福生活", 1);
            }
        } else if (type == 2) {
            QQAPIUtil.getInstance().doShare(this, url, "自在一点APP",
                    "免费招工、就业、创业平台，分享自在一点，获得幸福生活");
        }
    }

    @Override
    public void onDestroy() {
        // The card view is released only if initView created one.
        if (cardCodeTemplateView != null) {
            cardCodeTemplateView.release();
        }
        super.onDestroy();
    }

    private CustomProgressDialog mProcessingDialog;
    private DownloadFile downloadFile;

    @Override
    public void onSuccess(String url, String destinationPath) {
        mProcessingDialog.dismiss();
        try {
            File file = new File(destinationPath);
            // The downloaded file goes to BroadUtils.sendBroadcast, the same call used after
            // saving an image.
            BroadUtils.sendBroadcast(context, true, file);
            ToastUtil.toast("下载成功：" + destinationPath);
        } catch (Exception e) {
            ToastUtil.toast("下载失败，请检查文件地址是否有误");
        }
    }

    @Override
    public void onFailure(Exception e) {
        mProcessingDialog.dismiss();
        ToastUtil.toast("下载失败，请检查文件地址是否有误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        // Integer percentage, truncated: 512 of 2048 gives 25.
        if (total <= 0) {
            // With no usable total the message shows no percentage, which also avoids dividing by
            // zero.
            mProcessingDialog.setMessage("图片下载中");
            return;
        }
        // Multiplying by 100L does the arithmetic in long, so a large progress value times 100
        // cannot overflow int before the division.
        int result = (int) (progress * 100L / total);
        mProcessingDialog.setMessage("图片下载中" + result + "%");
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-empty user_id starts a fetch whose response calls initView; otherwise the cached
        // bean is applied and the card is rebuilt right away.
        if (!TextUtils.isEmpty(user_id)) {
            mApiService.getUserInfo(user_id, apiListener);
        } else {
            mUserInfoBean = Constants.getUserInfoBean();
            initView();
        }
    }

    public void saveImage() {
        // The bitmap is captured once and then reused until the card is rebuilt in initView, which
        // clears it.
        if (bmpView == null) {
            // The card is rendered into its drawing cache; if getDrawingCache returns null,
            // bmpView stays null and the next call tries again.
            cardCodeTemplateView.setDrawingCacheEnabled(true);
            cardCodeTemplateView.buildDrawingCache();
            bmpView = cardCodeTemplateView.getDrawingCache();
        }
    }

    /**
     * 保存文件
     */
    public String saveImage(Bitmap bm) {
        // Files go to a card subfolder of the app-specific Pictures directory; this line is
        // outside the try, so an exception here reaches the caller.
        File appDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/card");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The file is named with the current time in milliseconds plus .jpg, and any existing file
        // with that name is deleted and created again.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 100 is the highest setting.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            BroadUtils.sendBroadcast(context, true, file);
            ToastUtil.toast("保存成功");
            return file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every exception path ends here: the error is logged and an empty string is returned
        // instead of a path, with no message shown.
        Log.e("图片保存", "保存失败");
        return "";
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 54;
    }
}
