/*
 * Shows the current user's team: level and invite progress, a certificate button, and a horizontal
 * list of members that can be searched, with one member selectable to add a crown. onCreate binds
 * views and sends the team-info and team-list requests, whose results come back through
 * apiListener. The info result is stored in teamInfoBean and builds the header through initView.
 * The list result fills both a master list, which search filters from, and the displayed list the
 * adapter holds. Navigation pushes or pops panels on PanelManage by numeric id.
 */
package com.work.ui.mine.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.model.BaseResp;
import com.work.model.bean.MyTeamBean;
import com.work.model.bean.TeamInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.TeamInfoListAdater;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyTeamInfoActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.tv_user_type2)
    TextView tv_user_type2;
    @BindView(R.id.tv_user_type1)
    TextView tv_user_type1;

    @BindView(R.id.tv_ok1)
    TextView tv_ok1;
    @BindView(R.id.tv_people)
    TextView tv_people;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.img_suo)
    ImageView img_suo;
    @BindView(R.id.img_lock)
    ImageView img_lock;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_sb)
    TextView tv_sb;
    @BindView(R.id.tv_add)
    TextView tv_add;

    private TeamInfoListAdater mAdapter;
    private TeamInfoBean teamInfoBean;
    /**
     * myTeamList is the same instance handed to the adapter, so it is always cleared and refilled
     * in place and never reassigned. myCopyTeamList keeps the full last-fetched list for search.
     */
    private  List<MyTeamBean>  myTeamList=new ArrayList<>();
    private  List<MyTeamBean>  myCopyTeamList=new ArrayList<>();

    private InputMethodManager imm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        ButterKnife.bind(this);

        initData();
        initRecyclerView();

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void onDestroy(){
        hindInput();
        super.onDestroy();
    }

    public void hindInput(){
        if (imm != null) {
            // Hides the soft keyboard both through the input method token and through the window
            // token of et_search.
            imm.hideSoftInputFromInputMethod(et_search.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }

    private void initData() {
        mApiService.getMyTeamInfo(Constants.getUserInfoBean().user_id,apiListener);
        mApiService.getMyTeamList(Constants.getUserInfoBean().user_id, "1", "21", apiListener);
    }

    @OnClick({
            R.id.btn_back,R.id.tv_yaoqing,R.id.tv_fenxiang,
            2131296388,2131296389,2131296390,2131296391,
            R.id.tv_ok,R.id.tv_ok1,R.id.tv_search,R.id.tv_sb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_search:
                // Blank input does nothing here, so search's empty branch is not reached from this
                // click.
                String search= et_search.getText().toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    //search
                    search(search);
                }
                break;
            case R.id.tv_yaoqing:
                checkPermissione();
                break;
            case R.id.tv_fenxiang:
                doShareClick();
                break;
            case R.id.tv_sb: {
                // The label is set by setzs: a label containing 领取 claims the certificate, and any
                // other label opens it for viewing.
                if (tv_sb.getText().toString().contains("领取")) {
                    mApiService.getCertificate(Constants.getUserInfoBean().user_id, apiListener);
                } else {
                    // Requires teamInfoBean to be loaded; the 合伙人 level opens certificate 1 and
                    // every other level opens certificate 2.
                    if ("合伙人".equals(teamInfoBean.user_level)) {
                        showZS(1);
                    } else {
                        showZS(2);
                    }
                }
            }  break;
            case R.id.tv_ok1:
                // Puts the adapter into edit mode and reveals tv_ok, which confirms the selection.
                mAdapter.setEdit(true);
                tv_ok.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_ok:
                // Only the first checked member is sent, and return skips the toast. onCheckClick
                // keeps at most one member checked.
                for (MyTeamBean obj : myTeamList){
                    if (obj.isCheck){
                        mApiService.addCrown(Constants.getUserInfoBean().user_id, obj.member_id, apiListener);
                        return;
                    }
                }
                ToastUtil.toast("请选择添加对象");
                break;
        }
    }

    private void search(String search){
        if (TextUtils.isEmpty(search)){
            mApiService.getMyTeamList(Constants.getUserInfoBean().user_id, "1", "21", apiListener);
        } else {
            List<MyTeamBean> list = new ArrayList<>();
            for (MyTeamBean obj : myCopyTeamList){
                // A case-sensitive substring match on user_name. isCheck is reset on every master
                // entry, whether it matched or not.
                if (obj.user_name.contains(search)){
                    list.add(obj.copy());
                }
                obj.isCheck=false;
            }
            // The list is refilled in place because the adapter holds this exact list object.
            myTeamList.clear();
            myTeamList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    private  void showZS(int index){
        // The title and url go into the bundle; the url is a constant prefix plus user_id, and the
        // bundle is pushed to panel 56.
        String url ="";
        Bundle bundle=new Bundle();
        if (index==1){
            bundle.putString("title","合伙人证书");
            url=Constants.ZS1_URL+Constants.getUserInfoBean().user_id;
        }else {
            bundle.putString("title","股权证书");
            url=Constants.ZS2_URL+Constants.getUserInfoBean().user_id;
        }
        bundle.putString("url",url);
        PanelManage.getInstance().PushView(56, bundle);
    }

    private void setzs() {
        // Only the levels 合伙人 and 股东 show the crown and certificate buttons and hide the lock.
        // is_get "0" gives a 领取 label, which routes the next tap to getCertificate.
        if ("合伙人".equals(teamInfoBean.user_level)||"股东".equals(teamInfoBean.user_level)){
            tv_ok1.setVisibility(View.VISIBLE);
            tv_sb.setVisibility(View.VISIBLE);
            img_lock.setVisibility(View.GONE);
            if ("合伙人".equals(teamInfoBean.user_level)) {
                if ("0".equals(teamInfoBean.is_get)) {
                    tv_sb.setText("领取合伙人证书");
                } else {
                    tv_sb.setText("查看合伙人证书");
                }
            }
            if ("股东".equals(teamInfoBean.user_level)){
                if ("0".equals(teamInfoBean.is_get)) {
                    tv_sb.setText("领取股东证书");
                } else {
                    tv_sb.setText("查看股东证书");
                }
            }
        }else {
            tv_ok1.setVisibility(View.GONE);
            tv_sb.setVisibility(View.GONE);
            img_lock.setVisibility(View.VISIBLE);
        }
    }

    private void initView(){
        // setzs and the pic_lock check read teamInfoBean outside the null test; the only caller
        // runs after a non-null response has been stored.
        setzs();
        if (teamInfoBean!=null){

            if (teamInfoBean.ratio!=null) {
                tv_user_type1.setText("打败同城"+teamInfoBean.ratio.ratio+"%用户");
            }else{
                tv_user_type1.setText("");
            }
            tv_user_type.setText(teamInfoBean.user_level);
            if (!TextUtils.isEmpty(teamInfoBean.differ)&&!TextUtils.isEmpty(teamInfoBean.next_level)){
                tv_user_type2.setText("邀请人数："+teamInfoBean.share_count + "人" +
                        " 再邀请"+teamInfoBean.differ+"人可成为"+teamInfoBean.next_level);
            } else {
                tv_user_type2.setText("邀请人数：" + teamInfoBean.share_count + "人");
            }

            // share_count must parse as an integer, or Integer.valueOf throws. Progress is on a 0
            // to 2000 scale: counts 1 to 100 fill the first third linearly (50 gives 333), and
            // counts 101 to 1999 add shareCount/3 with integer division (150 gives 716). Negative
            // counts and counts of 2000 or more show full.
            int shareCount = Integer.valueOf(teamInfoBean.share_count);
            if (shareCount == 0) {
                progressBar.setProgress(0);
                progressBar.setMax(2000);
            } else if (shareCount > 0 && shareCount <= 100) {
                progressBar.setProgress((int)((2000/3.0)*shareCount/100));
                progressBar.setMax(2000);
            } else if (shareCount > 100 && shareCount < 2000) {
                progressBar.setProgress((int) (2000/3.0 + shareCount/3));
                progressBar.setMax(2000);
            }else {
                progressBar.setProgress(2000);
                progressBar.setMax(2000);
            }
            tv_people.setText("（"+teamInfoBean.workout_people+"/"+teamInfoBean.total_people+"）");
        }

        if ("1".equals(teamInfoBean.pic_lock)) {
            img_suo.setVisibility(View.VISIBLE);
        } else {
            img_suo.setVisibility(View.GONE);
        }

        // initView runs after every info response, and each call replaces the earlier listener.
        // Returning false leaves the IME's default handling in place.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key= et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        //search
                        search(key);
                    }
                }
                return false;
            }

        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Members scroll horizontally, and the adapter shares the myTeamList instance.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TeamInfoListAdater(this, myTeamList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setITeamInfoAdapterLstener(new TeamInfoListAdater.ITeamInfoAdapterLstener() {
            @Override
            public void onItemClick(MyTeamBean item) {
                // Opens panel 48 with the member's id and name.
                Bundle bundle = new Bundle();
                bundle.putString("id",item.member_id);
                bundle.putString("name",item.user_name);
                PanelManage.getInstance().PushView(48, bundle);
            }
            @Override
            public void onCheckClick(MyTeamBean item) {
                // Single selection: tapping the checked item unchecks it; otherwise every item is
                // cleared before this one is checked.
                if (item.isCheck){
                    item.isCheck=false;
                }else{
                    for (MyTeamBean obj : myTeamList){
                        obj.isCheck=false;
                    }
                    item.isCheck=true;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void doShareClick() {
        PanelManage.getInstance().PushView(54, null);
    }

    /**
     * One listener receives the results of all four requests, with one override per request type.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getMyTeamInfo(TeamInfoBean response) {
            if (response!=null){
                teamInfoBean=response;
                initView();
            }
        }

        @Override
        public void getCertificate(BaseResp response) {
            // Status "0" counts as success; it re-fetches team info so setzs switches the label to
            // viewing.
            if (response != null && "0".equals(response.getStatus())) {
                ToastUtil.toast("证书领取成功");
                mApiService.getMyTeamInfo(Constants.getUserInfoBean().user_id,apiListener);
            } else {
                ToastUtil.toast("证书领取失败");
            }
        }

        @Override
        public void getMyTeamList(List<MyTeamBean> response) {
            if (response!=null){
                // Each item's isCheck is cleared, and each list receives its own copy() result.
                myCopyTeamList.clear();
                for (MyTeamBean obj : response){
                    obj.isCheck=false;
                    myCopyTeamList.add(obj.copy());
                }
                myTeamList.clear();
                for (MyTeamBean obj : response){
                    obj.isCheck=false;
                    myTeamList.add(obj.copy());
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void addCrown(BaseResp response) {
            if (response != null && "0".equals(response.getStatus())) {
                ToastUtil.toast("添加成功");
                // On success the list is re-fetched and edit mode ends. Status "2" shows the
                // server's message, and anything else shows a generic failure.
                mApiService.getMyTeamList(Constants.getUserInfoBean().user_id, "1", "21", apiListener);
                mAdapter.setEdit(false);
                tv_ok.setVisibility(View.GONE);
            } else if(response != null && "2".equals(response.getStatus())){
                ToastUtil.toast(response.getMsg());
            } else {
                ToastUtil.toast("添加失败");
            }
        }

    };

    private void checkPermissione() {
        // If any one of the three permissions is missing, all three are requested. If all are
        // granted, the contacts panel 46 opens directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED ||
           ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
           != PackageManager.PERMISSION_GRANTED ||
           ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
           != PackageManager.PERMISSION_GRANTED) {
            applyForPermission();
        }else {
            gotoContacts();
        }
    }

    private  void applyForPermission(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // request emits true only when every requested permission is granted.
        rxPermissions.request(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.SEND_SMS,
                Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            //权限申请成功回调
                            gotoContacts();
                        }else {
                            ToastUtil.toast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }

                    }
                });
    }

    private void gotoContacts() {
        PanelManage.getInstance().PushView(46, null);
    }

    @Override
    public int getPanelID() {
        return 39;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves key events unconsumed by this panel.
        return false;
    }
}
