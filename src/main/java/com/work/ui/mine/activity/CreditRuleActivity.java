/*
 * Shows a two-tab pager of credit rule pages and opens on the tab chosen by the optional "type"
 * intent extra. onCreate reads that extra before initView, so the indicator can select the tab
 * once it is bound to the pager. Each tab's fragment comes from CreditRuleFragement.newInstance
 * with 1 or 2, chosen by matching the tab title. The inner adapter also forces its pages to be
 * rebuilt after notifyDataSetChanged, and the back button pops the panel through PanelManage.
 */
package com.work.ui.mine.activity;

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
import com.work.ui.mine.fragment.CreditRuleFragement;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class CreditRuleActivity extends BaseActivity implements View.OnClickListener {
    TabPageIndicator indicator;
    ViewPager viewPager;
    /**
     * Index of the tab to show first; 0, the first tab, unless the intent carries "type".
     */
    private int type = 0;

    @Override
    public int getPanelID() {
        return 50;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rule);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        findViewById(R.id.btn_back).setOnClickListener(this);
        getBundle(getIntent());
        initView();

    }

    private void getBundle(Intent data) {
        if (data.hasExtra("type")) {
            type = data.getIntExtra("type", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("红心规则");
        titles.add("钻石规则");
        // Icon id 0 is passed, and getIconResId returns it for every tab.
        CreditRulePagerAdapter adapter = new CreditRulePagerAdapter(getSupportFragmentManager(), titles, 0, viewPager);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // Must follow setViewPager, since the indicator selects the tab through the bound pager.
        indicator.setCurrentItem(type);

    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    /**
     * FragmentStatePagerAdapter that creates one fragment per title and can be told to drop and
     * recreate all pages.
     */
    class CreditRulePagerAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {
        private int refreshCount = 0;
        private List<String> titles;
        private int iconResId;
        private ViewPager viewPager;

        public CreditRulePagerAdapter(FragmentManager fm, List<String> titles, int iconResId, ViewPager viewPager) {
            super(fm);
            this.titles = titles;
            this.iconResId = iconResId;
            this.viewPager = viewPager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the fragment in its own transaction with commitAllowingStateLoss, so the
            // call does not throw after state is saved, then lets the base class do its own
            // saved-state bookkeeping.
            Fragment f = (Fragment) object;
            FragmentTransaction trans = f.getFragmentManager().beginTransaction();
            trans.remove(f);
            trans.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Picks the fragment by title text, not by index, so reordering titles keeps each rule
            // page with its title; an unknown title yields an empty Fragment.
            if ("红心规则".equals(titles.get(position))) {
                return CreditRuleFragement.newInstance(1);
            } else if ("钻石规则".equals(titles.get(position))) {
                return CreditRuleFragement.newInstance(2);
            }
            return new Fragment();
        }


        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, refreshCount equals the page count, and that many
            // following calls return POSITION_NONE so the pager rebuilds those pages. Example: two
            // titles make the first two calls return NONE, and the third falls back to the base
            // result.
            if (refreshCount > 0) {
                --refreshCount;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Set before super because the base call makes the pager query getItemPosition for
            // each page.
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        private Fragment primaryFragment;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Keeps the fragment the pager currently shows, then lets the base class update its
            // menu visibility and user-visible hint.
            primaryFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            // The page count follows the titles list, so adding a title adds a page that getItem
            // must also handle.
            return titles.size();
        }

        @Override
        public int getIconResId(int index) {
            return iconResId;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
