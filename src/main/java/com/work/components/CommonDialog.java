/*
 * A styled dialog showing a title, a message and a close button; closing notifies the optional
 * listener and then dismisses. The strings are stored at construction and placed into the views
 * only when onCreate builds the content.
 */
package com.work.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.R;

public class CommonDialog extends Dialog {
    private String title;
    private String mesg;
    private IDialogListener listener;
    private Context context;
    public CommonDialog(Context context, String title, String msg, IDialogListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.mesg = msg;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the layout params passed to addContentView below give it full
        // width and content height.
        View view = inflater.inflate(R.layout.dialog_common, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_mesage = (TextView) view.findViewById(R.id.tv_message);
        tv_title.setText(title);
        tv_mesage.setText(mesg);

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                if(listener != null){
                    listener.onCloseClick();
                }
                dismiss();
            }
        });

        addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface IDialogListener{
        void onCloseClick();
    }
}
