/*
 * Shows one of three invoice fragments in a shared container and sets up OCR for them. The
 * fragment is chosen from the invoice_type of the first item in the list passed in the intent.
 * onCreate wires the back button and reads the intent, which commits the first fragment
 * transaction. It then requests an OCR access token, and the native camera quality-control module
 * is initialised only after that token arrives. Fragments are created once and kept, so switching
 * hides the others and shows or creates the requested one. onDestroy releases both OCR resources.
 */
package com.work.ui.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.model.bean.InvoiceBean;
import com.work.panel.PanelManage;
import com.work.ui.invoice.fragment.CInvoiceFragment;
import com.work.ui.invoice.fragment.GInvoiceFragment;
import com.work.ui.invoice.fragment.QInvoiceFragment;

import java.util.ArrayList;
import java.util.List;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Invoice list from the intent's "data" extra. It stays null when the extra is absent and is
     * handed to whichever fragment is created.
     */
    private List<InvoiceBean> mData;
    /**
     * Assigned in onCreate before getBundle runs, because setFragment begins its transaction on
     * it.
     */
    private FragmentManager fm = null;

    /**
     * Each fragment field is null until setFragment first chooses it, then reused. hideFragments
     * and onKeyDown check for null because only fragments already shown exist.
     */
    private QInvoiceFragment qInvoiceFragment;
    private GInvoiceFragment gInvoiceFragment;
    private CInvoiceFragment cInvoiceFragment;

    /**
     * Maps the first item's invoice_type to a fragment index: "1" gives 0 (QInvoiceFragment), "2"
     * gives 1 (GInvoiceFragment), any other value gives 2 (CInvoiceFragment). With no list, index
     * 1 is shown. For example, a first item of type "3" opens CInvoiceFragment.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("data")) {
            mData = (ArrayList<InvoiceBean>) intent.getSerializableExtra("data");
        }
        if (mData != null) {
            if ("1".equals(mData.get(0).invoice_type)) {
                setFragment(0);
            } else if ("2".equals(mData.get(0).invoice_type)) {
                setFragment(1);
            } else {
                setFragment(2);
            }
        } else {
            setFragment(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered here; pressing it pops this screen off the panel
        // stack.
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        findViewById(R.id.btn_back).setOnClickListener(this);
        fm = getSupportFragmentManager();
        // Runs after fm is assigned because getBundle immediately commits a fragment transaction
        // through it.
        getBundle(getIntent());
        // The token request is asynchronous; license initialisation follows only from its success
        // callback.
        initAccessToken();
    }

    /**
     * Adds a hide to the caller's transaction for every fragment created so far; the caller must
     * commit it.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (qInvoiceFragment != null) {
            transaction.hide(qInvoiceFragment);
        }
        if (gInvoiceFragment != null) {
            transaction.hide(gInvoiceFragment);
        }
        if (cInvoiceFragment != null) {
            transaction.hide(cInvoiceFragment);
        }
    }

    /**
     * 用明文ak，sk初始化
     */
    private void initAccessToken() {
        // On success the quality-control setup runs through runInitLicense. On failure the stack
        // trace is printed and a toast is posted through runOnUiThread.
        OCR.getInstance(getActivity()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 本地质量控制
                runInitLicense(InvoiceActivity.this);
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toast("初始化认证失败");
                    }
                });
            }
        }, getActivity().getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    @Override
    protected void onDestroy() {
        // 释放资源
        OCR.getInstance(getActivity()).release();
        // The native camera helper is released after OCR and before the base class teardown.
        CameraNativeHelper.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理中时拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the screen stays while either fragment's
            // processing dialog is showing. QInvoiceFragment is not checked.
            if (gInvoiceFragment != null) {
                if (gInvoiceFragment.mProcessingDialog != null && gInvoiceFragment.mProcessingDialog.isShowing()) {
                    return true;
                }
            }
            if (cInvoiceFragment != null) {
                if (cInvoiceFragment.mProcessingDialog != null && cInvoiceFragment.mProcessingDialog.isShowing()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Types 0, 1 and 2 select the Q, G and C fragments; any other value only hides all of them.
     * The first time a fragment is chosen it is built from mData and added under its tag. After
     * that it is shown again and clearView is called on it. For example, setFragment(2) after
     * setFragment(1) hides GInvoiceFragment and adds CInvoiceFragment.
     */
    public void setFragment(int type) {
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (type) {
            case 0:
                if (qInvoiceFragment == null) {
                    qInvoiceFragment = QInvoiceFragment.newInstance(mData);
                    transaction.add(R.id.fragment_container, qInvoiceFragment, "qInvoiceFragment");
                } else {
                    transaction.show(qInvoiceFragment);
                    qInvoiceFragment.clearView();
                }
                break;
            case 1:
                if (gInvoiceFragment == null) {
                    gInvoiceFragment = GInvoiceFragment.newInstance(mData);
                    transaction.add(R.id.fragment_container, gInvoiceFragment, "gInvoiceFragment");
                } else {
                    transaction.show(gInvoiceFragment);
                    gInvoiceFragment.clearView();
                }
                break;
            case 2:
                if (cInvoiceFragment == null) {
                    cInvoiceFragment = CInvoiceFragment.newInstance(mData);
                    transaction.add(R.id.fragment_container, cInvoiceFragment, "cInvoiceFragment");
                } else {
                    transaction.show(cInvoiceFragment);
                    cInvoiceFragment.clearView();
                }
                break;
        }
        // commit schedules the transaction, so the change appears after this call returns.
        transaction.commit();
    }

    @Override
    public int getPanelID() {
        return 67;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports panel keys as not handled here.
        return false;
    }

    /**
     * 识别本地质量控制功能的初始化
     */
    private void initLicense() {
        // Uses the license held by the OCR instance, so it must run after the access token
        // succeeded. Error codes 10, 11 and 12 get fixed messages, and any other code is shown as
        // its number. For example, code 13 shows "13".
        CameraNativeHelper.init(getActivity(), OCR.getInstance(getActivity()).getLicense(), new CameraNativeHelper.CameraNativeInitCallback() {
            @Override
            public void onError(int i, Throwable throwable) {
                String msg;
                switch (i) {
                    case 10:
                        msg = "加载so失败，请确保apk中存在ui部分的so";
                        break;
                    case 11:
                        msg = "授权本地质量控制token获取失败";
                        break;
                    case 12:
                        msg = "本地质量控制";
                        break;
                    default:
                        msg = String.valueOf(i);
                }
                // Copied into an effectively final local so the anonymous Runnable can capture it.
                String finalMsg = msg;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toast("本地质量控制初始化错误，错误原因： " + finalMsg);
                    }
                });
            }
        });
    }

    /**
     * Static bridge that the token callback uses to start license initialisation on the given
     * activity.
     */
    static void runInitLicense(InvoiceActivity invoiceActivity) {
        invoiceActivity.initLicense();
    }
}
