/*
 * Lists the members belonging to a user in a five-column grid and lets the viewer add or cancel a
 * "crown" on a member. The user_id comes from the launching intent, falling back to the logged-in
 * user, and isQueue records whether those two match. Every list load goes through
 * mApiService.searchMember with the shared apiListener. Its searchMember callback refills
 * myTeamList in place and redraws the adapter, which keeps a reference to that same list. A
 * successful add or cancel triggers a new search with the current text, so the grid reflects the
 * change. getBundle must run before initRecyclerView, because the adapter is built with isQueue.
 */
package com.work.ui.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.CustomProgressDialog;
import com.work.model.BaseResp;
import com.work.model.bean.MyTeamBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.TeamMangerProListAdater;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class TeamMangerActivity extends BaseActivity implements View.OnClickListener {


    TextView tv_title;
    RecyclerView recyclerView;
    EditText et_search;

    /**
     * Backing list handed to the adapter; it is cleared and refilled, never replaced, so the
     * adapter keeps seeing it.
     */
    private List<MyTeamBean> myTeamList = new ArrayList<>();
    private TeamMangerProListAdater mAdapter;
    /**
     * Uppercase letters only, so the isEnglish check is case-sensitive: "B" matches, "b" does not.
     */
    private static final String[] alphabet = {"A","B", "C","D", "E","F", "G","H", "I","J", "K","L", "M","N", "O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    private String user_id;
    private CustomProgressDialog mProcessingDialog;
    private InputMethodManager imm = null;
    /**
     * Stays true unless the intent names a user_id different from the logged-in user; it is passed
     * to the adapter once, at construction.
     */
    private boolean isQueue = true;

    /**
     * One listener serves every request on this screen; each override handles the reply to the API
     * call of the same name.
     */
    IDataListener apiListener = new IDataListener() {


        @Override
        public void addCrown(BaseResp resp) {
            // Status "0" means success and reloads the list with the current search text; status
            // "2" shows the server's message; null or any other status shows a generic failure
            // toast.
            if(resp != null && "0".equals(resp.getStatus())){
                ToastUtil.toast("添加成功");
                String search = et_search.getText().toString().trim();
                mApiService.searchMember(getUserId(TeamMangerActivity.this),search,apiListener);
            }else if(resp != null && "2".equals(resp.getStatus())){
                ToastUtil.toast(resp.getMsg());
            }else{
                ToastUtil.toast("添加失败");
            }
        }

        @Override
        public void cancelCrown(BaseResp resp) {
            // Same status handling as addCrown; only the toast texts differ.
            if(resp != null && "0".equals(resp.getStatus())){
                ToastUtil.toast("操作成功");
                String search = et_search.getText().toString().trim();
                mApiService.searchMember(getUserId(TeamMangerActivity.this),search,apiListener);
            }else if(resp != null && "2".equals(resp.getStatus())){
                ToastUtil.toast(resp.getMsg());
            }else{
                ToastUtil.toast("操作失败");
            }
        }

        @Override
        public void searchMember(List<MyTeamBean> myTeamBeans) {
            // On a null or empty result the title changes to 0 and the adapter's items are cleared.
            if (myTeamBeans != null && myTeamBeans.size() > 0) {

                // The title shows the result count; for example, 3 members gives "团队管理(3)".
                tv_title.setText("团队管理(" + myTeamBeans.size() + ")");
                TeamMangerActivity.getMyTeamList(TeamMangerActivity.this).clear();
                TeamMangerActivity.getMyTeamList(TeamMangerActivity.this).addAll(myTeamBeans);
                getAdapter(TeamMangerActivity.this).notifyDataSetChanged();

            }else{
                tv_title.setText("团队管理(" + 0 + ")");
                TeamMangerActivity.getMyTeamList(TeamMangerActivity.this).clear();
                getAdapter(TeamMangerActivity.this).notifyDataSetChanged();
            }
            // Reached on both branches, so the loading dialog shown in onCreate closes whatever
            // the result.
            getProcessingDialog(TeamMangerActivity.this).dismiss();
        }

    };


    private void getBundle(Intent paramIntent)
    {
        // With no "user_id" extra, the logged-in user is used and isQueue keeps its default of
        // true.
        if (paramIntent.hasExtra("user_id")) {
            this.user_id = paramIntent.getStringExtra("user_id");
            this.isQueue = user_id.equals(Constants.getUserInfoBean().user_id);
        } else {
            this.user_id = Constants.getUserInfoBean().user_id;
        }

    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setMessage("数据加载中...");
        // The cancel listener is empty, so cancelling only closes the dialog; the pending request
        // still completes.
        mProcessingDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {


                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team_manger);

        tv_title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        et_search = findViewById(R.id.et_search);

       findViewById(R.id.btn_back).setOnClickListener(this);
       findViewById(R.id.tv_search).setOnClickListener(this);

        // Must precede initRecyclerView and the first search, which read isQueue and user_id.
        getBundle(getIntent());
        initView();
        initRecyclerView();
        initProcessingDialog();
        // Shown here and closed by the searchMember callback, or in onDestroy.
        mProcessingDialog.show();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The first load sends an empty search term.
        mApiService.searchMember(user_id,"",apiListener);


    }

    /**
     * Does nothing until onCreate has set imm; both calls pass the search field's window token.
     */
    public void hindInput() {
        if(imm!=null)
        {
            imm.hideSoftInputFromInputMethod(et_search.getWindowToken(),0);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(),0); // 隐藏键盘
        }
    }

    @Override
    public void onDestroy() {

        hindInput();
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {

        // Reacts only to the keyboard's search action; returning false lets the editor still apply
        // its default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件

                    hindInput();
                    String search = et_search.getText().toString().trim();
                    if(TextUtils.isEmpty(search)){
                        search = "";
                    }
                    mApiService.searchMember(user_id,search,apiListener);
                }
                return false;
            }
        });
    }


    private void initRecyclerView() {

        // Five cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context,5));
        mAdapter = new TeamMangerProListAdater(this,isQueue,myTeamList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setITeamMangerAdapterLstener(new TeamMangerProListAdater.ITeamMangerAdapterLstener() {
            @Override
            public void onItemClick(MyTeamBean itemBean) {

                // Members with an empty member_id are not opened.
                if(!TextUtils.isEmpty(itemBean.member_id))
                {
                    Tools.goCompanyDetail(itemBean.member_id);
                }
            }

            @Override
            public void onAddClick(MyTeamBean itemBean) {
                // The reply arrives in apiListener.addCrown, which reloads the list on success.
                mApiService.addCrown(getUserId(TeamMangerActivity.this),itemBean.member_id,apiListener);
            }

            @Override
            public void onDeleClick(MyTeamBean itemBean) {
                // The reply arrives in apiListener.cancelCrown.
                mApiService.cancelCrown(getUserId(TeamMangerActivity.this),itemBean.member_id,apiListener);
            }
        });
    }

    /**
     * Returns true only for a single uppercase letter from alphabet, compared with equals.
     */
    private boolean isEnglish(String word){
        for (String s : alphabet) {
            if (s.equals(word)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps that DoubleUtils reports as too fast are dropped, so a double tap cannot pop the
        // panel twice or send two searches.
        if(DoubleUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.btn_back:
                // Back leaves this screen through the panel manager rather than finish().
                PanelManage.getInstance().PopView(null);
                break;

            case R.id.tv_search:
                String search = et_search.getText().toString().trim();
                if(TextUtils.isEmpty(search)){
                    search = "";
                }
                mApiService.searchMember(user_id,search,apiListener);
                break;
        }
    }

    /**
     * Static accessors let the anonymous listeners reach the private fields through an explicit
     * activity reference.
     */
    static TeamMangerProListAdater getAdapter(TeamMangerActivity activity) {
        return activity.mAdapter;
    }

    static CustomProgressDialog getProcessingDialog(TeamMangerActivity activity) {
        return activity.mProcessingDialog;
    }

    static List getMyTeamList(TeamMangerActivity activity) {
        return activity.myTeamList;
    }

    static String getUserId(TeamMangerActivity activity) {
        return activity.user_id;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 91;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
