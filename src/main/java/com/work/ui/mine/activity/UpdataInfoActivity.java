/*
 * Lets the signed-in user edit and submit their profile: avatar, names, phone, address, industry,
 * work types, wage unit, gender, introduction and showcase photos and videos. onCreate binds the
 * views and calls initView, which fills the form from Constants.getUserInfoBean(), builds the
 * selectable tag rows and shows a completeness percentage. Several rows push other panels by
 * number through PanelManage, and selections arrive as EventBus events whose onPostEventBus
 * handlers write into shared fields such as address, workTypeBean and industryAndWorkBean. On
 * submit, id_type "3" goes through doSubmitGR and any other value through doSubmitQY. A successful
 * update reloads the user info, which is persisted to SharedPreferences and closes the panel.
 * Avatar uploads and WeChat binding run asynchronously and report back through mainThreadHandler
 * and apiListener.
 */
package com.work.ui.mine.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.OkHttpUtils;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.common.WXAPIUtil;
import com.work.components.CameraDialog;
import com.work.components.CustomProgressDialog;
import com.work.components.DeleDialog;
import com.work.event.AddressProEvent;
import com.work.event.IndustryWorkTypeEvent;
import com.work.event.OpenIdSuccessEvent;
import com.work.event.PhotoEvent;
import com.work.event.RegisterEvent;
import com.work.event.WXEvent;
import com.work.event.WorktypeEvrnt;
import com.work.model.BaseResp;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.WagesUnitBean;
import com.work.model.bean.WorkOutTypeBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.DoubleUtils;
import com.zyq.easypermission.EasyPermission;

/**
 * Implements Handler.Callback so mainThreadHandler can deliver avatar upload results to
 * handleMessage. It also implements View.OnClickListener so that one onClick dispatches, by view
 * id, every tap registered in onCreate.
 */
public class UpdataInfoActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    TextView tv_pre;
    ProgressBar myprogressbar;
    TextView tv_logo;
    ImageView imghead;
    RelativeLayout ll_name_qy;
    EditText et_name_qy;
    TextView et_name1;
    EditText et_name;
    TextView et_photo;
    EditText et_code;
    TextView tv_address;
    LinearLayout layout_chugong;
    LinearLayout layout_zhaogong;
    LinearLayout layout_workouttype;
    TextView tv_worktype;
    LinearLayout layout_unit;
    EditText et_unit;
    TextView tv_nan;
    TextView tv_nv;
    TextView et_desc;
    EditText et_chanpin;//产品
    TextView tv_hangye;
    EditText et_zhiwei;
    ImageView img_photo;
    ImageView img_Long;
    TextView tv_long_worktype;
    RelativeLayout ll_changqi;
    TextView tv_title_pic, tv_title_video;

    ImageView img_chugong;

    TextView et_chanpin1;
    TextView btn_photo_add;
    private CustomProgressDialog mProcessingDialog;
    /**
     * Created in onCreate with this activity as its callback. The upload callback posts what = 0
     * messages here so that handleMessage updates the avatar view, and onDestroy clears its queue.
     */
    private Handler mainThreadHandler;

    /**
     * Target file of the last camera capture. It is set in doCamera before the camera starts, and
     * onActivityResult uploads it when the Camera request returns, so it must keep its value until
     * then.
     */
    private File file;
    /**
     * Request codes for startActivityForResult. onActivityResult handles these two codes itself
     * and forwards every other code to the picture and video views.
     */
    private static final int Camera = 1000;
    private static final int Album = 1001;
    private String sdPath = "";
    private boolean isChuGong = false;
    private boolean isZhaoGong = false;
    private boolean isChuGonged = false;
    private boolean isZhaoGonged = false;
    /**
     * remark, address and detail_address are loaded from the user record in initView and replaced
     * by AddressProEvent. They are handed to panel 82 on tap and sent with both submit calls.
     * doSubmitQY and doSubmitGR reject an empty address.
     */
    private String remark;
    private String address;
    private String detail_address;
    /**
     * Selected work-out types, toggled by the tags in layout_workouttype and preloaded by
     * initChugongData. Their code_value fields are joined with commas on submit.
     */
    private List<WorkOutTypeBean> workOutTypeBean = new ArrayList<>();
    /**
     * Work types for the work-out section. WorktypeEvrnt replaces the whole list when
     * isLongWorkType is false, and the list must be non-empty on submit whenever that section
     * applies.
     */
    private List<IndustryAndWorkBean.Worktype> workTypeBean = new ArrayList<>();
    /**
     * Work types for long-term recruiting. WorktypeEvrnt replaces the list when isLongWorkType is
     * true. The list is cleared when the long-term switch is turned off, and doSubmitQY requires
     * it while isLong is true.
     */
    private List<IndustryAndWorkBean.Worktype> workTypeBean_long = new ArrayList<>();

    TextView btn_bing;
    RelativeLayout ll_weixin;
    TextView et_weixin_name;

    PicView pView1, pView2, pView3, pView4, pView5, pView6, pView7, pView8, pView9;
    LinearLayout llPartnerPic;

    VideoView vView1, vView2, vView3, vView4, vView5, vView6;
    LinearLayout llPartnerVod;

    /**
     * Gender code sent on submit: 1 when tv_nan is selected and 2 when tv_nv is. initChugongData
     * sets 2 for any non-empty user_sex other than "1".
     */
    private int sex = 1;
    private String verify_no;
    private String photo;
    /**
     * Records which row last opened panel 61. The WorktypeEvrnt handler uses it to decide whether
     * the returned list belongs to workTypeBean_long or to workTypeBean, so it has to be set
     * before PushView.
     */
    private boolean isLongWorkType = false;

    /**
     * Chosen industry, set by name from recruit_industry in initZhaogongData or replaced by
     * IndustryWorkTypeEvent. doSubmitQY refuses to submit while it is null and sends its
     * industry_id.
     */
    private IndustryAndWorkBean industryAndWorkBean;

    /**
     * Switch states sent as "1" or "0". Both start true, may be overwritten from is_public and
     * is_longtime in initZhaogongData, and flip on each tap of img_photo and img_Long.
     */
    private boolean isPhoto = true;
    private boolean isLong = true;

    /**
     * The single selected wage unit. doSubmitQY requires it when the work-out section is visible.
     * Both submit methods send its id, or an empty string when none is chosen.
     */
    private WagesUnitBean wagesUnitBean;

    private boolean isWeiXinLogin = false;
    /**
     * Holds the WeChat id and nickname from the latest OpenIdSuccessEvent until bindWechat
     * answers, so that a successful bind can copy them into the cached user record.
     */
    private String WinXinUUID = "";
    private String WinXinName = "";

    /**
     * Receives the replies for every API call this screen makes through mApiService. The callbacks
     * update Constants.userInfoBean and touch the WeChat row's views directly.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getUserInfo(UserInfoBean data) {
            if (data != null) {
                ToastUtil.toast("提交成功");
                Constants.userInfoBean = data;
                Gson gson = new Gson();
                String UserInfo = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", UserInfo);
                EventBus.getDefault().post(new RegisterEvent());
                PanelManage.getInstance().PopView(null);
            }
        }

        @Override
        public void unbindWechat(BaseResp baseResp) {//解绑微信
            // Status "0" means success. Only then is the cached wechart cleared and the row reset
            // to its unbound labels, so a failed call leaves the binding shown.
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                ToastUtil.toast("解绑成功");
                Constants.userInfoBean.wechart = "";
                btn_bing.setText("绑定微信");
                et_weixin_name.setText("未绑定");
            } else {
                ToastUtil.toast("解绑失败");
            }
        }

        @Override
        public void bindWechat(BaseResp baseResp) {//微信绑定
            // Status "0" copies WinXinUUID and WinXinName into the cache. "2" reports that the
            // WeChat account is already taken. Any other status, and a null reply, are shown as
            // failures.
            if (baseResp != null) {
                if ("0".equals(baseResp.getStatus())) {
                    ToastUtil.toast("绑定成功");
                    Constants.userInfoBean.wechart = WinXinUUID;
                    Constants.userInfoBean.nick_name = WinXinName;
                    btn_bing.setText("解绑微信");
                    et_weixin_name.setText(Constants.userInfoBean.nick_name);
                } else if ("2".equals(baseResp.getStatus())) {
                    ToastUtil.toast("该微信已存在，请更换微信后重新绑定");
                } else {
                    ToastUtil.toast("绑定失败");
                }
            } else {
                ToastUtil.toast("绑定失败");
            }
        }

        @Override
        public void updateCompanyRegister(BaseResp baseResp) {
            // On status "0" the user info is fetched again, so that getUserInfo can persist it and
            // close the panel. Status "2" reports the phone number as already in use.
            if (baseResp != null) {
                if ("0".equals(baseResp.getStatus())) {
                    mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
                    ToastUtil.toast("提交成功");
                } else if ("2".equals(baseResp.getStatus())) {
                    ToastUtil.toast("该手机号已存在，请重新填写手机号");
                } else {
                    ToastUtil.toast("提交失败");
                }
            } else {
                ToastUtil.toast("提交失败");
            }
        }

        @Override
        public void updateWorkOut(BaseResp baseResp) {//提交出工资料
            // Uses the same status handling as updateCompanyRegister, for the individual submit
            // path that starts in doSubmitGR.
            if (baseResp != null) {
                if ("0".equals(baseResp.getStatus())) {
                    mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
                    ToastUtil.toast("提交成功");
                } else if ("2".equals(baseResp.getStatus())) {
                    ToastUtil.toast("该手机号已存在，请重新填写手机号");
                } else {
                    ToastUtil.toast("提交失败");
                }
            } else {
                ToastUtil.toast("提交失败");
            }
        }

        @Override
        public void getIndustryAndWorkType(List<IndustryAndWorkBean> data) {
            // Only caches the list in Constants.industryAndWorkList. This callback does not re-run
            // initView, so work types and an industry it failed to match are not filled in here.
            if (data != null) {
                Constants.industryAndWorkList = data;
            }
        }
    };

    private boolean gotoWorkOut(boolean isDoSubmit) {
        return true;
    }

    private boolean gotoRecruitWorker(boolean isDoSubmit) {
        return true;
    }

    /**
     * Creates an empty, uniquely named .jpg under the app's external Pictures/OriPicture folder
     * for the camera to write into. File.createTempFile inserts generated characters between the
     * zhizhao_ timestamp prefix (pattern yyyyMMdd_HHmmss) and the suffix, so two shots in the same
     * second still get different files. An IOException propagates to doCamera.
     */
    private File createOriImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "zhizhao_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        // mkdirs creates every missing folder in the path. Its result is not checked, so a failure
        // surfaces later as an IOException from createTempFile.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Opens a picker for any image type. The chosen content Uri comes back to onActivityResult
     * under the Album code.
     */
    private void doAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, UpdataInfoActivity.Album);
    }

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at a new file, so the full image is written
     * there instead of being returned in the result Intent. onActivityResult then uploads the file
     * held in the same field.
     */
    private void doCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        {
            // Create the File where the photo should go
            try {
                // If creation fails, file keeps its previous value. That value is either null, in
                // which case the camera is not started, or the path from an earlier shot.
                file = createOriImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if there is a file to write to
            if (file != null) {
                Uri photoURI = null;
                if (Build.VERSION.SDK_INT < 24) {
                    photoURI = Uri.fromFile(file);
                } else {
                    photoURI = FileProvider.getUriForFile(this,
                            getPackageName() + ".provider",
                            file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, UpdataInfoActivity.Camera);
            }
        }
    }

    /**
     * Uploads the image through BosUtils under a key built from user_id, BosUtils.getFileName of
     * the path, the current milliseconds and ".jpg". The timestamp keeps repeated uploads of the
     * same file from sharing a key. The progress dialog stays up until handleMessage or the catch
     * block below dismisses it.
     */
    private void uploadPic(final File file) {
        mProcessingDialog.show();

        try {
            String urlType = Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + ".jpg";
            // If the path cannot be opened, the exception goes to the catch below, which hides the
            // dialog and shows an upload failure.
            InputStream inputStream = new FileInputStream(file.getPath());
            BosUtils.uploadFile(inputStream, urlType, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    // The stream is closed only once the upload reports back, whatever the
                    // outcome.
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null URL means the upload failed. An empty string is still posted so that
                    // handleMessage dismisses the dialog without touching the avatar.
                    if (url == null) {
                        mainThreadHandler.obtainMessage(0, "").sendToTarget();
                        return;
                    }
                    // The result is posted through mainThreadHandler instead of updating views
                    // here, because BosUtils calls this callback itself. handleMessage then runs
                    // on the looper the handler was created with in onCreate.
                    Message message = new Message();
                    message.what = 0;
                    message.obj = url.toString();
                    mainThreadHandler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mProcessingDialog.dismiss();
            ToastUtil.toast("上传失败");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String headImg = msg.obj.toString();
                if (!TextUtils.isEmpty(headImg)) {
                    Constants.getUserInfoBean().avatar = headImg;
                    Gson gson = new Gson();
                    String UserInfo = gson.toJson(Constants.userInfoBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", UserInfo);
                    Glide.with(context).asBitmap().placeholder(R.mipmap.ico_head_define).load(headImg).placeholder(R.mipmap.ico_head_define).error(R.mipmap.ico_head_define).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imghead);
                }
                mProcessingDialog.dismiss();
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == UpdataInfoActivity.Camera) {
                    uploadPic(file);
                } else if (requestCode == UpdataInfoActivity.Album) {
                    // Album results carry a content Uri. getRealPathFromURI turns it into a file
                    // path so that uploadPic can open it as a File.
                    sdPath = getRealPathFromURI(data.getData());
                    uploadPic(new File(sdPath));
                } else {
                    // Any other request code belongs to the picture and video slots, and the
                    // result is handed to each of the nine PicView and six VideoView instances in
                    // turn.
                    pView1.onActivityResult(requestCode, resultCode, data);
                    pView2.onActivityResult(requestCode, resultCode, data);
                    pView3.onActivityResult(requestCode, resultCode, data);
                    pView4.onActivityResult(requestCode, resultCode, data);
                    pView5.onActivityResult(requestCode, resultCode, data);
                    pView6.onActivityResult(requestCode, resultCode, data);
                    pView7.onActivityResult(requestCode, resultCode, data);
                    pView8.onActivityResult(requestCode, resultCode, data);
                    pView9.onActivityResult(requestCode, resultCode, data);

                    vView1.onActivityResult(requestCode, resultCode, data);
                    vView2.onActivityResult(requestCode, resultCode, data);
                    vView3.onActivityResult(requestCode, resultCode, data);
                    vView4.onActivityResult(requestCode, resultCode, data);
                    vView5.onActivityResult(requestCode, resultCode, data);
                    vView6.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toast("上传失败");
            }
        }
    }

    /**
     * Resolves a Uri to a filesystem path through the MediaStore DATA column. If the query throws
     * or returns null, the Uri's own path is used. Otherwise the first row's DATA value is
     * returned and the cursor is closed in finally. An empty cursor makes getString throw, and
     * onActivityResult's catch reports that as an upload failure.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentURI, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Submit path for every id_type other than "3". It checks the fields in a fixed order and
     * stops with a toast at the first problem. It then joins the multi-valued fields into
     * comma-separated strings and sends everything in one updateCompanyRegister call. The reply
     * lands in apiListener.updateCompanyRegister.
     */
    private void doSubmitQY() {
        String name = et_name.getText().toString();
        String companyName = et_name_qy.getText().toString();
        String phone = et_photo.getText().toString();
        String product = et_chanpin.getText().toString();
        String position = et_zhiwei.getText().toString();

        // The company full name is enforced only for id_type "2". It must be present and at least
        // 7 characters long, so a 6-character name is rejected.
        if ("2".equals(Constants.getUserInfoBean().id_type)) {
            if (TextUtils.isEmpty(companyName)) {
                ToastUtil.toast("请输入企业全称");
                return;
            }
            if (companyName.length() < 7) {
                ToastUtil.toast("请填写企业全称,最少7个字");
                return;
            }
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.toast("请输入姓名");
            return;
        }
        // Names longer than 12 characters are rejected; a name of exactly 12 characters passes.
        if (name.length() > 12) {
            ToastUtil.toast("姓名字数过长");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toast("请输入工作地址");
            return;
        }
        if (industryAndWorkBean == null) {
            ToastUtil.toast("请选择行业");
            return;
        }
        if (TextUtils.isEmpty(position)) {
            ToastUtil.toast("请输入职位");
            return;
        }
        // Joins worktype_id values with commas, adding the separator before every item except the
        // first. Ids 3 and 8 give "3,8". An empty list gives "", which fails the next check while
        // isLong is on.
        String longWorkType = "";
        for (IndustryAndWorkBean.Worktype item : workTypeBean_long) {
            if (!TextUtils.isEmpty(longWorkType)) {
                longWorkType += ",";
            }
            longWorkType += item.worktype_id;
        }
        if (isLong && TextUtils.isEmpty(longWorkType)) {
            ToastUtil.toast("必须选择长期招工工种");
            return;
        }
        // Each non-empty slot appends its path plus a comma, and empty slots are skipped without
        // leaving gaps. With paths a in pView1 and c in pView3, the string is "a,c," until the
        // trim below.
        String tempImgUrl = "";
        if (!TextUtils.isEmpty(pView1.getPath())) {
            tempImgUrl += pView1.getPath() + ",";
        }
        if (!TextUtils.isEmpty(pView2.getPath())) {
            tempImgUrl += pView2.getPath() + ",";
        }
        if (!TextUtils.isEmpty(pView3.getPath())) {
            tempImgUrl += pView3.getPath() + ",";
        }
        if (!TextUtils.isEmpty(pView4.getPath())) {
            tempImgUrl += pView4.getPath() + ",";
        }
        if (!TextUtils.isEmpty(pView5.getPath())) {
            tempImgUrl += pView5.getPath() + ",";
        }
        if (!TextUtils.isEmpty(pView6.getPath())) {
            tempImgUrl += pView6.getPath() + ",";
        }
        if (!TextUtils.isEmpty(pView7.getPath())) {
            tempImgUrl += pView7.getPath() + ",";
        }
        if (!TextUtils.isEmpty(pView8.getPath())) {
            tempImgUrl += pView8.getPath() + ",";
        }
        if (!TextUtils.isEmpty(pView9.getPath())) {
            tempImgUrl += pView9.getPath() + ",";
        }

        String video_url = "";
        if (!TextUtils.isEmpty(vView1.path)) {
            video_url += vView1.path + ",";
        }
        if (!TextUtils.isEmpty(vView2.path)) {
            video_url += vView2.path + ",";
        }
        if (!TextUtils.isEmpty(vView3.path)) {
            video_url += vView3.path + ",";
        }
        if (!TextUtils.isEmpty(vView4.path)) {
            video_url += vView4.path + ",";
        }
        if (!TextUtils.isEmpty(vView5.path)) {
            video_url += vView5.path + ",";
        }
        if (!TextUtils.isEmpty(vView6.path)) {
            video_url += vView6.path + ",";
        }

        // Drops the single trailing comma, so "a,c," becomes "a,c". An empty string is left alone
        // because substring would get a negative end index.
        if (!TextUtils.isEmpty(tempImgUrl)) {
            tempImgUrl = tempImgUrl.substring(0, tempImgUrl.length() - 1);
        }

        if (!TextUtils.isEmpty(video_url)) {
            video_url = video_url.substring(0, video_url.length() - 1);
        }

        String wages = et_unit.getText().toString();

        String introduction = et_desc.getText().toString();
        String worktype_ids = "";
        String workout_type_ids = "";
        // The work-out fields are validated only while layout_chugong is visible. Otherwise
        // worktype_ids and workout_type_ids go out empty, and wages is sent exactly as typed.
        if (layout_chugong.getVisibility() == View.VISIBLE) {
            for (IndustryAndWorkBean.Worktype item : workTypeBean) {
                if (!TextUtils.isEmpty(worktype_ids)) {
                    worktype_ids += ",";
                }
                worktype_ids += item.worktype_id;
            }
            // Checked after the join loop, so an empty selection leaves worktype_ids empty and is
            // rejected here.
            if (workTypeBean == null || workTypeBean.isEmpty()) {
                ToastUtil.toast("请选择工种");
                return;
            }
            for (WorkOutTypeBean workOutItem : workOutTypeBean) {
                if (!TextUtils.isEmpty(workout_type_ids)) {
                    workout_type_ids += ",";
                }
                workout_type_ids += workOutItem.code_value;
            }
            if (TextUtils.isEmpty(workout_type_ids)) {
                ToastUtil.toast("请选择出工类型");
                return;
            }
            if (this.wagesUnitBean == null) {
                ToastUtil.toast("请选择工价单位");
                return;
            }
            if (TextUtils.isEmpty(wages)) {
                ToastUtil.toast("请输入工价");
                return;
            }
        }
        // The arguments are positional and must follow the parameter order of
        // mApiService.updateCompanyRegister. The avatar is taken from the cached record, which
        // handleMessage updates after an upload.
        mApiService.updateCompanyRegister(Constants.getUserInfoBean().user_id, Constants.getUserInfoBean().avatar, companyName, name, phone, "", address, detail_address, product, industryAndWorkBean.industry_id, position, isLong ? "1" : "0", isPhoto ? "1" : "0", remark,
                longWorkType,  // 长期招工工种
                workout_type_ids, // 出工类型
                worktype_ids, // 工种
                "",
                wages,
                wagesUnitBean == null ? "" : wagesUnitBean.id, // 工价id
                String.valueOf(sex),
                "",
                introduction,
                tempImgUrl, video_url, apiListener);
    }

    /**
     * Submit path for id_type "3". It uses the same order of checks and the same comma joining as
     * doSubmitQY, but has no industry, position or long-term fields. Work types and work-out types
     * are always required, while wage and unit are sent as entered or empty. The reply lands in
     * apiListener.updateWorkOut.
     */
    private void doSubmitGR() {
        String name = et_name.getText().toString();
        String companyName = et_name_qy.getText().toString();
        String phone = et_photo.getText().toString();

        // The company name is checked only for id_type "2". Any other id type must give a name of
        // 1 to 12 characters instead.
        if ("2".equals(Constants.getUserInfoBean().id_type)) {
            if (TextUtils.isEmpty(companyName)) {
                ToastUtil.toast("请输入企业全称");
                return;
            }
            if (companyName.length() < 7) {
                ToastUtil.toast("请填写企业全称,最少7个字");
                return;
            }
        } else {
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toast("请输入姓名");
                return;
            }
            if (name.length() > 12) {
                ToastUtil.toast("姓名字数过长");
                return;
            }
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toast("请输入工作地址");
            return;
        }
        {
            // Joins the slots the same way as doSubmitQY: up to nine picture paths and six video
            // paths, comma-separated, with the trailing comma removed.
            String tempImgUrl = "";
            if (!TextUtils.isEmpty(pView1.getPath())) {
                tempImgUrl += pView1.getPath() + ",";
            }
            if (!TextUtils.isEmpty(pView2.getPath())) {
                tempImgUrl += pView2.getPath() + ",";
            }
            if (!TextUtils.isEmpty(pView3.getPath())) {
                tempImgUrl += pView3.getPath() + ",";
            }
            if (!TextUtils.isEmpty(pView4.getPath())) {
                tempImgUrl += pView4.getPath() + ",";
            }
            if (!TextUtils.isEmpty(pView5.getPath())) {
                tempImgUrl += pView5.getPath() + ",";
            }
            if (!TextUtils.isEmpty(pView6.getPath())) {
                tempImgUrl += pView6.getPath() + ",";
            }
            if (!TextUtils.isEmpty(pView7.getPath())) {
                tempImgUrl += pView7.getPath() + ",";
            }
            if (!TextUtils.isEmpty(pView8.getPath())) {
                tempImgUrl += pView8.getPath() + ",";
            }
            if (!TextUtils.isEmpty(pView9.getPath())) {
                tempImgUrl += pView9.getPath() + ",";
            }

            String video_url = "";
            if (!TextUtils.isEmpty(vView1.path)) {
                video_url += vView1.path + ",";
            }
            if (!TextUtils.isEmpty(vView2.path)) {
                video_url += vView2.path + ",";
            }
            if (!TextUtils.isEmpty(vView3.path)) {
                video_url += vView3.path + ",";
            }
            if (!TextUtils.isEmpty(vView4.path)) {
                video_url += vView4.path + ",";
            }
            if (!TextUtils.isEmpty(vView5.path)) {
                video_url += vView5.path + ",";
            }
            if (!TextUtils.isEmpty(vView6.path)) {
                video_url += vView6.path + ",";
            }

            if (!TextUtils.isEmpty(tempImgUrl)) {
                tempImgUrl = tempImgUrl.substring(0, tempImgUrl.length() - 1);
            }

            if (!TextUtils.isEmpty(video_url)) {
                video_url = video_url.substring(0, video_url.length() - 1);
            }


            String wages = et_unit.getText().toString();

            String introduction = et_desc.getText().toString();
            String worktype_ids = "";
            String workout_type_ids = "";

            // Built before the emptiness check below. An empty list leaves worktype_ids empty, and
            // that check stops the submit.
            for (IndustryAndWorkBean.Worktype item : workTypeBean) {
                if (!TextUtils.isEmpty(worktype_ids)) {
                    worktype_ids += ",";
                }
                worktype_ids += item.worktype_id;
            }

            if (workTypeBean == null || workTypeBean.isEmpty()) {
                ToastUtil.toast("请选择工种");
                return;
            }

            for (WorkOutTypeBean workOutItem : workOutTypeBean) {
                if (!TextUtils.isEmpty(workout_type_ids)) {
                    workout_type_ids += ",";
                }
                workout_type_ids += workOutItem.code_value;
            }
            if (TextUtils.isEmpty(workout_type_ids)) {
                ToastUtil.toast("请选择出工类型");
                return;
            }

            // sex is sent as "1" or "2". remark comes from the address data last set by initView
            // or AddressProEvent.
            mApiService.updateWorkOut(Constants.getUserInfoBean().user_id,
                    Constants.getUserInfoBean().avatar, // 头像
                    name,
                    phone,
                    address,
                    detail_address,
                    workout_type_ids,
                    worktype_ids,
                    "",
                    wages,
                    wagesUnitBean == null ? "" : wagesUnitBean.id, // 工价id
                    String.valueOf(sex),
                    "",
                    introduction,
                    remark,
                    tempImgUrl,
                    video_url,
                    apiListener);
        }
    }

    /**
     * Shows a two-way chooser. Index 1 requests CAMERA and then runs doCamera. Any other index
     * requests the storage permissions and then runs doAlbum. Each action starts only from
     * onPermissionsAccess, so a denied permission starts nothing.
     */
    private void showPicDialog() {
        new CameraDialog.Builder(context, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int index) {
                if (index == 1) {
                    // The permission request is kept in mEasyPermission, replacing any earlier
                    // one.
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.CAMERA)
                            .mAlertInfo(new PermissionAlertInfo("相机权限使用说明", "获取手机拍摄功能获取图片数据"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    doCamera();
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                                    return super.onDismissAsk(requestCode, deniedPermissions);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> rationalPermissions) {
                                    super.onPermissionsDismiss(requestCode, rationalPermissions);
                                }
                            });
                    mEasyPermission.requestPermission();
                } else {
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限获取图片数据"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    doAlbum();
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                                    return super.onDismissAsk(requestCode, deniedPermissions);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> rationalPermissions) {
                                    super.onPermissionsDismiss(requestCode, rationalPermissions);
                                }
                            });
                    mEasyPermission.requestPermission();
                }
            }
        }).build().show();
    }

    /**
     * Builds the dialog shown during an avatar upload. The cancel listener does nothing, so
     * cancelling the dialog does not stop an upload that is already running.
     */
    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps that follow the previous one too quickly are ignored for every button here, which
        // also keeps a double tap on submit from sending two requests.
        if (DoubleUtils.isFastDoubleClick()) return;

        if (view.getId() == R.id.btn_back) {
            PanelManage.getInstance().PopView(null);
        } else if (view.getId() == R.id.layout_head) {
            showPicDialog();
        } else if (view.getId() == R.id.layout_address) {
            // Hands the current address fields to panel 82. This screen takes new address values
            // only from AddressProEvent.
            Bundle bundle = new Bundle();
            bundle.putString("address", address);
            bundle.putString("detail_address", detail_address);
            bundle.putString("remark", remark);
            PanelManage.getInstance().PushView(82, bundle);
        } else if (view.getId() == R.id.img_chugong) {
            // The work-out switch can only be turned on here. Once the section is visible, another
            // tap shows a hint instead of hiding it.
            if (layout_chugong.getVisibility() == View.VISIBLE) {
                ToastUtil.toast("您已开启平台全部功能，请完善信息后使用");
                return;
            }
            img_chugong.setImageResource(R.mipmap.swich_open);
            layout_chugong.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_submit) {
            // id_type "3" selects the individual submit. Every other value, including null, goes
            // through doSubmitQY.
            if ("3".equals(Constants.getUserInfoBean().id_type)) {
                doSubmitGR();
            } else {
                doSubmitQY();
            }
        } else if (view.getId() == R.id.layout_worktype) {
            // isLongWorkType must be set before panel 61 opens, because the WorktypeEvrnt handler
            // uses it to pick which list the returned selection replaces. "cur" carries the
            // current ids joined with commas, and "from" carries the class name that the handler
            // compares against.
            isLongWorkType = false;
            String ids = "";
            for (IndustryAndWorkBean.Worktype item : workTypeBean) {
                if (!TextUtils.isEmpty(ids)) {
                    ids += ",";
                }
                ids += item.worktype_id;
            }

            Bundle bundle = new Bundle();
            bundle.putString("cur", ids);
            bundle.putString("from", getClass().getName());
            PanelManage.getInstance().PushView(61, bundle);
        } else if (view.getId() == R.id.ll_changqi) {//长期招工工种选择
            // Works like layout_worktype but marks the request as long-term, so the returned list
            // goes to workTypeBean_long.
            isLongWorkType = true;
            String ids = "";
            for (IndustryAndWorkBean.Worktype item : workTypeBean_long) {
                if (!TextUtils.isEmpty(ids)) {
                    ids += ",";
                }
                ids += item.worktype_id;
            }

            Bundle bundle = new Bundle();
            bundle.putString("cur", ids);
            bundle.putString("from", getClass().getName());
            PanelManage.getInstance().PushView(61, bundle);
        } else if (view.getId() == R.id.layout_unit) {
            PanelManage.getInstance().PushView(11, null);
        } else if (view.getId() == R.id.tv_nan) {
            // The gender buttons are mutually exclusive: sex and both selected states are always
            // set together.
            sex = 1;
            tv_nan.setSelected(true);
            tv_nv.setSelected(false);
        } else if (view.getId() == R.id.tv_nv) {
            sex = 2;
            tv_nan.setSelected(false);
            tv_nv.setSelected(true);
        } else if (view.getId() == R.id.layout_hangye) {
            Bundle bundle = new Bundle();
            // The key is "form" and the value is getLocalClassName(), the same name the
            // IndustryWorkTypeEvent handler compares with event.from.
            bundle.putString("form", getLocalClassName());
            bundle.putSerializable("cur", industryAndWorkBean);
            PanelManage.getInstance().PushView(10, bundle);
        } else if (view.getId() == R.id.img_photo) {
            // The icon is chosen from the old value and the flag is flipped afterwards, so the
            // picture shows the new state.
            if (isPhoto) {
                img_photo.setImageResource(R.mipmap.swich_close);
            } else {
                img_photo.setImageResource(R.mipmap.swich_open);
            }

            isPhoto = !isPhoto;
        } else if (view.getId() == R.id.img_Long) {
            // Turning long-term recruiting off hides its row and discards the chosen long-term
            // work types. Switching it back on therefore starts with an empty list, which
            // doSubmitQY rejects until it is refilled.
            if (isLong) {
                img_Long.setImageResource(R.mipmap.swich_close);
                ll_changqi.setVisibility(View.GONE);
                workTypeBean_long.clear();
                tv_long_worktype.setText("");
            } else {
                img_Long.setImageResource(R.mipmap.swich_open);
                ll_changqi.setVisibility(View.VISIBLE);
            }

            isLong = !isLong;
        } else if (view.getId() == R.id.btn_photo_add) {
            Bundle bundle = new Bundle();
            // Hands the current number, if there is one, to panel 105. The field itself is updated
            // only through PhotoEvent.
            if (!TextUtils.isEmpty(et_photo.getText().toString())) {
                bundle.putString("photo", et_photo.getText().toString());
            }
            PanelManage.getInstance().PushView(105, bundle);
        } else if (view.getId() == R.id.btn_bing) {

            // An empty wechart means no binding exists yet, so the WeChat login starts. Otherwise
            // a confirmation dialog offers to unbind.
            if (TextUtils.isEmpty(Constants.userInfoBean.wechart)) {//微信登录
                WXAPIUtil.getInstance().doWinXinLogin();
            } else {
                Dialog dialog = null;
                dialog = new DeleDialog(context, "是否解除微信绑定", "解除绑定后将无法使用 " + Constants.userInfoBean.user_name + " 微信登录", "", "解除", new DeleDialog.IDeleDialogListener() {
                    @Override
                    public void onCloseClick() {

                    }

                    @Override
                    public void onDeleClick() {
                        mApiService.unbindWechat(Constants.userInfoBean.user_id, apiListener);
                    }
                });
                // The dialog can be closed only through its buttons, not with the back key or a
                // tap outside it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    @Override
    public int getPanelID() {
        return 36;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_info);
        tv_pre = (TextView) findViewById(R.id.tv_pre);
        myprogressbar = (ProgressBar) findViewById(R.id.myprogressbar);
        tv_logo = (TextView) findViewById(R.id.tv_logo);
        imghead = (ImageView) findViewById(R.id.imghead);
        ll_name_qy = (RelativeLayout) findViewById(R.id.ll_name_qy);
        et_name_qy = (EditText) findViewById(R.id.et_name_qy);
        et_name1 = (TextView) findViewById(R.id.et_name1);
        et_name = (EditText) findViewById(R.id.et_name);
        et_photo = (TextView) findViewById(R.id.et_photo);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_address = (TextView) findViewById(R.id.tv_address);
        img_chugong = (ImageView) findViewById(R.id.img_chugong);
        layout_chugong = (LinearLayout) findViewById(R.id.layout_chugong);
        layout_zhaogong = (LinearLayout) findViewById(R.id.layout_zhaogong);
        layout_workouttype = (LinearLayout) findViewById(R.id.layout_workouttype);
        tv_worktype = (TextView) findViewById(R.id.tv_worktype);
        layout_unit = (LinearLayout) findViewById(R.id.layout_unit);
        et_unit = (EditText) findViewById(R.id.et_unit);
        tv_nan = (TextView) findViewById(R.id.tv_nan);
        tv_nv = (TextView) findViewById(R.id.tv_nv);
        et_desc = (TextView) findViewById(R.id.et_desc);
        et_chanpin = (EditText) findViewById(R.id.et_chanpin);
        tv_hangye = (TextView) findViewById(R.id.tv_hangye);
        et_zhiwei = (EditText) findViewById(R.id.et_zhiwei);
        img_photo = (ImageView) findViewById(R.id.img_photo);
        img_Long = (ImageView) findViewById(R.id.img_Long);
        tv_long_worktype = (TextView) findViewById(R.id.tv_long_worktype);
        ll_changqi = (RelativeLayout) findViewById(R.id.ll_changqi);
        tv_title_pic = (TextView) findViewById(R.id.tv_title_pic);
        tv_title_video = (TextView) findViewById(R.id.tv_title_video);
        et_chanpin1 = (TextView) findViewById(R.id.et_chanpin1);
        btn_photo_add = (TextView) findViewById(R.id.btn_photo_add);
        btn_bing = (TextView) findViewById(R.id.btn_bing);
        et_weixin_name = (TextView) findViewById(R.id.et_weixin_name);
        ll_weixin = (RelativeLayout) findViewById(R.id.ll_weixin);
        pView1 = (PicView) findViewById(R.id.pView1);
        pView2 = (PicView) findViewById(R.id.pView2);
        pView3 = (PicView) findViewById(R.id.pView3);
        pView4 = (PicView) findViewById(R.id.pView4);
        pView5 = (PicView) findViewById(R.id.pView5);
        pView6 = (PicView) findViewById(R.id.pView6);
        pView7 = (PicView) findViewById(R.id.pView7);
        pView8 = (PicView) findViewById(R.id.pView8);
        pView9 = (PicView) findViewById(R.id.pView9);
        llPartnerPic = (LinearLayout) findViewById(R.id.llPartnerPic);

        vView1 = (VideoView) findViewById(R.id.vView1);
        vView2 = (VideoView) findViewById(R.id.vView2);
        vView3 = (VideoView) findViewById(R.id.vView3);
        vView4 = (VideoView) findViewById(R.id.vView4);
        vView5 = (VideoView) findViewById(R.id.vView5);
        vView6 = (VideoView) findViewById(R.id.vView6);
        llPartnerVod = (LinearLayout) findViewById(R.id.llPartnerVod);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.layout_head).setOnClickListener(this);
        findViewById(R.id.layout_address).setOnClickListener(this);
        findViewById(R.id.img_chugong).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.layout_worktype).setOnClickListener(this);
        findViewById(R.id.layout_unit).setOnClickListener(this);
        findViewById(R.id.tv_nan).setOnClickListener(this);
        findViewById(R.id.tv_nv).setOnClickListener(this);
        findViewById(R.id.layout_hangye).setOnClickListener(this);
        findViewById(R.id.img_photo).setOnClickListener(this);
        findViewById(R.id.img_Long).setOnClickListener(this);
        findViewById(R.id.ll_changqi).setOnClickListener(this);
        findViewById(R.id.btn_photo_add).setOnClickListener(this);
        findViewById(R.id.btn_bing).setOnClickListener(this);


        mainThreadHandler = new Handler(this);
        initProcessingDialog();
        initView(Constants.getUserInfoBean());

        // The industry list is fetched only when nothing is cached. initView has already run
        // against whatever list was present, so its work-type and industry matching may have found
        // nothing.
        if (Constants.industryAndWorkList == null || Constants.industryAndWorkList.isEmpty()) {
            mApiService.getIndustryAndWorkType(apiListener);
        }
        Log.e("UpdataInfoActivity", "onCreate");
    }

    @Override
    protected void onDestroy() {
        // Clears every pending message, so an upload result that is already queued is not
        // delivered to a destroyed screen.
        if (mainThreadHandler != null) {
            mainThreadHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Calls the slot's own init and then sets a fixed size. The cast requires the view's parent to
     * be a LinearLayout; otherwise a ClassCastException is thrown.
     */
    private void setPicSize(View view, int w, int h) {
        if (view instanceof PicView) {
            ((PicView) view).init();
        } else if (view instanceof VideoView) {
            ((VideoView) view).init();
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }


    /**
     * Fills the form from the cached user record and works out a completeness score. Sections are
     * shown or hidden according to id_type, operate_authority and user_level. The tag rows are
     * built from Constants.workOutTypeList and Constants.wagesUnitList before initChugongData and
     * initZhaogongData mark the saved choices, because those helpers select the existing tags.
     */
    private void initView(UserInfoBean userInfoBean) {
        // Any auth_status other than "未认证" disables both name fields, so they cannot be edited
        // here.
        if (!"未认证".equals(Constants.getUserInfoBean().auth_status)) {
            et_name.setEnabled(false);
            et_name_qy.setEnabled(false);
        }


        try {
            // A missing or unreadable stored value is ignored, and the flag stays false.
            isWeiXinLogin = (boolean) SharedPreferencesUtils.getInstance().get("isWeiXinLogin", false);
        } catch (Exception e) {
        }

        // Without a mobile number the WeChat row is hidden. With one, the button label and the
        // account name show whether wechart is already set.
        if (TextUtils.isEmpty(Constants.userInfoBean.mobile)) {
            ll_weixin.setVisibility(View.GONE);
        } else {
            btn_bing.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(Constants.userInfoBean.wechart)) {
                et_weixin_name.setText("未绑定");
                btn_bing.setText("绑定微信");
            } else {
                if (TextUtils.isEmpty(Constants.userInfoBean.nick_name)) {
                    et_weixin_name.setText(" ");
                } else {
                    et_weixin_name.setText(Constants.userInfoBean.nick_name);
                }
                btn_bing.setText("解绑微信");
            }
        }

        // Three slots share the screen width minus 30dp, at a 16:9 ratio. On a 1080px-wide screen
        // at density 3, 30dp is 90px, so each slot is (1080 - 90) / 3 = 330 wide and, after
        // integer division, 330 * 9 / 16 = 185 high.
        int dataSize = (DeviceUtil.getWindowWidth(this) - DeviceUtil.dp2px(this, 30)) / 3;
        int h = dataSize * 9 / 16;
        setPicSize(pView1, dataSize, h);
        setPicSize(pView2, dataSize, h);
        setPicSize(pView3, dataSize, h);
        setPicSize(pView4, dataSize, h);
        setPicSize(pView5, dataSize, h);
        setPicSize(pView6, dataSize, h);
        setPicSize(pView7, dataSize, h);
        setPicSize(pView8, dataSize, h);
        setPicSize(pView9, dataSize, h);

        setPicSize(vView1, dataSize, h);
        setPicSize(vView2, dataSize, h);
        setPicSize(vView3, dataSize, h);
        setPicSize(vView4, dataSize, h);
        setPicSize(vView5, dataSize, h);
        setPicSize(vView6, dataSize, h);


        // id_type "3" hides the company name row and the recruiting section and relabels the
        // introduction, logo and media captions; other ids show both sections. In either case the
        // work-out section starts open only when operate_authority is "1" or "3".
        if ("3".equals(Constants.getUserInfoBean().id_type)) {
            ll_name_qy.setVisibility(View.GONE);
            et_chanpin1.setText("自我介绍");
            tv_logo.setHint("请上传个人头像");
            tv_title_pic.setText("展示照片");
            tv_title_video.setText("展示视频");

            layout_zhaogong.setVisibility(View.GONE);

            if ("1".equals(Constants.getUserInfoBean().operate_authority) || "3".equals(Constants.getUserInfoBean().operate_authority)) {
                img_chugong.setImageResource(R.mipmap.swich_open);
                layout_chugong.setVisibility(View.VISIBLE);
            } else {
                img_chugong.setImageResource(R.mipmap.swich_close);
                layout_chugong.setVisibility(View.GONE);
            }
        } else {
            ll_name_qy.setVisibility(View.VISIBLE);
            et_chanpin1.setText("企业介绍");
            tv_logo.setHint("请上传企业LOGO");
            tv_title_pic.setText("企业展示照片");
            tv_title_video.setText("企业展示视频");

            layout_zhaogong.setVisibility(View.VISIBLE);

            if ("1".equals(Constants.getUserInfoBean().operate_authority) || "3".equals(Constants.getUserInfoBean().operate_authority)) {
                img_chugong.setImageResource(R.mipmap.swich_open);
                layout_chugong.setVisibility(View.VISIBLE);
            } else {
                img_chugong.setImageResource(R.mipmap.swich_close);
                layout_chugong.setVisibility(View.GONE);
            }
        }

        // The picture and video showcase rows are shown only for the two user_level values checked
        // here and are hidden otherwise, but the slots are still read on submit.
        if (!"合伙人".equals(Constants.userInfoBean.user_level) && !"股东".equals(Constants.userInfoBean.user_level)) {
            llPartnerPic.setVisibility(View.GONE);
            llPartnerVod.setVisibility(View.GONE);
        } else {
            llPartnerPic.setVisibility(View.VISIBLE);
            llPartnerVod.setVisibility(View.VISIBLE);
        }

        {
            // Each tag is 36dp high, at least 50dp wide and has a 5dp left margin. All tags in the
            // row share this one LayoutParams object.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.dp2px(this, 36));
            mLayoutParams.gravity = Gravity.CENTER;
            mLayoutParams.leftMargin = DeviceUtil.dp2px(this, 5);
            // Cleared first so that rebuilding does not duplicate tags. Each tag keeps its
            // WorkOutTypeBean as the view tag, which the click handler and initChugongData read
            // back.
            layout_workouttype.removeAllViews();
            for (WorkOutTypeBean item : Constants.workOutTypeList) {

                TextView item_tag = new TextView(this);
                item_tag.setText(item.code_name);
                item_tag.setTextColor(getResources().getColor(R.color.black));
                item_tag.setMinWidth(DeviceUtil.dp2px(this, 50));
                item_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(this, 14));
                item_tag.setLayoutParams(mLayoutParams);
                item_tag.setPadding(DeviceUtil.dp2px(this, 5), 0, DeviceUtil.dp2px(this, 5), 0);
                item_tag.setTag(item);
                item_tag.setGravity(Gravity.CENTER);
                item_tag.setBackgroundResource(R.drawable.sel_btn_1);
                layout_workouttype.addView(item_tag);
                item_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Matching uses code_value rather than object identity, so a bean
                        // preloaded by initChugongData from Constants.workOutTypeList is found as
                        // well. When a match exists, the inner child search deselects only the
                        // tapped view v.
                        WorkOutTypeBean item = (WorkOutTypeBean) v.getTag();

                        // Toggle: deselect and remove when already chosen, otherwise add
                        for (int i = 0; i < workOutTypeBean.size(); i++) {
                            if (workOutTypeBean.get(i).code_value.equals(item.code_value)) {
                                for (int j = 0; j < layout_workouttype.getChildCount(); j++) {
                                    TextView child = (TextView) layout_workouttype.getChildAt(j);
                                    if (((WorkOutTypeBean) child.getTag()).code_value.equals(item.code_value)) {
                                        v.setSelected(false);
                                        break;
                                    }
                                }
                                workOutTypeBean.remove(i);
                                return;
                            }
                        }

                        workOutTypeBean.add(item);
                        v.setSelected(true);
                    }
                });
            }
        }

        {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.dp2px(this, 36));
            mLayoutParams.gravity = Gravity.CENTER;
            mLayoutParams.leftMargin = DeviceUtil.dp2px(this, 5);
            // Unlike the work-out row, layout_unit is not cleared first, so the tags are appended
            // after whatever children it already holds.
            for (WagesUnitBean item : Constants.wagesUnitList) {
                TextView item_tag = new TextView(this);
                item_tag.setText(item.name);
                item_tag.setTextColor(getResources().getColor(R.color.black));
                item_tag.setMinWidth(DeviceUtil.dp2px(this, 50));
                item_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(this, 14));
                item_tag.setLayoutParams(mLayoutParams);
                item_tag.setPadding(DeviceUtil.dp2px(this, 5), 0, DeviceUtil.dp2px(this, 5), 0);
                item_tag.setTag(item);
                item_tag.setGravity(Gravity.CENTER);
                item_tag.setBackgroundResource(R.drawable.sel_btn_1);
                layout_unit.addView(item_tag);
                item_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: every child is deselected before the tapped one is
                        // selected and stored in wagesUnitBean. Every child is cast to TextView,
                        // so the row must contain only TextView-based views.
                        for (int i = 0; i < layout_unit.getChildCount(); i++) {
                            TextView child = (TextView) layout_unit.getChildAt(i);
                            child.setSelected(false);
                        }
                        wagesUnitBean = (WagesUnitBean) v.getTag();
                        v.setSelected(true);

                    }
                });
            }
        }

        // Defaults applied before the saved data: male is selected and both switches show open,
        // matching the initial sex, isPhoto and isLong values. The helpers below may override
        // them.
        tv_nan.setSelected(true);
        img_photo.setImageResource(R.mipmap.swich_open);
        img_Long.setImageResource(R.mipmap.swich_open);

        // total counts the scored items and current counts those already filled. The basic part
        // starts at 6. A non-empty avatar, name, visible company name, address, mobile, picture
        // list and video list each add 1 to current.
        int total = 6;
        int current = 0;
        if (!TextUtils.isEmpty(Constants.getUserInfoBean().avatar)) {
            // Loads the avatar with the default head image as both placeholder and error image,
            // cropped to a circle. handleMessage uses the same chain after an upload.
            Glide.with(context).asBitmap().placeholder(R.mipmap.ico_head_define).load(Constants.getUserInfoBean().avatar).placeholder(R.mipmap.ico_head_define).error(R.mipmap.ico_head_define).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imghead);
            current++;
        }

        if (!TextUtils.isEmpty(userInfoBean.user_name)) {
            et_name.setText(userInfoBean.user_name);
            current++;
        }

        // The company name counts only when its row is visible, which is the case for every
        // id_type except "3".
        if (ll_name_qy.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(userInfoBean.company_name)) {
                et_name_qy.setText(userInfoBean.company_name);
                current++;
            }
        }


        // The address text shows address followed directly by detail_address when the latter
        // exists.
        if (!TextUtils.isEmpty(userInfoBean.address)) {
            address = userInfoBean.address;
            tv_address.setText(address);

            if (!TextUtils.isEmpty(userInfoBean.detail_address)) {
                detail_address = userInfoBean.detail_address;
                tv_address.setText(userInfoBean.address + userInfoBean.detail_address);
            } else {
                tv_address.setText(userInfoBean.address);
            }
            current++;
        }

        // comment is copied into remark, which is sent on submit but not scored.
        if (!TextUtils.isEmpty(userInfoBean.comment)) {
            remark = userInfoBean.comment;
        }

        if (!TextUtils.isEmpty(userInfoBean.mobile)) {
            et_photo.setText(userInfoBean.mobile);
            current++;
        }


        // Saved pictures are split on commas and placed into the slots in order. Only the first
        // nine are shown, and further entries are ignored. The video block below does the same
        // with six slots.
        if (!TextUtils.isEmpty(userInfoBean.achievement_pic)) {
            String[] imgs = userInfoBean.achievement_pic.split(",");
            for (int i = 0; i < imgs.length; i++) {
                if (i == 0) {
                    pView1.setPath(imgs[i]);
                } else if (i == 1) {
                    pView2.setPath(imgs[i]);
                } else if (i == 2) {
                    pView3.setPath(imgs[i]);
                } else if (i == 3) {
                    pView4.setPath(imgs[i]);
                } else if (i == 4) {
                    pView5.setPath(imgs[i]);
                } else if (i == 5) {
                    pView6.setPath(imgs[i]);
                } else if (i == 6) {
                    pView7.setPath(imgs[i]);
                } else if (i == 7) {
                    pView8.setPath(imgs[i]);
                } else if (i == 8) {
                    pView9.setPath(imgs[i]);
                }
            }
            current++;
        }

        if (!TextUtils.isEmpty(userInfoBean.achievement_video)) {
            String[] imgs = userInfoBean.achievement_video.split(",");
            for (int i = 0; i < imgs.length; i++) {
                if (i == 0) {
                    vView1.setPath(imgs[i]);
                } else if (i == 1) {
                    vView2.setPath(imgs[i]);
                } else if (i == 2) {
                    vView3.setPath(imgs[i]);
                } else if (i == 3) {
                    vView4.setPath(imgs[i]);
                } else if (i == 4) {
                    vView5.setPath(imgs[i]);
                } else if (i == 5) {
                    vView6.setPath(imgs[i]);
                }
            }
            current++;
        }


        // Adds the section scores. For id_type "3" with operate_authority "1" or "3", total
        // becomes 6 + 5 = 11. Otherwise initZhaogongData runs first, because it may change isLong.
        // total then gains 10 with long-term on or 9 with it off, and loses 5 when the work-out
        // section is not enabled. That gives 16 or 15 with the section and 11 or 10 without it.
        if ("3".equals(Constants.getUserInfoBean().id_type)) {
            if ("1".equals(Constants.getUserInfoBean().operate_authority) || "3".equals(Constants.getUserInfoBean().operate_authority)) {
                total += 5;
                current += initChugongData(userInfoBean);
            }
        } else {
            current += initZhaogongData(userInfoBean);

            if (isLong) {
                total += 10;
            } else {
                total += 9;
            }

            if ("1".equals(Constants.getUserInfoBean().operate_authority) || "3".equals(Constants.getUserInfoBean().operate_authority)) {
                current += initChugongData(userInfoBean);
            } else {
                total -= 5;
            }
        }

        // The percentage uses integer division and truncates, so 7 of 11 gives 700 / 11 = 63%. The
        // progress bar takes the raw counts as progress and max.
        tv_pre.setText("资料完整度：" + current * 100 / total + "%");
        myprogressbar.setProgress(current);
        myprogressbar.setMax(total);

        // The button reads 新增 when there is no phone number and 修改 when there is one. PhotoEvent
        // applies the same rule.
        if (TextUtils.isEmpty(et_photo.getText().toString())) {
            btn_photo_add.setText("新增");
        } else {
            btn_photo_add.setText("修改");
        }
    }

    /**
     * Loads the work-out section from the user record and returns how many of its scored items are
     * filled: work-out types, work types, gender, introduction and wage unit. work_price is shown
     * but not scored.
     */
    private int initChugongData(UserInfoBean userInfoBean) {
        int current = 0;
        // Saved work-out types are stored by code_name. Each name is looked up in
        // Constants.workOutTypeList, and unknown names are skipped. The tags are then selected by
        // code_value, so this must run after initView has built the tag row.
        if (!TextUtils.isEmpty(userInfoBean.work_out_type)) {//已选择的出工类型
            workOutTypeBean.clear();
            String[] work_out_type = userInfoBean.work_out_type.split(",");
            for (String tempId : work_out_type) {
                for (WorkOutTypeBean work_out_typeBean : Constants.workOutTypeList) {
                    if (work_out_typeBean.code_name.equals(tempId)) {
                        workOutTypeBean.add(work_out_typeBean);
                        break;
                    }
                }
            }

            if (!workOutTypeBean.isEmpty()) {
                current++;

                for (int i = 0; i < layout_workouttype.getChildCount(); i++) {
                    layout_workouttype.getChildAt(i).setSelected(false);

                    WorkOutTypeBean item = (WorkOutTypeBean) layout_workouttype.getChildAt(i).getTag();
                    for (WorkOutTypeBean childWorkType : workOutTypeBean) {
                        if (item.code_value.equals(childWorkType.code_value)) {
                            layout_workouttype.getChildAt(i).setSelected(true);
                        }
                    }
                }
            }
        }


        if (!TextUtils.isEmpty(userInfoBean.work_type_id)) {
            // Counted as soon as the field is non-empty, even if no id matches the cached industry
            // list.
            current++;

            String[] works = userInfoBean.work_type_id.split(",");
            String workName = "";
            workTypeBean.clear();
            // Each id is searched in every industry's worktype_list. The break leaves only the
            // current industry's list, so an id listed under two industries is added and named
            // twice.
            for (String id : works) {
                List<IndustryAndWorkBean> datas = Constants.industryAndWorkList;
                for (IndustryAndWorkBean firstIndex : datas) {
                    List<IndustryAndWorkBean.Worktype> secondDatas = firstIndex.worktype_list;
                    for (IndustryAndWorkBean.Worktype worktype : secondDatas) {
                        if (worktype.worktype_id.equals(id)) {
                            workTypeBean.add(worktype);
                            if (TextUtils.isEmpty(workName)) {
                                workName = worktype.worktype_name;
                            } else {
                                workName += "," + worktype.worktype_name;
                            }
                            break;
                        }
                    }
                }
            }
            tv_worktype.setText(workName);
        }

        if (!TextUtils.isEmpty(userInfoBean.user_sex)) {
            current++;

            // Any value other than "1" is treated as female and gives sex 2.
            if ("1".equals(userInfoBean.user_sex)) {
                sex = 1;
                tv_nan.setSelected(true);
                tv_nv.setSelected(false);
            } else {
                sex = 2;
                tv_nan.setSelected(false);
                tv_nv.setSelected(true);
            }
        }

        if (!TextUtils.isEmpty(userInfoBean.person_intro)) {
            current++;
            et_desc.setText(userInfoBean.person_intro);
        }

        if (!TextUtils.isEmpty(userInfoBean.work_price)) {
            et_unit.setText(userInfoBean.work_price);
        }

        // The saved unit is matched by name, then the tag with the same id is selected. The item
        // is scored whenever unit_type is non-empty, even if nothing matched.
        if (!TextUtils.isEmpty(userInfoBean.unit_type)) {
            for (WagesUnitBean item : Constants.wagesUnitList) {
                if (item.name.equals(userInfoBean.unit_type)) {
                    wagesUnitBean = item;
                    break;
                }
            }

            if (wagesUnitBean != null) {
                for (int i = 0; i < layout_unit.getChildCount(); i++) {
                    layout_unit.getChildAt(i).setSelected(false);
                    WagesUnitBean item = (WagesUnitBean) layout_unit.getChildAt(i).getTag();
                    if (item.id.equals(wagesUnitBean.id)) {
                        layout_unit.getChildAt(i).setSelected(true);
                    }
                }
            }
            current++;
        }
        return current;
    }

    /**
     * Loads the recruiting section and returns how many of its scored items are filled: product,
     * position, industry and long-term work types. It also sets isPhoto and isLong, and initView
     * reads isLong afterwards to size total.
     */
    private int initZhaogongData(UserInfoBean userInfoBean) {
        int current = 0;
        if (!TextUtils.isEmpty(userInfoBean.product_name)) {
            et_chanpin.setText(userInfoBean.product_name);
            current++;
        }
        if (!TextUtils.isEmpty(userInfoBean.position)) {
            et_zhiwei.setText(userInfoBean.position);
            current++;
        }

        // The industry is matched by industry_name. Without a match, industryAndWorkBean stays
        // null and doSubmitQY will ask the user to choose an industry.
        if (!TextUtils.isEmpty(userInfoBean.recruit_industry)) {
            for (IndustryAndWorkBean item : Constants.industryAndWorkList) {
                if (item.industry_name.equals(userInfoBean.recruit_industry)) {
                    industryAndWorkBean = item;
                    tv_hangye.setText(userInfoBean.recruit_industry);
                    current++;
                    break;
                }
            }
        }

        // Only "1" turns the switch on. Any other non-empty value turns it off, and an empty value
        // keeps the default.
        if (!TextUtils.isEmpty(userInfoBean.is_public)) {
            isPhoto = "1".equals(userInfoBean.is_public);
            if (isPhoto) {
                img_photo.setImageResource(R.mipmap.swich_open);
            } else {
                img_photo.setImageResource(R.mipmap.swich_close);
            }
        }
        if (!TextUtils.isEmpty(userInfoBean.is_longtime)) {
            isLong = "1".equals(userInfoBean.is_longtime);
            if (isLong) {
                img_Long.setImageResource(R.mipmap.swich_open);
                ll_changqi.setVisibility(View.VISIBLE);
            } else {
                img_Long.setImageResource(R.mipmap.swich_close);
                ll_changqi.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(userInfoBean.long_work_type_id)) {
            String[] works = userInfoBean.long_work_type_id.split(",");
            String workName = "";
            workTypeBean_long.clear();
            for (String id : works) {
                List<IndustryAndWorkBean> datas = Constants.industryAndWorkList;
                for (IndustryAndWorkBean firstIndex : datas) {
                    List<IndustryAndWorkBean.Worktype> secondDatas = firstIndex.worktype_list;
                    for (IndustryAndWorkBean.Worktype worktype : secondDatas) {
                        if (worktype.worktype_id.equals(id)) {
                            workTypeBean_long.add(worktype);
                            if (TextUtils.isEmpty(workName)) {
                                workName = worktype.worktype_name;
                            } else {
                                workName += "," + worktype.worktype_name;
                            }
                            break;
                        }
                    }
                }
            }
            tv_long_worktype.setText(workName);

            // Long-term work types are scored only while long-term recruiting is on and at least
            // one id was found.
            if (isLong && !TextUtils.isEmpty(workName)) {
                current++;
            }
        }

        return current;
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(PhotoEvent event) {
        et_photo.setText(event.photo);
        if (TextUtils.isEmpty(et_photo.getText().toString())) {
            btn_photo_add.setText("新增");
        } else {
            btn_photo_add.setText("修改");
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(AddressProEvent event) {
        address = event.address;
        detail_address = event.detail_address;
        remark = event.remark;
        if (TextUtils.isEmpty(detail_address)) {
            tv_address.setText(address);
        } else {
            tv_address.setText(address + detail_address);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WorktypeEvrnt event) {
        // Events meant for another screen are ignored by comparing event.from with the fully
        // qualified class name sent as "from" to panel 61.
        if (!getClass().getName().equals(event.from)) {
            return;
        }
        String workName = "";
        if (isLongWorkType) {
            // The field now refers to the event's own list object rather than a copy of it. The
            // names are joined with commas for display.
            workTypeBean_long = event.list;
            for (IndustryAndWorkBean.Worktype item : workTypeBean_long) {
                if (TextUtils.isEmpty(workName)) {
                    workName = item.worktype_name;
                } else {
                    workName += "," + item.worktype_name;
                }
            }
            tv_long_worktype.setText(workName);
        } else {
            workTypeBean = event.list;
            for (IndustryAndWorkBean.Worktype item : workTypeBean) {
                if (TextUtils.isEmpty(workName)) {
                    workName = item.worktype_name;
                } else {
                    workName += "," + item.worktype_name;
                }
            }
            tv_worktype.setText(workName);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(IndustryWorkTypeEvent event) {
        // Compared with getLocalClassName(), the value that was put under "form" when panel 10 was
        // opened. The chosen industry replaces the previous one.
        if (getLocalClassName().equals(event.from)) {
            industryAndWorkBean = event.cityBean;
            tv_hangye.setText(industryAndWorkBean.industry_name);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(OpenIdSuccessEvent event) {
        Log.e("LoginActivity", "OpenIdSuccessEvent");
        if (TextUtils.isEmpty(event.openID)) {
            return;
        }
        WinXinUUID = event.openID;
        WinXinName = event.nickname;
        mApiService.bindWechat(Constants.userInfoBean.user_id, event.openID, event.nickname, apiListener);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WXEvent event) {
        //https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code

        StringBuffer loginUrl = new StringBuffer();
        loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append("YOUR_WX_APP_ID")
                .append("&secret=").append("YOUR_WX_APP_SECRET")
                .append("&code=").append(event.code)
                .append("&grant_type=authorization_code");


        Log.e("LoginActivity", "getAccessToken");
        OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                String access_token = null;
                String openid = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when a key is absent, for example in an error reply, so a
                    // failed exchange ends here with a toast.
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UpdataInfoActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                final String final_openid=openid;
                final String final_access_token=access_token;
                Log.e("LoginActivity", "获取个人信息");
                OkHttpUtils.get("https://api.weixin.qq.com/sns/userinfo" + "?access_token=" + final_access_token + "&openid=" + final_openid, new OkHttpUtils.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            // The profile arrives already parsed into a Gson LinkedTreeMap. A
                            // missing key returns null, so toString throws, and the catch only
                            // logs it.
                            String openid = ((LinkedTreeMap) response).get("openid").toString();
                            String unionid = ((LinkedTreeMap) response).get("unionid").toString();
                            String nickname = ((LinkedTreeMap) response).get("nickname").toString();
                            String headimgurl = ((LinkedTreeMap) response).get("headimgurl").toString();
                            Log.e("UpdataInfoActivity", "获取个人信息onSuccess");
                            // The unionid, not the openid, is passed as the event's first
                            // argument.
                            EventBus.getDefault().post(new OpenIdSuccessEvent(unionid,nickname, headimgurl, "", "1"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(UpdataInfoActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(UpdataInfoActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        };

        OkHttpUtils.get(loginUrl.toString(), resultCallback);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
