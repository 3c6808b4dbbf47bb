/*
 * Base fragment that sets up shared helpers once its view exists. onViewCreated fills gson,
 * mApiService and context, sizes barView to the status bar and registers with EventBus;
 * onActivityCreated builds a loading ProgressDialog. onDestroy dismisses that dialog and
 * unregisters from EventBus. Because the view can be created again for the same fragment,
 * registration is guarded by isRegistered, while unregistration happens only at destroy.
 */
package com.work.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.event.DefineEvent;
import com.work.network.IDataApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment{
    private static final String TAG = BaseFragment.class.getSimpleName();
    protected ProgressDialog mProgress;
    protected Gson gson;
    protected Context context;
    protected IDataApiService mApiService;

    /***
     * 获取屏幕宽高
     */
    private void getScreenWidthAndHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    protected void initActionBar() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDatas();
    }

    protected void initDatas() {
        // The dialog is built and configured here but not shown.
        mProgress = new ProgressDialog(getActivity());
        mProgress.setTitle("");
        mProgress.setMessage("正在努力加载中……");
        mProgress.setIndeterminate(true);
        getScreenWidthAndHeight();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Dismissed before being cleared so its window does not outlive the fragment's activity.
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
        unRegistEventBus();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        mApiService = IDataApiService.getInstance();
        context = getActivity();
        setBarHight(view);
        // onViewCreated can run more than once for one fragment, and EventBus throws on a second
        // register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            registEventBus();
        }
    }

    protected void setBarHight(View view) {
        try {
            View barView = view.findViewById(R.id.barView);
            if (barView != null) {
                // Same barView sizing as in BaseActivity, but looked up inside this fragment's
                // view; errors are ignored.
                int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
                if (statusBarHeight > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) barView.getLayoutParams();
                    layoutParams.height = statusBarHeight;
                    barView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void registEventBus() {
        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void onPostEventBus(DefineEvent defineEvent){
    }
    public void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
