/*
 * Hosts one LookProFragment, which onCreate adds to fragment_container through the support
 * FragmentManager. When an InvoiceEvent is delivered on the main thread, the activity finishes
 * itself. Its back button calls PanelManage.PopView instead of finishing the activity directly.
 */
package com.work.ui.look.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.event.InvoiceEvent;
import com.work.panel.PanelManage;
import com.work.ui.look.LookProFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class LookActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Assigned in onCreate before initView, which needs it to begin the transaction.
     */
    private FragmentManager fm = null;
    private LookProFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
        findViewById(R.id.btn_back).setOnClickListener(this);

        fm = getSupportFragmentManager();
        initView();
    }

    private void initView() {
        FragmentTransaction ft = fm.beginTransaction();
        fragment = LookProFragment.newInstance();
        // The fragment is given the tag "lookProFragment", so it can later be looked up by that
        // tag.
        ft.add(R.id.fragment_container, fragment, "lookProFragment");
        ft.commit();
    }

    @Override
    public int getPanelID() {
        return 97;
    }

    @Override
    protected boolean onPanelKeyDown(int i, KeyEvent keyEvent) {
        return false;
    }


    /**
     * With priority 100, EventBus delivers InvoiceEvent here before it reaches lower-priority
     * subscribers on the same posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(InvoiceEvent eventBean){
        // The event's content is ignored; any InvoiceEvent closes this activity.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }
}
