/*
 * Shows a confirm/cancel prompt whose title and message come from the caller and are written into
 * the dialog_dele layout in onCreate. The close button only dismisses. OK calls onDeleClick when a
 * listener is present, then dismisses.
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

/**
 * 提示框
 */
public class PhotoDialog extends Dialog {

    private Context context;
    private IDeleDialogListener listener;

    private String title,mesg;

    public PhotoDialog(Context context,String title,String mesg, IDeleDialogListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.listener = listener;
        this.title=title;
        this.mesg=mesg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; addContentView at the end supplies full-width, wrap-content
        // params.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_dele, null);
        TextView tv_title=root.findViewById(R.id.tv_title);
        TextView tv_message=root.findViewById(R.id.tv_message);
// The text is taken from the constructor arguments when the dialog is first created.
tv_title.setText(title);
tv_message.setText(mesg);
        root.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        root.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleClick();
                }
                dismiss();
            }
        });

        addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * This interface is declared apart from OrderDeleDialog's interface of the same name, so an
     * implementation of one cannot be passed to the other.
     */
    public interface IDeleDialogListener {
        void onDeleClick();
    }
}
