/*
 * Shows two tabs in a ViewPager bound to a TabPageIndicator, each backed by a fragment chosen by
 * its title text. The titles list fixes the tab order and count, and getItem maps each title to
 * ComplaintFragement or BeComplaintFragement. Calling notifyDataSetChanged on the adapter makes
 * every page rebuild, through the pendingRefreshCount counter that getItemPosition consumes.
 */
package com.work.ui.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.components.indicator.IconPagerInterface;
import com.work.components.indicator.TabPageIndicator;
import com.work.panel.PanelManage;
import com.work.ui.home.fragment.BeComplaintFragement;
import com.work.ui.home.fragment.ComplaintFragement;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class ComplaintActivity extends BaseActivity implements View.OnClickListener {

    TabPageIndicator indicator;
    ViewPager viewPager;

    private void initView() {
        // The order here is the tab order. getItem matches these exact strings, so any change has
        // to be made in both places.
        List<String> titles = new ArrayList<>();
        titles.add("投诉");
        titles.add("被投诉");

        ComplaintPagerAdapter pageAdapter = new ComplaintPagerAdapter(getSupportFragmentManager(), titles, 0, viewPager);
        viewPager.setAdapter(pageAdapter);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
    }

    class ComplaintPagerAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {
        private List<String> titles;
        private int iconResId;
        private ViewPager pager;
        /**
         * Counts how many upcoming getItemPosition calls should still report POSITION_NONE.
         */
        private int pendingRefreshCount = 0;

        public ComplaintPagerAdapter(FragmentManager fm, List<String> titles, int iconResId, ViewPager pager) {
            super(fm);
            this.titles = titles;
            this.iconResId = iconResId;
            this.pager = pager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // The fragment is removed through its own manager with commitAllowingStateLoss, which
            // does not throw if state has already been saved. super then does the adapter's own
            // cleanup.
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            if ("投诉".equals(titles.get(position))) {
                return ComplaintFragement.newInstance();
            } else if ("被投诉".equals(titles.get(position))) {
                return BeComplaintFragement.newInstance();
            } else {
                // An unknown title gets a blank fragment rather than failing.
                return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getIconResId(int index) {
            // Every tab reports the same icon id, the 0 passed in from initView.
            return iconResId;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // After notifyDataSetChanged with two titles, the first two calls return POSITION_NONE
            // and the pager recreates those pages. Later calls fall back to the default answer.
            if (pendingRefreshCount > 0) {
                pendingRefreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        private Fragment primaryFragment;

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Records the fragment currently shown before the superclass handles the change.
            primaryFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Set before super, because the getItemPosition calls made during the refresh must
            // already see the counter.
            pendingRefreshCount = getCount();
            super.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick())
            switch (v.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView, which uses both of them.
        setContentView(R.layout.activity_complaint);
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initView();
    }


    @Override
    public int getPanelID() {
        return 23;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
