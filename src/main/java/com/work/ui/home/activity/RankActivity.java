/*
 * Shows three ranking tabs in a ViewPager driven by a tab indicator, each tab a RankFragement
 * built for one rank type. The "index" extra read from the launching intent picks the first tab
 * shown. The nested pager adapter maps each tab position to a fragment type and lets a data-set
 * change recreate every page, not just reposition the existing ones.
 */
package com.work.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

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
import com.work.ui.home.fragment.RankFragement;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class RankActivity extends BaseActivity implements View.OnClickListener {
    private RankPagerAdapter rankTabLayoutAdapter;
    /**
     * Tab shown first; stays 0 unless the intent carries "index".
     */
    private int tab = 0;
    TabPageIndicator indicator;
    ViewPager viewPager;

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) return;
        int vId = v.getId();
        if (vId == R.id.btn_back) {
            PanelManage.getInstance().PopView(null);
        }
    }

    @Override
    public int getPanelID() {
        return 87;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewpage);
        findViewById(R.id.btn_back).setOnClickListener(this);
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("index")) {
            tab = intent.getIntExtra("index", 0);
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("个人明星");
        titles.add("明星企业");
        titles.add("最新企业");
        // Icon id 0 is passed, so every tab gets the same icon id.
        rankTabLayoutAdapter = new RankPagerAdapter(getSupportFragmentManager(), titles, 0, viewPager);
        viewPager.setAdapter(rankTabLayoutAdapter);
        // The limit of 4 is above the three tabs, so every page is kept alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(4);
        indicator.setViewPager(viewPager);
        // Must follow setViewPager, since the indicator moves the pager it is attached to.
        indicator.setCurrentItem(tab);
    }

    class RankPagerAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {

        private List<String> titles;
        private int iconResId;
        private ViewPager pager;
        private Fragment currentFragment;
        /**
         * Number of pending getItemPosition calls that should still answer POSITION_NONE.
         */
        private int pendingRefreshCount = 0;

        public RankPagerAdapter(FragmentManager fm, List<String> titles, int
                iconResId, ViewPager pager) {
            super(fm);
            this.titles = titles;
            this.iconResId = iconResId;
            this.pager = pager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the fragment in its own transaction, allowing state loss, before the base
            // class detaches it, so a destroyed page does not stay in the FragmentManager.
            Fragment fragment = (Fragment) object;
            FragmentManager manager = fragment.getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Tab position to rank type: 0 gives 0, 1 gives 2, 2 gives 3; type 1 is never
            // requested.
            if (position == 1) {
                return RankFragement.newInstance(2);
            } else if (position == 2) {
                return RankFragement.newInstance(3);
            }
            return RankFragement.newInstance(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged with three tabs, the next three calls return
            // POSITION_NONE, so the pager discards and rebuilds each live page; later calls fall
            // back to the default.
            if (pendingRefreshCount > 0) {
                pendingRefreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Loads the counter before the base call, because the base call is what makes the
            // pager query getItemPosition.
            pendingRefreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public int getIconResId(int index) {
            // Returns the same id for every index.
            return iconResId;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }
}
