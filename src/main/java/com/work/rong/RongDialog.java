/*
 * Bottom dialog offering a voice call, a video call or exit for one contact. The Builder collects
 * the context, a photo URL, a title and the listener. The constructor copies these and then builds
 * the view, so every value must be set before build(). A voice or video tap hands the stored photo
 * URL to the listener and dismisses the dialog; exit only dismisses.
 */
package com.work.rong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.work.R;
import com.work.common.DeviceUtil;

public class RongDialog extends BasePickerView implements View.OnClickListener {

    Context context;

    private OnSelectListener selectListener;
    /**
     * Never displayed here; only passed, unchanged, to the listener on a voice or video tap.
     */
    private String photo = "";
    private String title = "";

    public interface OnSelectListener {
        void onVoiceClick(String photoUrl);

        void onVideoClick(String photoUrl);
    }

    public RongDialog(Builder builder) {
        super(builder.context);
        selectListener = builder.selectListener;
        photo = builder.photo;
        title = builder.title;
        // Assigned before initView runs the base class setup; stays null unless the caller set
        // Builder.decorView.
        this.decorView = builder.decorView;
        initView(builder.context);
    }

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        // The base class setup runs first because the inflate below adds the layout into the base
        // class's contentContainer.
        initViews(0);
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.dialog_rong, contentContainer);
        findViewById(R.id.layout_voice).setOnClickListener(this);
        findViewById(R.id.layout_video).setOnClickListener(this);
        findViewById(R.id.tv_exit).setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        View tv_view = findViewById(R.id.tv_view);
        // Screen width minus 60dp. For example, if dp2px returns 180 on a 1080px-wide screen, the
        // view becomes 900px wide.
        int width = context.getResources().getDisplayMetrics().widthPixels - DeviceUtil.dp2px(context, 60);
        // This cast requires tv_view's parent in dialog_rong to be a LinearLayout; any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_view.getLayoutParams();
        params.width = width;
        tv_view.setLayoutParams(params);
        setOutSideCancelable(true);//设置点击Dialog外部是否取消
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_voice:
                // The listener must be non-null here; the photo URL is passed exactly as the
                // Builder received it.
                selectListener.onVoiceClick(photo);
                dismiss();
                break;
            case R.id.layout_video:
                selectListener.onVideoClick(photo);
                dismiss();
                break;
            case R.id.tv_exit:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isDialog() {
        return true;
    }

    /**
     * Holds the dialog's inputs. decorView is the only one not set through the constructor.
     */
    public static class Builder {
        private Context context;
        private OnSelectListener selectListener;
        public ViewGroup decorView;
        private String photo = "";
        private String title = "";

        public Builder(Context context, String photo, String title, OnSelectListener selectListener) {
            this.context = context;
            this.photo = photo;
            this.title = title;
            this.selectListener = selectListener;
        }

        public RongDialog build() {
            return new RongDialog(this);
        }
    }
}
