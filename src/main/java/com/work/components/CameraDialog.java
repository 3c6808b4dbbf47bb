/*
 * A picker-style panel offering camera and picture choices. The Builder carries the context, the
 * selection listener and an optional decorView. The constructor copies these, then inflates
 * dialog_camera into the base class's content container after the base setup calls. A camera click
 * reports index 1 and a picture click index 2 to the listener before dismissing; close only
 * dismisses.
 */
package com.work.components;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.work.R;

public class CameraDialog extends BasePickerView implements View.OnClickListener {
    private OnSelectListener selectListener;
    private Context context;
    private TextView tv_picture;
    private TextView tv_camera;

    public interface OnSelectListener{
        void onItemClick(int index);
    }
    public static class Builder {
        private Context context;
        private CameraDialog.OnSelectListener selectListener;

        public Builder(Context context, CameraDialog.OnSelectListener selectListener) {
            this.context = context;
            this.selectListener = selectListener;
        }

        public CameraDialog build(){
            return new CameraDialog(this);
        }

        /**
         * Public so callers can assign it directly before build(); the constructor copies it into
         * the base class field.
         */
        public ViewGroup decorView;
    }


    public CameraDialog(CameraDialog.Builder builder) {
        super(builder.context);
        selectListener = builder.selectListener;
        decorView = builder.decorView;
        initView(builder.context);
    }

    private void initView(Context context){
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(Gravity.NO_GRAVITY);
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.dialog_camera, contentContainer);
        tv_picture = (TextView) findViewById(R.id.tv_picture);
        tv_camera = (TextView) findViewById(R.id.tv_camera);
        tv_picture.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        setOutSideCancelable(true);
    }

    @Override
    public boolean isDialog() {
        // Returning false keeps the base class out of its dialog display mode.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The listener is optional: with none set, each choice still dismisses the panel.
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_camera:
                if(selectListener != null){
                    selectListener.onItemClick(1);
                }
                dismiss();
                break;
            case R.id.tv_picture:
                if(selectListener != null){
                    selectListener.onItemClick(2);
                }
                dismiss();
                break;
        }
    }
}
