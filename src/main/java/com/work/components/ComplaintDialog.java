/*
 * Collects a complaint title, a longer text and up to three pictures for the user name passed to
 * the Builder, and hands them to a listener. The Builder carries the context, name and listener
 * into the constructor, which inflates the layout into the base picker's content container and
 * sizes the three picture slots. The host screen must pass its activity results to
 * onActivityResult so the slots can pick up chosen images. Pressing OK checks both text fields,
 * joins the non-empty picture paths with commas, calls the listener if one was given and closes
 * the view.
 */
package com.work.components;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

public class ComplaintDialog extends BasePickerView implements View.OnClickListener {
    private PicView pView1;
    private PicView pView2;
    private PicView pView3;

    private String user_name = "";

    private Context context;

    private OnSelectListener selectListener;

    private TextView tv_workman;

    private EditText et_complaint_content;
    private EditText et_complaint_title;

    public ComplaintDialog(Builder builder) {
        super(builder.context);
        selectListener = builder.selectListener;
        // decorView is a public Builder field and stays null unless the caller sets it before
        // build().
        decorView = builder.decorView;
        user_name = builder.user_name;
        initView(builder.context);
    }

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        // These base setup calls run before the inflate below, which writes into contentContainer.
        initViews(0);
        init();
        initEvents();
        // view点击不选中
        LayoutInflater.from(context).inflate(R.layout.dialog_complaint, contentContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tv_workman = (TextView) findViewById(R.id.tv_workman);
        tv_workman.setText(user_name);

        et_complaint_content = (EditText) findViewById(R.id.et_complaint_content);

        et_complaint_title = (EditText) findViewById(R.id.et_complaint_title);

        // Focus starts in the content field rather than the title field.
        et_complaint_content.requestFocus();

        findViewById(R.id.img_exit).setOnClickListener(this);
        findViewById(R.id.img_ok).setOnClickListener(this);

        pView1 = (PicView) findViewById(R.id.pView1);
        pView2 = (PicView) findViewById(R.id.pView2);
        pView3 = (PicView) findViewById(R.id.pView3);

        // Each slot gets a third of the window width after a 30dp allowance, with height at a
        // 157:89 ratio; for example a 1080px window at density 3 gives (1080 - 90) / 3 = 330 wide
        // and 330 * 89 / 157 = 187 high, since integer division truncates.
        int w = (DeviceUtil.getWindowWidth(context) - DeviceUtil.dp2px(context, 30)) / 3;
        int h = w * 89 / 157;
        setPicSize(pView1, w, h);
        setPicSize(pView2, w, h);
        setPicSize(pView3, w, h);

        setOutSideCancelable(true);
    }

    /**
     * 设置图片控件的大小
     *
     * @param view 图片或视频控件
     * @param w    宽度
     * @param h    高度
     */
    private void setPicSize(View view, int w, int h) {
        // The slot's own init runs before its size is set, for either picture or video views.
        if (view instanceof PicView) {
            ((PicView) view).init();
        } else if (view instanceof VideoView) {
            ((VideoView) view).init();
        }
        // The cast holds only while the layout places the view directly inside a LinearLayout.
        LinearLayout.LayoutParams linearLayoutParmas = (LinearLayout.LayoutParams) view.getLayoutParams();
        linearLayoutParmas.width = w;
        linearLayoutParmas.height = h;
        view.setLayoutParams(linearLayoutParmas);
    }

    /**
     * Every result goes to all three slots, and each slot decides for itself whether to act on it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pView1.onActivityResult(requestCode, resultCode, data);
        pView2.onActivityResult(requestCode, resultCode, data);
        pView3.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_exit:
                dismiss();
                break;
            case R.id.img_ok:
                // The title is checked before the content; a failed check shows a toast and
                // returns, so the dialog stays open for editing.
                String shortD = et_complaint_title.getText().toString();
                String longD = et_complaint_content.getText().toString();
                if (TextUtils.isEmpty(shortD)) {
                    ToastUtil.toast("请选择评论标题");
                    return;
                }
                if (TextUtils.isEmpty(longD)) {
                    ToastUtil.toast("请选择评论内容");
                    return;
                }

                // Without a listener nothing is reported, but the view is still dismissed below.
                if (selectListener != null) {
                    // A comma is added only when a path is already present, so empty slots leave
                    // no gaps; for example slots holding "a.jpg", nothing and "c.jpg" give
                    // "a.jpg,c.jpg", and three empty slots give an empty string.
                    String path = "";
                    if (!TextUtils.isEmpty(pView1.getPath())) {
                        if (!TextUtils.isEmpty(path)) {
                            path += ",";
                        }
                        path += pView1.getPath();
                    }
                    if (!TextUtils.isEmpty(pView2.getPath())) {
                        if (!TextUtils.isEmpty(path)) {
                            path += ",";
                        }
                        path += pView2.getPath();
                    }
                    if (!TextUtils.isEmpty(pView3.getPath())) {
                        if (!TextUtils.isEmpty(path)) {
                            path += ",";
                        }
                        path += pView3.getPath();
                    }
                    // The title goes in the first argument and the content in the second, matching
                    // shortTitle and title in the interface.
                    selectListener.onItemClick(shortD, longD, path);
                }
                dismiss();
                break;
        }
    }

    @Override
    public boolean isDialog() {
        // Returning false keeps the base picker view out of its dialog mode.
        return false;
    }

    @Override
    public void initViews(int height) {
        super.initViews(height);


    }

    /**
     * 回调接口
     */
    public interface OnSelectListener {
        // 提交评论后回调
        void onItemClick(String shortTitle, String title, String imagePath);
    }

    /**
     * Each build() call constructs a new dialog from the values held here.
     */
    public static class Builder {

        private Context context;

        private OnSelectListener selectListener;

        private String user_name;

        public ViewGroup decorView;

        public Builder(Context context, String username, OnSelectListener selectListener) {
            this.context = context;
            this.selectListener = selectListener;
            this.user_name = username;
        }

        public ComplaintDialog build() {
            ComplaintDialog complaintDialog = new ComplaintDialog(this);
            return complaintDialog;
        }
    }
}
