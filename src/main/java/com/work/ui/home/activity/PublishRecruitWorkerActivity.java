/*
 * Hosts the form for publishing a recruitment post, or for showing and republishing an earlier one
 * when an order id is passed in. onCreate binds the views and builds the option rows from the
 * lists in Constants, and getBundle may then fetch an existing post, which initData copies into
 * the form. Photos and a video are picked through permission prompts, uploaded with BosUtils, and
 * handed back to the main thread as messages that add tiles to act_wrap. publishRecruitWorker
 * reads the form and the selected beans, validates them and calls either the first-publish or the
 * republish API; apiListener reports the outcome and closes the panel on success.
 */
package com.work.ui.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.ChineseUtils;
import com.work.common.DeviceUtil;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.components.CameraDialog;
import com.work.components.CertificationDialog;
import com.work.components.CustomProgressDialog;
import com.work.event.AddressProEvent;
import com.work.event.WorktypeEvrnt;
import com.work.model.BaseResp;
import com.work.model.bean.EmployTypeBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.RecruitTypeBean;
import com.work.model.bean.SettlePeriodBean;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.InvoiceProjectAdater;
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

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;

import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发布招工
 */
public class PublishRecruitWorkerActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {


    /**
     * Base request codes for the camera, album and video pickers. The number of tiles in act_wrap
     * at launch time is added to each base, and onActivityResult rebuilds the same sum to tell
     * which picker returned. For example, with 2 tiles an album pick uses 203.
     */
    private final static int Camera = 100;
    private final static int Album = 201;
    private final static int Video = 301;
    ImageView img_check;
    private String address;
    private String detail_address = "";
    private String remark = "";
    TextView et_work_address;
    LinearLayout layout_recruit_type;
    LinearLayout layout_recruit_employ;
    EditText et_work_title;
    TextView tv_industry;
    EditText et_major;
    EditText et_people_count;
    EditText et_treatment;
    EditText et_name;
    EditText et_mobile;
    LinearLayout layout_settle_period;
    TextView tv_end_time;
    EditText et_comment;
    ImageView img_photo;
    EditText et_other_require;
    LinearLayout layout_xieyi, llpicbtn;
    TextView tv_worktype;
    FrameLayout act_wrap;
    TextView tv_ok;
    private CustomProgressDialog mProcessingDialog;
    private int picWidth;
    private int picHeight;
    private IndustryAndWorkBean.Worktype workTypeBean;
    private IndustryAndWorkBean industryBean;
    private RecruitTypeBean recruitTypeBean;
    private SettlePeriodBean settlePeriodBean;
    private EmployTypeBean employTypeBean;

    /**
     * 所有图片的路径
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    /**
     * 所有图片的控件
     */
    private ArrayList<PicView> picViews = new ArrayList<>();
    LinearLayout ll_goods_recycler;
    RecyclerView goods_recycler;
    private boolean isCheck = false; // 是否同意《出工合约》
    /**
     * Whether contact details are shown. img_photo toggles it and it is sent as "1" or "0". It
     * starts true, and initData overwrites it from a loaded post.
     */
    private boolean is_contact = true;
    /**
     * Stays true unless the launching intent carries isEdit=false. Every click handler that
     * changes the form checks it first, so a post opened read-only cannot be edited.
     */
    private boolean isEdit = true;

    private InvoiceProjectAdater mAdapter;
    private List<InvoiceGoodBean> itemBeans = new ArrayList<>();
    private File file;
    private String videoPath;
    private Handler mainThreadHandler;
    private VideoView videoView;
    private HireDetailBean hireDetailBean;
    private String order_id;
    private String push_type = "2"; // 推送类型 2当前城市 1全国
    ImageView img_address_all;
    ImageView img_address_city;

    /**
     * Photo tiles are always inserted ahead of the video tile, so picture i in act_wrap and entry
     * i in picViews refer to the same tile; this listener relies on that to drop both at one
     * index. setView then moves the remaining tiles to their new positions.
     */
    PicView.IListener picListener = new PicView.IListener() {
        @Override
        public void onCloseClick(PicView view) {

            for (int i = 0; i < act_wrap.getChildCount(); i++) {
                if (act_wrap.getChildAt(i) instanceof PicView) {
                    if (act_wrap.getChildAt(i).equals(view)) {
                        act_wrap.removeViewAt(i);
                        picViews.remove(i);
                        break;
                    }
                }
            }
            setView();

        }
    };
    /**
     * Only one video tile is allowed, so the first VideoView child found is the one removed.
     * Clearing videoView lets the video button open the picker again, and clearing videoPath keeps
     * initPic from rebuilding the tile.
     */
    VideoView.IListener videoListener = new VideoView.IListener() {
        @Override
        public void onCloseClick(VideoView view) {

            for (int i = 0; i < act_wrap.getChildCount(); i++) {
                if (act_wrap.getChildAt(i) instanceof VideoView) {
                    act_wrap.removeViewAt(i);
                    videoView = null;
                    videoPath = "";
                    break;
                }
            }
            setView();

        }
    };

    /**
     * Server results arrive here. For both publish calls, status "0" closes the panel, status "2"
     * means the same title was already posted within 24 hours, and any other status or a null
     * response is shown as a failure.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void publishRecruitWorker(BaseResp res) {
            if (res != null) {
                if ("0".equals(res.getStatus())) {
                    PanelManage.getInstance().PopView(null);
                    ToastUtil.toast("发布成功，您可以在下方的“订单”中管理发布的项目");
                } else if ("2".equals(res.getStatus())) {
                    ToastUtil.toast("24小时内同样标题只能发一次");
                } else {
                    ToastUtil.toast("发布失败");
                }
            } else {
                ToastUtil.toast("发布失败");
            }
        }

        @Override
        public void againPublish(BaseResp res) {
            if (res != null) {
                if ("0".equals(res.getStatus())) {
                    PanelManage.getInstance().PopView(null);
                    ToastUtil.toast("发布成功");
                } else if ("2".equals(res.getStatus())) {
                    ToastUtil.toast("24小时内同样标题只能发一次");
                } else {
                    ToastUtil.toast("发布失败");
                }
            } else {
                ToastUtil.toast("发布失败");
            }
        }

        @Override
        public void getInvoiceProjectByWorkType(List<InvoiceGoodBean> list) {
            if (list != null && list.size() > 0) {
                itemBeans.clear();
                itemBeans.addAll(list);
                mAdapter.notifyDataSetChanged();
                ll_goods_recycler.setVisibility(View.VISIBLE);
            } else {
                ll_goods_recycler.setVisibility(View.GONE);
            }
        }

        @Override
        public void getRecruiDetail(HireDetailBean hireDetail) {
            if (hireDetail != null) {
                hireDetailBean = hireDetail;
                initData();
            }
        }
    };

    /**
     * Creates a uniquely named .jpg under the app's external Pictures/OriPicture folder and
     * creates that folder if it is missing. The camera writes its full-size output into this file.
     */
    private File createOriImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "zhizhao_" + timeStamp;
        File oriPicPath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!oriPicPath.exists()) {
            oriPicPath.mkdirs();
        }
        return File.createTempFile(imageFileName, ".jpg", oriPicPath);
    }

    /**
     * The request code includes the current tile count so that onActivityResult can route the
     * result to the album branch.
     */
    private void doAlbum() {
        Intent album = new Intent(Intent.ACTION_PICK);
        album.setType("image/*");
        startActivityForResult(album, Album + act_wrap.getChildCount());
    }

    /**
     * The target file is kept in the field because the camera returns no data for EXTRA_OUTPUT
     * captures, and onActivityResult uploads this same file. Below API 24 a plain file URI is
     * passed; from API 24 a FileProvider URI under the package's ".provider" authority is used
     * instead. If no file exists, the camera is not launched.
     */
    private void doCamera() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            Uri uri;
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            }
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(camera, Camera + act_wrap.getChildCount());
        }
    }

    /**
     * Runs after initView, because the detail request it may send ends in initData, which reads
     * the option views that initView built. When isEdit is false, the text fields are disabled and
     * the media buttons, agreement row and submit button are hidden.
     */
    private void getBundle(Intent data) {
        if (data.hasExtra("order_id")) {
            order_id = data.getStringExtra("order_id");
            mApiService.getRecruiDetail(order_id, apiListener);
        }
        if (data.hasExtra("isEdit")) {
            isEdit = data.getBooleanExtra("isEdit", false);
            if (!isEdit) {
                et_work_title.setEnabled(false);
                et_major.setEnabled(false);
                et_people_count.setEnabled(false);
                et_treatment.setEnabled(false);
                et_name.setEnabled(false);
                et_mobile.setEnabled(false);
                et_comment.setEnabled(false);
                llpicbtn.setVisibility(View.GONE);
                layout_xieyi.setVisibility(View.GONE);
                tv_ok.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Resolves a picked content URI to a file path by reading the DATA column of the first row of
     * a query. If the query throws or returns no cursor, the URI's own path is used instead. The
     * cursor is closed even when reading fails.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            result = contentUri.getPath();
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
     * Copies a loaded post into the form. Option rows are matched by the display text in each
     * tag's code_name, and the matching row is both selected and stored as the current bean. The
     * industry is found by name and its work type by name inside that industry. Comma-separated
     * picture URLs are appended to picPaths, and initPic then rebuilds the tiles.
     */
    private void initData() {
        address = hireDetailBean.work_address;
        detail_address = hireDetailBean.detail_address;
        et_work_address.setText(address + detail_address);

        for (int i = 0; i < layout_recruit_type.getChildCount(); i++) {
            layout_recruit_type.getChildAt(i).setSelected(false);
            RecruitTypeBean bean = (RecruitTypeBean) layout_recruit_type.getChildAt(i).getTag();
            if (bean.code_name.equals(hireDetailBean.recruit_type)) {
                recruitTypeBean = bean;
                layout_recruit_type.getChildAt(i).setSelected(true);
            }
        }
        for (int i = 0; i < layout_recruit_employ.getChildCount(); i++) {
            layout_recruit_employ.getChildAt(i).setSelected(false);
            EmployTypeBean bean = (EmployTypeBean) layout_recruit_employ.getChildAt(i).getTag();
            if (bean.code_name.equals(hireDetailBean.employ_type)) {
                employTypeBean = bean;
                layout_recruit_employ.getChildAt(i).setSelected(true);
            }
        }
        et_work_title.setText(hireDetailBean.work_title);
        for (IndustryAndWorkBean bean : Constants.industryAndWorkList) {
            if (bean.industry_name.equals(hireDetailBean.industry)) {
                industryBean = bean;
                tv_industry.setText(industryBean.industry_name);

                for (IndustryAndWorkBean.Worktype bean2 : industryBean.worktype_list) {
                    if (hireDetailBean.work_type.equals(bean2.worktype_name)) {
                        workTypeBean = bean2;
                        tv_worktype.setText(workTypeBean.worktype_name);

                    }
                }
            }
        }
        et_major.setText(hireDetailBean.major);
        et_people_count.setText(hireDetailBean.person_count);
        et_treatment.setText(hireDetailBean.treatment);
        et_name.setText(hireDetailBean.contact);
        et_mobile.setText(hireDetailBean.mobile);
        for (int i = 0; i < layout_settle_period.getChildCount(); i++) {
            layout_settle_period.getChildAt(i).setSelected(false);
            SettlePeriodBean bean = (SettlePeriodBean) layout_settle_period.getChildAt(i).getTag();
            if (bean.code_name.equals(hireDetailBean.settle_period)) {
                settlePeriodBean = bean;
                layout_settle_period.getChildAt(i).setSelected(true);
            }
        }
        tv_end_time.setText(hireDetailBean.end_time);
        et_comment.setText(hireDetailBean.comment);

        if ("1".equals(hireDetailBean.is_contact)) {
            is_contact = true;
            img_photo.setImageResource(R.mipmap.swich_open);
        } else {
            is_contact = false;
            img_photo.setImageResource(R.mipmap.swich_close);
        }

        // A missing push_type keeps the default "2", which selects the current-city icon.
        if(!TextUtils.isEmpty(hireDetailBean.push_type)){
            push_type = hireDetailBean.push_type;
        }
        if("1".equals(push_type)){
            img_address_all.setImageResource(R.mipmap.ico_select_p);
            img_address_city.setImageResource(R.mipmap.ico_select_n);
        }else{
            img_address_all.setImageResource(R.mipmap.ico_select_n);
            img_address_city.setImageResource(R.mipmap.ico_select_p);
        }

        videoPath = hireDetailBean.video;
        String pics = hireDetailBean.pic;
        if (!TextUtils.isEmpty(pics)) {
            String[] arr = pics.split(",");
            for (String mPic : arr) {
                picPaths.add(mPic);
            }
        }
        initPic();
    }

    /**
     * Tile size is one third of the window width less 30dp, with height scaled by 89/157. For
     * example, on a 1080px-wide window at density 3: (1080 − 90) / 3 = 330 wide, and 330 × 89 /
     * 157 = 187 high. Pictures are added first and the video last, each with the current isEdit so
     * that read-only tiles are built as such.
     */
    private void initPic() {
        picWidth = (DeviceUtil.getWindowWidth(this) - DeviceUtil.dp2px(this, 30.0F)) / 3;
        picHeight = picWidth * 89 / 157;
        act_wrap.removeAllViews();
        if (picPaths != null && !picPaths.isEmpty()) {
            for (int i = 0; i < picPaths.size(); i++) {
                PicView picView = new PicView(this);
                picView.init();
                picView.setIListener(picListener);
                picView.setPath(picPaths.get(i),isEdit);
                picView.setTag(i);
                picViews.add(picView);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(picWidth, picHeight);
                picView.setLayoutParams(layoutParams);
                act_wrap.addView(picView);
            }
        }
        if (!TextUtils.isEmpty(videoPath)) {
            videoView = new VideoView(this);
            videoView.init();
            videoView.setIListener(videoListener);
            videoView.setPath(videoPath,isEdit);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(picWidth, picHeight);
            videoView.setLayoutParams(layoutParams);
            act_wrap.addView(videoView);
        }
        setView();
    }

    /**
     * Shared progress dialog for both uploads. Cancelling it runs no extra action and does not
     * stop an upload that is already running.
     */
    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setMessage("上传中");
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
    }

    /**
     * The adapter receives itemBeans itself, so the API callback only needs to refill that list
     * and notify.
     */
    private void initRecyclerView() {
        goods_recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InvoiceProjectAdater(this, itemBeans);
        goods_recycler.setAdapter(mAdapter);
    }

    /**
     * Fills the defaults for a new post: the contact name and mobile from the user profile, and
     * the address from the current location. It also builds the three option rows, each tagged
     * with its bean.
     */
    private void initView() {
        et_name.setText(Constants.userInfoBean.user_name);
        et_mobile.setText(Constants.userInfoBean.mobile);
        initPic();
        // For the four municipalities the province is dropped, because there the city already
        // names the place. detail_address is whatever remains of the full location text after the
        // address prefix is removed.
        address = Constants.curProvince + Constants.curCity + Constants.curDistrict;
        // 直辖市
        if (Constants.curProvince.contains("北京") || Constants.curProvince.contains("天津")
                || Constants.curProvince.contains("上海") || Constants.curProvince.contains("重庆")) {
            address = Constants.curCity + Constants.curDistrict;
        }
        detail_address = Constants.curLocationDetail.replace(address, "");
        et_work_address.setText(address + detail_address);
        // One LayoutParams object is shared by every option chip in all three rows: 36dp high,
        // centred, with a 5dp left margin.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DeviceUtil.dp2px(this, 36.0F));
        layoutParams1.gravity = Gravity.CENTER;
        layoutParams1.leftMargin = DeviceUtil.dp2px(this, 5.0F);

        layout_recruit_type.removeAllViews();
        for (RecruitTypeBean bean : Constants.recruitTypeList) {
            TextView textView = new TextView(this);
            textView.setText(bean.code_name);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setMinWidth(DeviceUtil.dp2px(this, 50.0F));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(this, 14.0F));
            textView.setLayoutParams(layoutParams1);
            textView.setPadding(DeviceUtil.dp2px(this, 5.0F), 0, DeviceUtil.dp2px(this, 5.0F), 0);
            textView.setTag(bean);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.sel_btn_1);
            layout_recruit_type.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice within a row: every chip is cleared, then the tapped one is
                    // selected and its tag becomes the current bean.
                    if (isEdit) {
                        for (int i = 0; i < layout_recruit_type.getChildCount(); i++) {
                            layout_recruit_type.getChildAt(i).setSelected(false);
                        }
                        recruitTypeBean = (RecruitTypeBean) v.getTag();
                        v.setSelected(true);
                    }

                }
            });
        }

        layout_settle_period.removeAllViews();
        for (SettlePeriodBean bean : Constants.wettlePeriodList) {
            TextView textView = new TextView(this);
            textView.setText(bean.code_name);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setMinWidth(DeviceUtil.dp2px(this, 50.0F));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(this, 14.0F));
            textView.setLayoutParams(layoutParams1);
            textView.setPadding(DeviceUtil.dp2px(this, 5.0F), 0, DeviceUtil.dp2px(this, 5.0F), 0);
            textView.setTag(bean);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.sel_btn_1);
            layout_settle_period.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        for (int i = 0; i < layout_settle_period.getChildCount(); i++) {
                            layout_settle_period.getChildAt(i).setSelected(false);
                        }
                        settlePeriodBean = (SettlePeriodBean) v.getTag();
                        v.setSelected(true);
                    }
                }
            });
        }

        layout_recruit_employ.removeAllViews();
        for (int i = 0; i < Constants.employTypeBList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(Constants.employTypeBList.get(i).code_name);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setMinWidth(DeviceUtil.dp2px(this, 50.0F));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(this, 14.0F));
            textView.setLayoutParams(layoutParams1);
            textView.setPadding(DeviceUtil.dp2px(this, 5.0F), 0, DeviceUtil.dp2px(this, 5.0F), 0);
            textView.setTag(Constants.employTypeBList.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.sel_btn_1);
            layout_recruit_employ.addView(textView);
            // The first employ type starts out selected, so employTypeBean is set even if the user
            // never taps this row. The other two rows start with nothing selected.
            if (i == 0) {
                employTypeBean = Constants.employTypeBList.get(i);
                textView.setSelected(true);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        for (int i = 0; i < layout_recruit_employ.getChildCount(); i++) {
                            layout_recruit_employ.getChildAt(i).setSelected(false);
                        }
                        employTypeBean = (EmployTypeBean) v.getTag();
                        v.setSelected(true);
                    }

                }
            });
        }

        et_people_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the value only once the edit position is past the second character, that
                // is from the third digit on. Values above 1000 are set to 1000 and values below 1
                // are set to 1, and unparsable text is left as it is. For example, typing "1500"
                // clamps to "1000" when the fourth digit is entered.
                if (start > 1) {
                    int maxCject;
                    try {
                        maxCject = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (maxCject > 1000) {
                        String mStr = String.valueOf(1000);
                        et_people_count.setText(mStr);
                    } else if (maxCject < 1) {
                        String mStr = String.valueOf(1);
                        et_people_count.setText(mStr);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Second check after every change. An unparsable value counts as 0, so only a
                // value above 1000 shows the toast and is reset to 1000.
                if (editable != null && !editable.equals("")) {
                    int maxCject = 0;
                    try {
                        maxCject = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                    }
                    if (maxCject > 1000) {
                        Toast.makeText(getBaseContext(), "人数不能超过1000", Toast.LENGTH_SHORT).show();
                        et_people_count.setText(String.valueOf(1000));
                    }
                }
            }
        });

    }

    /**
     * The picker dialog's item 1 requests the camera permission and then opens the camera. Any
     * other item requests the storage permissions and then opens the album. Nothing opens until
     * the permission library reports access.
     */
    private void openCamera() {
        CameraDialog.Builder builder = new CameraDialog.Builder(this, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int itemIndex) {
                // 1拍照，其他相册
                if (itemIndex == 1) {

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
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> rationaleList) {
                                    return super.onDismissAsk(requestCode, rationaleList);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> denyList) {
                                    super.onPermissionsDismiss(requestCode, denyList);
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
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> rationaleList) {
                                    return super.onDismissAsk(requestCode, rationaleList);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> denyList) {
                                    super.onPermissionsDismiss(requestCode, denyList);
                                }
                            });
                    mEasyPermission.requestPermission();
                }
            }
        });
        builder.build().show();
    }

    /**
     * Requests the storage permissions and only then opens the video picker. The request code
     * includes the tile count, as for photos.
     */
    private void openVideo() {
        mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限获取手机视频数据"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);

                        Intent video = new Intent(Intent.ACTION_PICK);
                        video.setType("video/*");
                        startActivityForResult(video, Video + act_wrap.getChildCount());

                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> rationaleList) {
                        return super.onDismissAsk(requestCode, rationaleList);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> denyList) {
                        super.onPermissionsDismiss(requestCode, denyList);
                    }
                });
        mEasyPermission.requestPermission();

    }

    /**
     * The selector allows dates from now up to the start of 2030 in year-month-day mode. The
     * chosen value is shown without its time part.
     */
    private void pickDate() {
        String now = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm");
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String t1) {
                Date date = TimeUtil.StrToDate(t1);
                tv_end_time.setText(TimeUtil.DateToStr(date, "yyyy-MM-dd"));
            }
        }, now, "2030-1-1 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.show();
    }

    /**
     * Validates the form in order and stops at the first failure with a toast. The checks are:
     * title, contact, mobile format, mobile present, end date, address, the four option beans,
     * work type, head count and pay. Other requirements, major, comment and media are optional.
     */
    private void publishRecruitWorker() {
        String work_title = et_work_title.getText().toString();
        String contact_name = et_name.getText().toString();
        String mobile = et_mobile.getText().toString();
        String end_time = tv_end_time.getText().toString();
        String comment = et_comment.getText().toString();
        String major = et_major.getText().toString();
        String person_count = et_people_count.getText().toString();
        String treatment = et_treatment.getText().toString();
        String other_req = et_other_require.getText().toString();
        if (TextUtils.isEmpty(work_title)) {
            ToastUtil.toast("请输入招工标题");
            return;
        }
        if (TextUtils.isEmpty(contact_name)) {
            ToastUtil.toast("请输入联系人");
            return;
        }
        if (!ChineseUtils.isPhone(mobile)) {
            ToastUtil.toast("请输入合法电话");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.toast("请输入联系电话");
            return;
        }

        if (TextUtils.isEmpty(end_time)) {
            ToastUtil.toast("请输入招工截止日期");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toast("请输入招工地址");
            return;
        }
        if (recruitTypeBean == null) {
            ToastUtil.toast("请选择招工类型");
            return;
        }
        if (settlePeriodBean == null) {
            ToastUtil.toast("请选择结算周期");
            return;
        }
        if (employTypeBean == null) {
            ToastUtil.toast("请选择招聘类型");
            return;
        }
        if (industryBean == null) {
            ToastUtil.toast("请选择行业");
            return;
        }
        if (workTypeBean == null) {
            ToastUtil.toast("请选择行业工种");
            return;
        }
        if (TextUtils.isEmpty(person_count)) {
            ToastUtil.toast("请输入人数");
            return;
        }
        if (TextUtils.isEmpty(treatment)) {
            ToastUtil.toast("请输入待遇");
            return;
        }
        // The media values sent to the server come from the tiles currently shown, not from
        // earlier paths, so tiles removed by their close buttons are left out.
        if (videoView != null) {
            videoPath = videoView.path;
        } else {
            videoPath = "";
        }
        picPaths = new ArrayList<>();
        for (PicView mPicView : picViews) {
            picPaths.add(mPicView.path);
        }

        // Joins the picture URLs with commas and no trailing separator. For example, ["a","b"]
        // becomes "a,b", and an empty list becomes "".
        String pics = "";
        for (String s : picPaths) {
            if (!TextUtils.isEmpty(pics)) {
                pics += ",";
            }
            pics += s;
        }
        // 首次发布
        if (hireDetailBean == null) {
            // The option values send code_value, while the tags were matched and shown by
            // code_name. address is passed once more after push_type, at the end of the argument
            // list.
            mApiService.publishRecruitWorker(Constants.getUserInfoBean().user_id,
                    address, detail_address,
                    recruitTypeBean.code_value, work_title,
                    industryBean.industry_id,
                    workTypeBean.worktype_id,
                    major, person_count, treatment,
                    other_req, contact_name, mobile,
                    settlePeriodBean.code_value, end_time,
                    is_contact ? "1" : "0", comment, videoPath,
                    pics, employTypeBean.code_value,push_type,address,apiListener);
        } else {
            // A republish sends the same fields as a first publish plus the order_id taken from
            // the launching intent.
            mApiService.againPublish(Constants.getUserInfoBean().user_id,
                    order_id, address, detail_address,
                    recruitTypeBean.code_value, work_title,
                    industryBean.industry_id,
                    workTypeBean.worktype_id, major, person_count,
                    treatment, other_req, contact_name, mobile,
                    settlePeriodBean.code_value, end_time,
                    is_contact ? "1" : "0", comment, videoPath, pics,
                    employTypeBean.code_value,push_type,address, apiListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that DoubleUtils reports as too fast are dropped before any action.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {

            // The two push-scope icons act as a pair of radio buttons: "1" sends nationwide and
            // "2" sends to the current city.
            case R.id.img_address_all:
                push_type = "1";
                img_address_all.setImageResource(R.mipmap.ico_select_p);
                img_address_city.setImageResource(R.mipmap.ico_select_n);
                break;
            case R.id.img_address_city:
                push_type = "2";
                img_address_all.setImageResource(R.mipmap.ico_select_n);
                img_address_city.setImageResource(R.mipmap.ico_select_p);
                break;
            // 返回
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            // 地址
            case R.id.layout_address:
                if (isEdit) {
                    Bundle bundle = new Bundle();
                    bundle.putString("address", address);
                    bundle.putString("detail_address", detail_address);
                    bundle.putString("remark", "");
                    PanelManage.getInstance().PushView(86, bundle);
                }
                break;
            case R.id.img_check:
                if (isEdit) {
                    if (isCheck) {
                        img_check.setImageResource(R.mipmap.ico_select_n);
                    } else {
                        img_check.setImageResource(R.mipmap.ico_select_p);
                    }
                    isCheck = !isCheck;
                }
                break;
            case R.id.tv_xieyi:
                if (isEdit) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    PanelManage.getInstance().PushView(17, bundle);
                }
                break;
            case R.id.img_question:
                ToastUtil.toast("勾选推送后，您的招工信息会以消息的形式发送给本地/全国的工友");
                break;
            // 截止日期
            case R.id.layout_end_time:
                if (isEdit) {
                    pickDate();
                }
                break;
            case R.id.img_photo:
                if (isEdit) {
                    if (is_contact) {
                        img_photo.setImageResource(R.mipmap.swich_close);
                    } else {
                        img_photo.setImageResource(R.mipmap.swich_open);
                    }
                    is_contact = !is_contact;
                }
                break;
            // 选择行业
            case R.id.ll_industry:
            case R.id.ll_worktype:
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("is_single", true);
                bundle3.putString("from", getClass().getName());
                if (workTypeBean != null) {
                    bundle3.putString("cur", workTypeBean.worktype_id);
                }
                PanelManage.getInstance().PushView(60, bundle3);
                break;
            case R.id.ll_p:
                // Limits are taken from the tiles shown: at most five picture tiles and one video
                // tile.
                if (picViews.size() >= 5) {
                    ToastUtil.toast("最多上传5张图片");
                    return;
                }
                openCamera();
                break;
            case R.id.ll_v:
                if (videoView != null) {
                    ToastUtil.toast("最多上传1个视频");
                    return;
                }
                openVideo();
                break;
            case R.id.tv_ok:
                // 判断是否认证
                if ("未认证".equals(Constants.userInfoBean.auth_status)) {
                    Dialog certificationDialog = new CertificationDialog(context);
                    certificationDialog.setCancelable(false);
                    certificationDialog.setCanceledOnTouchOutside(false);
                    certificationDialog.show();
                } else {
                    if (!isCheck) {
                        ToastUtil.toast("请同意签署《出工合约》");
                        return;
                    }
                    publishRecruitWorker();
                }
                break;
        }
    }

    @Override
    public int getPanelID() {
        // Panel id 33 is what PanelManage uses to identify this screen.
        return 33;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_recruit_worker);
        img_check = (ImageView) findViewById(R.id.img_check);
        et_work_address = (TextView) findViewById(R.id.et_work_address);
        layout_recruit_type = (LinearLayout) findViewById(R.id.layout_recruit_type);
        et_work_title = (EditText) findViewById(R.id.et_work_title);
        tv_industry = (TextView) findViewById(R.id.tv_industry);
        tv_worktype = (TextView) findViewById(R.id.tv_worktype);
        et_major = (EditText) findViewById(R.id.et_major);
        et_people_count = (EditText) findViewById(R.id.et_people_count);
        et_treatment = (EditText) findViewById(R.id.et_treatment);
        et_other_require = (EditText) findViewById(R.id.et_other_require);
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        layout_settle_period = (LinearLayout) findViewById(R.id.layout_settle_period);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        et_comment = (EditText) findViewById(R.id.et_comment);
        img_photo = (ImageView) findViewById(R.id.img_photo);
        layout_xieyi = (LinearLayout) findViewById(R.id.layout_xieyi);
        llpicbtn = (LinearLayout) findViewById(R.id.llpicbtn);
        act_wrap = (FrameLayout) findViewById(R.id.act_wrap);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        ll_goods_recycler = (LinearLayout) findViewById(R.id.ll_goods_recycler);
        goods_recycler = (RecyclerView) findViewById(R.id.goods_recycler);
        layout_recruit_employ = (LinearLayout) findViewById(R.id.layout_recruit_employ);
        img_address_all = (ImageView) findViewById(R.id.img_address_all);
        img_address_city = (ImageView) findViewById(R.id.img_address_city);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.img_check).setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.layout_address).setOnClickListener(this);
        findViewById(R.id.layout_end_time).setOnClickListener(this);
        findViewById(R.id.img_photo).setOnClickListener(this);
        findViewById(R.id.ll_industry).setOnClickListener(this);
        findViewById(R.id.ll_worktype).setOnClickListener(this);
        findViewById(R.id.ll_p).setOnClickListener(this);
        findViewById(R.id.ll_v).setOnClickListener(this);
        findViewById(R.id.img_address_all).setOnClickListener(this);
        findViewById(R.id.img_address_city).setOnClickListener(this);
        findViewById(R.id.img_question).setOnClickListener(this);
        mainThreadHandler = new Handler(this);
        initProcessingDialog();
        initView();
        initRecyclerView();
        getBundle(getIntent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(AddressProEvent evrnt) {

        address = evrnt.address;
        detail_address = evrnt.detail_address;
        et_work_address.setText(address + detail_address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(WorktypeEvrnt evrnt) {
        if (!getClass().getName().equals(evrnt.from)) {
            return;
        }
        if (evrnt.list.size() > 0) {
            // 单选
            workTypeBean = evrnt.list.get(0);
            for (IndustryAndWorkBean bean : Constants.industryAndWorkList) {
                for (IndustryAndWorkBean.Worktype bean2 : bean.worktype_list) {
                    if (workTypeBean.worktype_id.equals(bean2.worktype_id)) {
                        industryBean = bean;
                    }
                }
            }
            if (workTypeBean != null) {
                tv_worktype.setText(workTypeBean.worktype_name);
            }
            if (industryBean != null) {
                tv_industry.setText(industryBean.industry_name);
            }

            mApiService.getInvoiceProjectByWorkType(workTypeBean.worktype_id, apiListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == Camera + act_wrap.getChildCount()) { // 拍照
                    uploadPic(file);
                }
                if (requestCode == Album + act_wrap.getChildCount()) { // 相册
                    Uri uri = data.getData();
                    uploadPic(new File(getRealPathFromURI(uri)));
                }
                if (requestCode == Video + act_wrap.getChildCount()) { // 视频
                    Uri uri = data.getData();
                    String path = getRealPathFromURI(uri);
                    // The video is opened only to read its length in milliseconds, and the player
                    // is released even if preparing it fails. Clips of up to 30 × 1000 ms, that is
                    // 30 seconds, are uploaded; longer ones show a toast.
                    MediaPlayer player = new MediaPlayer();
                    int duration;
                    try {
                        player.setDataSource(path);
                        player.prepare();
                        duration = player.getDuration();
                    } finally {
                        player.release();
                    }
                    if (duration <= 30 * 1000) {
                        uploadVideo(path);
                    } else {
                        ToastUtil.toast("选择视频时长不超过30秒");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The object key is built from the user id, the file name and the current milliseconds, plus
     * ".jpg". When the upload finishes, the URL string goes to handleMessage as message 0, which
     * adds the tile. Errors raised while starting the upload close the dialog and show a toast.
     */
    private void uploadPic(File file) {
        if (file == null) {
            return;
        }
        mProcessingDialog.show();
        try {
            final String objectKey = Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + ".jpg";
            final InputStream inputStream = new FileInputStream(file.getPath());
            BosUtils.uploadFile(inputStream, objectKey, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mProcessingDialog.dismiss();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = url.toString();
                    mainThreadHandler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            mProcessingDialog.dismiss();
            ToastUtil.toast("图片上传失败");
            Log.e("图片上传失败", e.getMessage());
        }
    }

    /**
     * The extension is the text after the last dot, so "/x/clip.mp4" gives "mp4"; a path with no
     * dot uses the whole path. The finished upload's URL goes to handleMessage as message 1.
     */
    private void uploadVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mProcessingDialog.show();
        try {
            String type = path.substring(path.lastIndexOf(".") + 1);
            final String objectKey = Constants.getUserInfoBean().user_id + BosUtils.getFileName(path) + System.currentTimeMillis() + "." + type;
            final InputStream inputStream = new FileInputStream(path);
            BosUtils.uploadFile(inputStream, objectKey, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Message msg = new Message();
                    msg.what = 1;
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
     * Positions tiles inside the FrameLayout with margins, three per row. Tile i < 3 goes at left
     * picWidth × i on the first row. Later tiles go at left picWidth × (i − 3) and top picHeight +
     * 30. For example, with picWidth 330 the fifth tile (i = 4) sits at left 330 on the second
     * row.
     */
    private void setView() {
        for (int i = 0; i < act_wrap.getChildCount(); i++) {
            if (i < 3) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
                layoutParams.setMargins(picWidth * i, 0, picWidth * (i + 1), 0);
                act_wrap.getChildAt(i).setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
                layoutParams.setMargins(picWidth * (i - 3), picHeight + 30, picWidth * (i - 2), 0);
                act_wrap.getChildAt(i).setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Message 0 adds a photo tile, placed before a trailing video tile so that pictures stay
        // first and in step with picViews. Message 1 appends the video tile at the end. Either way
        // the tiles are laid out again. The method returns false, leaving the message otherwise
        // unhandled.
        switch (msg.what) {
            case 0: // 上传图片返回
                PicView picView = new PicView(this);
                picView.init();
                picView.setIListener(picListener);
                picView.setPath(msg.obj.toString());
                picViews.add(picView);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(picWidth, picHeight);
                picView.setLayoutParams(layoutParams);
                try {
                    if (act_wrap.getChildAt(act_wrap.getChildCount() - 1) instanceof VideoView) {
                        act_wrap.addView(picView, act_wrap.getChildCount() - 1);
                    } else {
                        act_wrap.addView(picView);
                    }
                } catch (Exception e) {
                    act_wrap.addView(picView);
                }
                setView();
                break;
            case 1: // 上传视频返回
                videoView = new VideoView(this);
                videoView.init();
                videoView.setIListener(videoListener);
                videoView.setPath(msg.obj.toString());
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(picWidth, picHeight);
                videoView.setLayoutParams(layoutParams1);
                act_wrap.addView(videoView);
                setView();
                break;
        }
        return false;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so this panel never claims key presses.
        return false;
    }
}
