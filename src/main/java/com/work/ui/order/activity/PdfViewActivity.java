/*
 * Loads a contract PDF for a work order and shows it page by page. onCreate reads the order fields
 * from the intent and, when a work_id is present, asks mApiService for the contract. apiListener
 * receives the URL, trims it to end at ".pdf", stores it in pdf and passes it to the pager
 * together with this activity. onSuccess keeps the local path, builds a PDFPagerAdapter on it and
 * shows the first page, and onDestroy closes that adapter. The download button only reports the
 * path that onSuccess kept.
 */
package com.work.ui.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.order.components.DirectionalViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;

import com.luck.picture.lib.tools.DoubleUtils;

public class PdfViewActivity extends BaseActivity implements DownloadFile.Listener, View.OnClickListener{

    LinearLayout root;
    TextView tv_down;
    PDFPagerAdapter adapter;
    DirectionalViewPager remotePDFViewPager;
    private CustomProgressDialog mProcessingDialog;
    private Handler mainThreadHandler;
    /**
     * Local path of the fetched file, set in onSuccess; while it is still empty the download
     * button shows the failure toast.
     */
    String path = "";
    /**
     * Contract URL after trimming in apiListener; setDownloadButtonListener reads it.
     */
    String pdf = "";
    //参数
    String work_id;
    String workout_user;
    String recruit_user;
    String industry;
    String work_type;
    String price;

    private void getBundle(Intent intent) {
        // Without a work_id no contract request is sent, so the pager is never initialised and
        // stays empty.
        if(intent.hasExtra("work_id")) {
            work_id = intent.getStringExtra("work_id");
            workout_user = intent.getStringExtra("workout_user");
            recruit_user = intent.getStringExtra("recruit_user");
            industry = intent.getStringExtra("industry");
            work_type = intent.getStringExtra("work_type");
            price = intent.getStringExtra("price");
            mApiService.getContract(work_id, workout_user,
                    recruit_user, industry, work_type, price, apiListener);
        }
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.btn_back) {
                PanelManage.getInstance().PopView(null);
            } else if (id == R.id.tv_down) {
                // An empty path means onSuccess has not run yet, for example while the file is
                // still loading or after onFailure.
                if(!TextUtils.isEmpty(path)) {
                    try {
                        File file = new File(path);
                        ToastUtil.toast("下载成功："+path);
                    } catch (Exception e) {
                        ToastUtil.toast("下载失败，请检查文件地址是否有误");
                    }
                } else {
                    ToastUtil.toast("下载失败，请检查文件地址是否有误");
                }

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);
        root = (LinearLayout) findViewById(R.id.remote_pdf_root);
        tv_down = (TextView) findViewById(R.id.tv_down);
        remotePDFViewPager = findViewById(R.id.pdfViewPager);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        getBundle(getIntent());
        initProcessingDialog();
        initView();
    }

    @Override
    public int getPanelID() {
        return 78;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected void setDownloadButtonListener() {
        // Called only from apiListener, once pdf holds a non-empty URL.
        remotePDFViewPager.init(this, pdf, this);
    }



    @Override
    public void onFailure(final Exception e) {
        // Only logs the error: path stays empty and no adapter is set, so the pager shows nothing
        // and onDestroy skips the close.
        e.printStackTrace();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // Stored before the adapter is built so that the download button can report this path.
        path = destinationPath;
        adapter = new PDFPagerAdapter(this, destinationPath);
        remotePDFViewPager.setAdapter(adapter);
        remotePDFViewPager.setCurrentItem(0);
        updateLayout();

    }

    public void updateLayout() {

    }

    @Override
    protected void onDestroy() {
        // The adapter exists only after a successful download, hence the null check.
        if (adapter != null) {
            adapter.close();
        }
        if(mainThreadHandler != null){
            mainThreadHandler.removeCallbacks(null);
        }
        super.onDestroy();
    }

    private void initView() {

    }

    /**
     * 合同预览
     */
    IDataListener apiListener =new IDataListener(){
        @Override
        public void getContract(String url, String message){
            pdf = url;
            // An empty or null URL leaves the pager uninitialised, although pdf has already been
            // overwritten with it.
            if(!TextUtils.isEmpty(url)){
                // 截掉 ".pdf" 之后的部分
                int end = pdf.lastIndexOf(".pdf");
                // Example: "files/123.pdf?token=ab" becomes "files/123.pdf". Because lastIndexOf
                // is used, an earlier ".pdf" in the path is kept, and a URL without ".pdf" passes
                // through unchanged.
                if (end >= 0) {
                    pdf = pdf.substring(0, end) + ".pdf";
                }
                setDownloadButtonListener();
            }
        }
    };
}
