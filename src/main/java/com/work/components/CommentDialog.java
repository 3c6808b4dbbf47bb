/*
 * A picker-style panel for typing a comment and sending it. The constructor copies the listener
 * and optional decorView from the Builder and gets the input method service. It then inflates
 * dialog_comment into the content container after the base setup calls. Tapping send passes the
 * text to the listener only when both a listener and non-empty text exist, then always hides the
 * keyboard and dismisses.
 */
package com.work.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bigkoo.pickerview.view.BasePickerView;
import com.work.R;

public class CommentDialog extends BasePickerView  {
    private OnSelectListener selectListener;
    EditText et_content;
    private InputMethodManager imm = null;

    public interface OnSelectListener{
        void onSendClick(String content);
    }
    public static class Builder {
        private Context context;
        private CommentDialog.OnSelectListener selectListener;

        public Builder(Context context, CommentDialog.OnSelectListener selectListener) {
            this.context = context;
            this.selectListener = selectListener;
        }

        public CommentDialog build(){
            return new CommentDialog(this);
        }

        public ViewGroup decorView;
    }


    public CommentDialog(CommentDialog.Builder builder) {
        super(builder.context);
        selectListener = builder.selectListener;
        decorView = builder.decorView;
        initView(builder.context);
    }

    private void initView(Context context){
        // Held for hindInput; if the service lookup yields null, hiding is skipped.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setDialogOutSideCancelable(true);
        initViews(Gravity.NO_GRAVITY);
        init();
        initEvents();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, contentContainer);
        // swallows clicks on the content area
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        view.setOnClickListener(onClickListener);
        view.findViewById(R.id.img_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the button is clicked, so assigning et_content after
                // registering this listener works; text made only of spaces still counts as
                // non-empty.
                if(selectListener != null && !TextUtils.isEmpty(et_content.getText().toString())){
                    selectListener.onSendClick(et_content.getText().toString());
                }
                hindInput();
                dismiss();
            }
        });
        et_content = (EditText) view.findViewById(R.id.et_content);
        setOutSideCancelable(true);
    }

    @Override
    public boolean isDialog() {
        return false;
    }

    /**
     * Both hide calls use the edit field's window token with flag 0.
     */
    public void hindInput() {
        if (imm != null) {
            imm.hideSoftInputFromInputMethod(et_content.getWindowToken(), 0); //强制隐藏键盘
            imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0); //强制隐藏键盘
        }
    }
}
