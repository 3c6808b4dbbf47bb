/*
 * Loads the device contacts on a background thread each time the screen resumes, drops entries
 * without a phone number and sorts the rest by their pinyin field. It then returns to the main
 * thread through a Handler, whose message builds the list and the letter side bar. The contacts
 * list is shared state: the worker thread replaces it, the adapter displays it, item clicks toggle
 * each entry's isCheck flag, and the confirm button reads those flags to build a comma-separated
 * phone string for the invite request. Request results arrive through apiListener and are shown as
 * toasts.
 */
package com.work.ui.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ContactUtils;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.components.cityView.widget.SideLetterBar;
import com.work.model.BaseResp;
import com.work.model.bean.MyContacts;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.ListContactsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class ContactsActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    private CustomProgressDialog mProcessingDialog;
    RecyclerView mRecyclerView;
    SideLetterBar side_letter_bar;
    private Handler mainThreadHandler;
    private ListContactsAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Starts empty and is replaced wholesale by the loader thread; the adapter receives whatever
     * list this field holds when handleMessage calls initView.
     */
    private List<MyContacts> contacts = new ArrayList<>();

    @Override
    public int getPanelID() {
        return 46;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        // Created on the main thread, so handleMessage runs there; it has to exist before onResume
        // calls initData, which posts to it.
        mainThreadHandler = new Handler(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        side_letter_bar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        // Built here because initData, called from onResume, shows this dialog right away.
        initProcessingDialog();
    }

    /**
     * Shows the dialog, then loads and sorts off the main thread; the finally block posts the
     * message even if loading or sorting throws, so the dialog is still dismissed and the view is
     * built from whatever contacts holds.
     */
    private void initData() {
        mProcessingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    contacts = ContactUtils.getAllContacts(ContactsActivity.this);
                    // Removes entries with an empty phone in place; the i-- keeps the next entry
                    // from being skipped after the shift. Example: [a(no phone), b(no phone), c]:
                    // at i=0 a is removed, b moves to 0, i becomes -1 and then 0, so b is checked
                    // and removed too.
                    for (int i = 0; i < contacts.size(); i++) {
                        if (TextUtils.isEmpty(contacts.get(i).phone)) {
                            contacts.remove(i);
                            i--;
                        }
                    }
                    // Orders by case-sensitive lexicographic comparison of pinyin; an entry with a
                    // null pinyin makes compareTo throw, and the finally block still posts the
                    // message.
                    Collections.sort(contacts, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            MyContacts model1 = (MyContacts) o1;
                            MyContacts model2 = (MyContacts) o2;
                            return model1.pinyin.compareTo(model2.pinyin);
                        }
                    });
                } finally {
                    // The message code is never read; handleMessage treats any message as "loading
                    // finished".
                    mainThreadHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * Runs on every completed load, so each resume gets a new layout manager and adapter. The
     * side-bar listener reads linearLayoutManager when a letter is touched, after it has been
     * assigned below.
     */
    private void initView() {
        side_letter_bar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // "#" jumps to the top; any other letter scrolls so that the adapter's position
                // for that letter sits at the top edge.
                if ("#".equals(letter))
                {
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    int position = mAdapter.getLetterPosition(letter);
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);//滑动到指定位置
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets this same list, so toggling isCheck on contacts entries changes what it
        // draws once notifyDataSetChanged runs.
        mAdapter = new ListContactsAdapter(this, contacts);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes contacts directly, relying on the adapter showing
                // the list in the same order.
                contacts.get(position).isCheck = !contacts.get(position).isCheck;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Puts strings whose first char is an uppercase A–Z before all others; two such strings
     * compare with compareTo. If str0 does not start with A–Z the result is 1 whatever str1 is.
     * Example: ("Bob", "#x") gives -1, ("#x", "Bob") gives 1. An empty string makes charAt throw.
     */
    private int sort(String str0, String str1) {
        char first0 = str0.charAt(0);
        char first1 = str1.charAt(0);
        if (first0 >= 'A' && first0 <= 'Z') {
            if (first1 >= 'A' && first1 <= 'Z') {
                return str0.compareTo(str1);
            } else {
                return -1;
            }
        } else {
            return 1;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false passes the message on to the Handler's own handleMessage, which does
        // nothing for a plain Handler.
        initView();
        mProcessingDialog.dismiss();
        return false;
    }

    @Override
    public void onClick(View v) {
        // Ignores a second tap that comes too soon after the previous one.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // count includes every checked contact. Example: checked phones 123 and 456 give
                // phones "123,456" and count 2; 11 checked contacts trigger the 10-person toast
                // and no request is sent.
                int count = 0;
                String phones = "";
                for (MyContacts contact : contacts) {
                    if (contact.isCheck) {
                        count += 1;
                        if (!TextUtils.isEmpty(contact.phone)) {
                            if (!TextUtils.isEmpty(phones)) {
                                phones += ",";
                            }
                            phones += contact.phone;
                        }
                    }
                }
                if (count > 10) {
                    ToastUtil.toast("最多同时邀请10人");
                    return;
                }
                if (!TextUtils.isEmpty(phones)) {
                    // With no user info bean, the request is skipped and no toast is shown.
                    if (Constants.getUserInfoBean() != null) {
                        mApiService.invite(phones, Constants.getUserInfoBean().user_name
                                , Constants.getUserInfoBean().invite_code, apiListener);
                    }
                } else {
                    ToastUtil.toast("请选择联系人");
                }

                break;
        }

    }

    @Override
    public void onResume() {
        // Reloads before the base resume runs, so contacts is replaced by a freshly loaded list on
        // every return to this screen.
        initData();
        super.onResume();
    }


    /**
     * Receives the results of mApiService calls. sendSMS with a non-empty gid rebuilds the phone
     * string from all checked contacts, without the 10-person check, and sends invite again; an
     * empty gid shows the failure toast.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void sendSMS(String gid) {
            if (!TextUtils.isEmpty(gid)) {
                String phones = "";
                String names = "";
                for (MyContacts contact : contacts) {
                    if (contact.isCheck) {
                        if (!TextUtils.isEmpty(phones)) {
                            phones += ",";
                            names += ",";
                        }
                        phones += contact.phone;
                        names += contact.name;
                    }
                }
                if (Constants.getUserInfoBean() != null) {
                    mApiService.invite(phones, Constants.getUserInfoBean().user_name
                            , Constants.getUserInfoBean().invite_code, apiListener);
                }
            } else {
                ToastUtil.toast("发布失败");
            }

        }

        @Override
        public void invite(BaseResp result) {
            // Only status "0" counts as success; a null result or any other status shows the
            // failure toast.
            if (result != null && "0".equals(result.getStatus())) {
                ToastUtil.toast("发布成功，每日最多发布50条");
            } else {
                ToastUtil.toast("发布失败");
            }

        }
    };
}
