/*
 * A picker-style panel listing five items whose numbers, 1 to 5, are reported to an optional
 * listener. The Builder supplies the context, the listener and an optional decorView. The
 * constructor copies them and inflates dialog_chat into the content container after the base setup
 * calls. Each item dismisses the panel first and then notifies the listener, while the close view
 * only dismisses.
 */
package com.work.components;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.view.BasePickerView;
import com.work.R;

public class ChatDialog extends BasePickerView  {
    private OnSelectListener selectListener;
    private Context context;
    public interface OnSelectListener{
        void onItemClick(int index);
    }
    public static class Builder {
        private Context context;
        private ChatDialog.OnSelectListener selectListener;

        public Builder(Context context, ChatDialog.OnSelectListener selectListener) {
            this.context = context;
            this.selectListener = selectListener;
        }

        public ChatDialog build(){
            return new ChatDialog(this);
        }

        /**
         * Assigned directly by callers before build(); the constructor copies it to the base
         * class.
         */
        public ViewGroup decorView;
    }


    public ChatDialog(ChatDialog.Builder builder) {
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
        LayoutInflater.from(context).inflate(R.layout.dialog_chat, contentContainer);
        findViewById(R.id.tv_close).setOnClickListener(view -> dismiss());
        // Item views map to fixed indexes in order, tv_item1 to 1 through tv_item5 to 5, so a
        // listener switching on these numbers must change along with the layout.
        findViewById(R.id.tv_item1).setOnClickListener(view -> {
            dismiss();
            if(selectListener != null){
                selectListener.onItemClick(1);
            }
        });
        findViewById(R.id.tv_item2).setOnClickListener(view -> {
            dismiss();
            if(selectListener != null){
                selectListener.onItemClick(2);
            }
        });
        findViewById(R.id.tv_item3).setOnClickListener(view -> {
            dismiss();
            if(selectListener != null){
                selectListener.onItemClick(3);
            }
        });
        findViewById(R.id.tv_item4).setOnClickListener(view -> {
            dismiss();
            if(selectListener != null){
                selectListener.onItemClick(4);
            }
        });
        findViewById(R.id.tv_item5).setOnClickListener(view -> {
            dismiss();
            if(selectListener != null){
                selectListener.onItemClick(5);
            }
        });
        setOutSideCancelable(true);
    }

    @Override
    public boolean isDialog() {
        // Returning false keeps the base class out of its dialog display mode.
        return false;
    }


}
