/*
 * Composes a post made of text plus, depending on the type extra, up to nine images, one video, or
 * nothing else. Tapping the add tile asks for storage permission, opens the system picker,
 * resolves the returned URI to a file path and uploads the file through BosUtils. The upload
 * callback hands the resulting URL to a Handler, which adds a thumbnail view to act_wrap and
 * re-runs setView to place every tile in a three-column grid. The child count of act_wrap is
 * shared state: it caps the number of items, forms the picker request code and drives tile
 * positions. Confirming posts a TrendEvent on EventBus and pops the panel.
 */
package com.work.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.event.TrendEvent;
import com.work.panel.PanelManage;
import com.work.ui.register.components.AddView;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.EventBus;
import com.zyq.easypermission.EasyPermission;

public class ChatTrendActivity extends BaseActivity implements Handler.Callback,View.OnClickListener{
    /**
     * Grid container. When type is not 2, child 0 is the add tile, followed by image tiles or a
     * single video tile.
     */
    FrameLayout act_wrap;
    EditText et_content;
    private InputMethodManager imm=null;
    /**
     * 1 means images, 2 text only and 3 video, per the branch comments; it stays 1 when the intent
     * carries no type extra.
     */
    private int type=1;
    private static final int Album = 201;
    private static final int Video = 301;
    /**
     * Side length of each square tile in pixels, computed once in initView and reused by every
     * layout pass.
     */
    private int itemWidth,itemHeight;
    /**
     * Image tiles in the order their uploads completed; onClick joins their paths from this list
     * rather than from the container.
     */
    private ArrayList<PicView>picViews=new ArrayList<>();
    /**
     * Current video tile, or null when none has been added or it was closed.
     */
    private VideoView videoView;
    private CustomProgressDialog mProcessingDialog;

    /**
     * Created in onCreate with this activity as the callback, so upload results are applied in
     * handleMessage on the thread that created it.
     */
    private Handler mainThreadHandler;
    /**
     * Removes the closed image tile from both the container and picViews so the two stay in step,
     * then re-lays out the remaining tiles to close the gap.
     */
    PicView.IListener picListener=new PicView.IListener() {
        @Override
        public void onCloseClick(PicView picView) {
            for (int i=0;i<act_wrap.getChildCount();i++){
                if (act_wrap.getChildAt(i) instanceof PicView){
                    if (act_wrap.getChildAt(i).equals(picView)){
                        act_wrap.removeViewAt(i);
                        // the child index is offset by the add button, so remove by object
                        picViews.remove(picView);
                        break;
                    }
                }
            }
            setView();
        }
    };
    /**
     * Removes the first VideoView child found, which is the only one because the add tile refuses
     * a second video. Clearing the field means onClick then sends no video path.
     */
    VideoView.IListener videoListener=new VideoView.IListener() {
        @Override
        public void onCloseClick(VideoView videoView) {
            for (int i=0;i<act_wrap.getChildCount();i++){
                if (act_wrap.getChildAt(i) instanceof VideoView){
                    act_wrap.removeViewAt(i);
                    ChatTrendActivity.this.videoView=null;
                    break;
                }
            }
            setView();
        }
    };

    @Override
    public int getPanelID() {
        return 112;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The views and type must be set before initView, which reads both; the handler is created
     * afterwards because it is only used once an upload finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_trend);
        et_content=findViewById(R.id.et_content);
        act_wrap=findViewById(R.id.act_wrap);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        getBundle(getIntent());
        initView();
        initProcessingDialog();
        mainThreadHandler = new Handler(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard while et_content still has a window token, before the base class tears
     * the activity down.
     */
    @Override
    public void onDestroy() {
        hindInput();
        super.onDestroy();
    }

    /**
     * 隐藏软键盘
     */
    public void hindInput(){
        if ( imm != null ) {
            imm.hideSoftInputFromInputMethod(et_content.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);//强制隐藏键盘
        }
    }


    private void getBundle(Intent intent) {
        if (intent.hasExtra("type")) {
            type = (int)intent.getIntExtra("type",1);
        }
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
    }

    /**
     * Tile size is a third of the window width after subtracting 60 dp. For example, on a
     * 1080-pixel-wide screen where 60 dp is 180 pixels, each tile is (1080 - 180) / 3 = 300 pixels
     * square.
     */
    private void initView(){
        this.itemWidth=this.itemHeight=(DeviceUtil.getWindowWidth(this)-DeviceUtil.dp2px(this,60.0F))/3;
        // Text-only posts hide the grid and never create the add tile, so no picker can be opened.
        if (type==2){//纯文字
            act_wrap.setVisibility(View.GONE);
        }else {
            RelativeLayout addView=new AddView(this);
            addView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth,itemHeight));
            act_wrap.addView(addView);
            // The limits count the add tile too: ten children means the add tile plus nine images,
            // and two children means the add tile plus one video.
            addView.setOnClickListener(v -> {
                if (type==1){//图片
                    if (act_wrap.getChildCount()>=10){
                        ToastUtil.toast("最多可上传9张图片");
                        return;
                    }
                    doAlbum();
                }
                if (type==3){//视频
                    if (act_wrap.getChildCount()>=2){
                        ToastUtil.toast("最多可上传1个视频");
                        return;
                    }
                    doVideoAlbum();
                }
            });
            // Places the lone add tile in the top-left slot.
            setView();
        }
    }

    /**
     * Places child i at column i % 3 and row i / 3, with 30 pixels between rows; the first branch
     * is the same formula for row 0. For example, with 300-pixel tiles, child 4 gets a left margin
     * of 300 and a top margin of 330.
     */
    private void setView(){//设置视图的位置
        for (int i= 0;i< act_wrap.getChildCount();i++){
            if (i<3){
                FrameLayout.LayoutParams params2= (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
                params2.setMargins(i*itemWidth,0,(i+1)*itemWidth,0);
                this.act_wrap.getChildAt(i).setLayoutParams(params2);
            }else {//第二排
                FrameLayout.LayoutParams params2= (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
                params2.setMargins((i%3)*itemWidth,(i/3)*(itemHeight+30),(i%3+1)*itemWidth,0);
                this.act_wrap.getChildAt(i).setLayoutParams(params2);
            }
        }
    }
    /**
     * 直接跳转到相册
     */
    private void doAlbum() {
        // The picker is launched only from the granted-permission callback. Its request code is
        // Album plus the current child count, which onActivityResult recomputes, so a result is
        // accepted only if the tile count is unchanged when it arrives. For example, with the add
        // tile and two images the code is 201 + 3 = 204.
        EasyPermission builder = EasyPermission.build()
                .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限获取图片数据"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        Intent albumIntent = new Intent(Intent.ACTION_PICK);
                        // 如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
                        albumIntent.setType("image/*");
                        startActivityForResult(albumIntent, act_wrap.getChildCount()+Album);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                        return super.onDismissAsk(requestCode, perms);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                        super.onPermissionsDismiss(requestCode, perms);
                    }
                });
        mEasyPermission = builder;
        builder.requestPermission();
    }

    //直接跳转到视频页
    private void doVideoAlbum(){
        // Same flow as doAlbum but for videos, with request codes based on Video; with only the
        // add tile present the code is 301 + 1 = 302.
        EasyPermission builder = EasyPermission.build()
                .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限获取视频数据"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        Intent albumIntent = new Intent(Intent.ACTION_PICK);
                        albumIntent.setType("video/*");
                        startActivityForResult(albumIntent, act_wrap.getChildCount()+Video);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                        return super.onDismissAsk(requestCode, perms);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                        super.onPermissionsDismiss(requestCode, perms);
                    }
                });
        mEasyPermission = builder;
        builder.requestPermission();
    }

    /**
     * Resolves a picker URI to a file path by reading the MediaStore DATA column of the first row.
     * When the query throws or returns no cursor, the URI's own path is returned instead, and a
     * cursor that exists is always closed.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor=null;
        try {
            cursor = getContentResolver().query(contentUri, null, null, null, null );
        }catch (Throwable e){
            e.printStackTrace();
        }
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            //点解系统Uri得到对应的文件路径
            try {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = cursor.getString(index);
                return path;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(File path) {
        // A null file is ignored. The key combines the user id, the file name from BosUtils and
        // the current time in milliseconds, always with a .jpg suffix. The stream stays open until
        // the upload callback closes it. An exception while building the key, opening the file or
        // starting the upload hides the progress dialog and shows a toast.
        if (path==null)return;
        mProcessingDialog.show();
        try{
            String key = Constants.getUserInfoBean().user_id+BosUtils.getFileName(path.getPath()) + System.currentTimeMillis() + ".jpg";
            InputStream image = new FileInputStream(path.getPath());
            BosUtils.uploadFile(image,key,new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        image.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Message 0 makes handleMessage add an image tile for this URL.
                    mProcessingDialog.dismiss();
                    Message msg=new Message();
                    msg.what=0;
                    msg.obj=url.toString();
                    mainThreadHandler.sendMessage(msg);
                }
            });
        }catch (Exception e){
            mProcessingDialog.dismiss();
            ToastUtil.toast("图片上传失败");
            Log.e("图片上传失败",e.getMessage());
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo(String path) {
        // Empty or null paths are ignored before the dialog is shown.
        if (TextUtils.isEmpty(path)){
            return;
        }
        mProcessingDialog.show();
        try{
            // The extension is everything after the last dot, so /sdcard/clip.mp4 yields mp4. A
            // path with no dot yields the whole path, because lastIndexOf returns -1.
            String entName = path.substring(path.lastIndexOf(".") + 1);
            String key = Constants.getUserInfoBean().user_id+BosUtils.getFileName(path) + System.currentTimeMillis() + "."+entName;
            InputStream in = new FileInputStream(path);
            BosUtils.uploadFile(in,key,new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Message 1 makes handleMessage add the video tile.
                    Message msg=new Message();
                    msg.what=1;
                    msg.obj=url.toString();
                    mainThreadHandler.sendMessage(msg);
                    mProcessingDialog.dismiss();
                }
            });
        }catch (Exception e){
            ToastUtil.toast("视频上传失败:"+e.getMessage());
            Log.e("视频上传失败",e.getMessage());
            mProcessingDialog.dismiss();
        }
    }

    /**
     * Applies finished uploads: what 0 adds an image tile, what 1 adds the video tile, and each
     * case re-lays out the grid. Returning false lets the Handler also run its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 0://图片
                {
                    PicView picView=new PicView(this);
                    picView.init();
                    picView.setIListener(picListener);
                    picView.setPath(msg.obj.toString(), true);
                    picViews.add(picView);
                    picView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth,itemHeight));
                    try {
                        // Image tiles go before a trailing video tile so that tile stays last. On
                        // an empty container, getChildAt returns null, instanceof is false and the
                        // tile is appended.
                        if (act_wrap.getChildAt(act_wrap.getChildCount() - 1) instanceof VideoView){
                            act_wrap.addView(picView,act_wrap.getChildCount()-1);
                        }else {
                            act_wrap.addView(picView);
                        }
                    }catch (Exception e){
                        // Any exception from the positioned insert falls back to appending at the
                        // end.
                        act_wrap.addView(picView);
                    }
                    setView();
                }
                break;
            case 1://视频
                {
                    videoView=new VideoView(this);
                    videoView.init();
                    videoView.setIListener(videoListener);
                    videoView.setPath(msg.obj.toString(), true);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth,itemHeight);
                    videoView.setLayoutParams(params);
                    // Appended last, after the add tile.
                    act_wrap.addView(videoView);
                    setView();
                }
                break;
        }


        return false;
    }

    /**
     * Only successful picks are handled, and the request code must match the current child count
     * as built in doAlbum or doVideoAlbum. Any failure, such as a null data intent or an
     * unreadable path, shows a generic toast and is logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == Album+act_wrap.getChildCount()) {
                    String path = getRealPathFromURI(data.getData()); // 从系统表中查询指定Uri对应的照片
                    if (!TextUtils.isEmpty(path)) {
                        uploadPic(new File(path));
                    }
                } else if (requestCode == Video+act_wrap.getChildCount()) {
                    String path = getRealPathFromURI(data.getData());
                    if (!TextUtils.isEmpty(path)) {
                        uploadVideo(path);
                    }
                }
            }catch (Exception e){
                ToastUtil.toast("上传失败");
                Log.e("上传失败", "onActivityResult", e);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are ignored.
        if (DoubleUtils.isFastDoubleClick()){return;}
        switch (v.getId()){
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                String content=et_content.getText().toString();
                if (TextUtils.isEmpty(content)){
                    ToastUtil.toast("请填写动态");
                    return;
                }
                // Type 1 joins image paths with commas in picViews order, so two tiles give "a,b".
                // Type 3 sends the single video path. Type 2, or a post with no media, sends an
                // empty string.
                String path="";
                if (type==1){//图片
                    if (picViews!=null){
                        for (PicView picView:picViews){
                            if (!TextUtils.isEmpty(path)){
                                path+=",";
                            }
                            path+=picView.path;
                        }
                    }
                }
                if (type==3){//视频
                    if (videoView!=null){
                        path=videoView.path;
                    }
                }
                // TrendEvent subscribers receive the post before this panel is popped.
                EventBus.getDefault().post(new TrendEvent(type,content,path));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }
}
