/*
 * onCreate sets the layout and creates the binding, which must happen before onClick reads
 * signatureView. onClick checks that something was drawn, writes the pad's bitmap to a new
 * timestamped file, and pops the panel with the path only after a successful write. onDestroy
 * releases the binding.
 */
package com.work.ui.mine.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Unbinder;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.panel.PanelManage;
import com.work.ui.mine.components.SignatureView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Hand-written signature (panel 113). The button saves the signature as a PNG in the app's files
 * and closes the screen, handing the file back to the caller under "path".
 */
public class SignatureActivity extends BaseActivity {
    SignatureView signatureView;

    private Unbinder unbinder;

    @Override
    public int getPanelID() {
        return 113;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        unbinder = new SignatureActivity_ViewBinding(this);
    }

    public void onClick(View view) {
        if (view.getId() != R.id.btn) {
            return;
        }
        if (!signatureView.isSigned()) {
            ToastUtil.toast("请先签名");
            return;
        }
        // The millisecond timestamp gives each save its own name, so an earlier signature file is
        // not overwritten.
        File file = new File(getFilesDir(), "signature" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = signatureView.getBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ToastUtil.toast("签名保存失败");
            return;
        } finally {
            // The bitmap is recycled whether or not the write worked, since only the file is
            // passed on.
            bitmap.recycle();
        }
        Bundle bundle = new Bundle();
        bundle.putString("path", file.getAbsolutePath());
        // Reached only after a successful write; on failure the toast shows and the screen stays
        // open.
        PanelManage.getInstance().PopView(bundle);
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
