/*
 * Hosts two tabbed pages of CardFragement, type 0 for received cards and type 1 for collected
 * cards, and drives a shared edit mode used for batch deletion. The activity holds the isEdit and
 * isAll flags. Every action reaches the visible page through CardPagerAdapter.getCurfragment,
 * which is updated in setPrimaryItem. Toggling edit, switching tabs or pressing select-all writes
 * isCheck on that page's CollectBean list and then asks the fragment to redraw. Delete joins the
 * checked ids into comma-separated strings and calls delCard or cancelCollectCard; apiListener
 * reports the result and reloads the page by calling its onResume.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.components.indicator.IconPagerInterface;
import com.work.components.indicator.TabPageIndicator;
import com.work.model.BaseResp;
import com.work.model.bean.CollectBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.fragment.CardFragement;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * @ClassName: CardManageActivity
 * @Description: 名片管理
 * <p>
 * 包含名片列表和收藏列表，分别用CardFragement处理
 */
public class CardManageActivity extends BaseActivity implements View.OnClickListener {
    TabPageIndicator indicator;
    ViewPager viewPager;
    ImageView img_all;
    LinearLayout ll_btns;

    CardPagerAdapter orderTabLayoutAdapter;
    /**
     * The starting tab comes from the "index" extra and defaults to 0, the received-cards page.
     */
    int index = 0;

    public boolean isEdit = false;

    public boolean isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manage);

        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        img_all = (ImageView) findViewById(R.id.img_all);
        ll_btns = (LinearLayout) findViewById(R.id.ll_btns);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.img_all).setOnClickListener(this);
        findViewById(R.id.tv_dele).setOnClickListener(this);

        getBundle(getIntent());

        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("index")) {
            index = intent.getIntExtra("index", 0);
        }
    }

    private void initView() {
        List<String> titles = new ArrayList<String>();
        titles.add("收到的名片");
        titles.add("收藏的名片");

        // Icon id 0 is stored here and is returned for every tab by getIconResId.
        orderTabLayoutAdapter = new CardPagerAdapter(getSupportFragmentManager(), titles, 0, viewPager);
        viewPager.setAdapter(orderTabLayoutAdapter);

        indicator.setViewPager(viewPager);
        // Tab order follows the titles list, and getItem picks each fragment's type by matching
        // the title text.
        indicator.setCurrentItem(index);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing tabs always leaves edit mode, resets select-all and its icon, and
                // unchecks the rows of the page held by getCurfragment.
                isEdit = false;
                isAll = false;
                img_all.setImageResource(R.mipmap.ico_select_n);
                ((CardFragement) orderTabLayoutAdapter.getCurfragment()).setIsEdit(isEdit);
                if (!isEdit) {
                    for (CollectBean c : ((CardFragement) orderTabLayoutAdapter.getCurfragment()).getAdapterData()) {
                        c.isCheck = false;
                    }
                }
                ((CardFragement) orderTabLayoutAdapter.getCurfragment()).notifyDataSetChanged();
                ll_btns.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
                case R.id.btn_edit:
                    // Turning edit mode off clears select-all and every check on the current page,
                    // so the next edit session starts with nothing selected.
                    isEdit = !isEdit;
                    ((CardFragement) orderTabLayoutAdapter.getCurfragment()).setIsEdit(isEdit);

                    if (!isEdit) {
                        isAll = false;
                        img_all.setImageResource(R.mipmap.ico_select_n);
                        for (CollectBean c : ((CardFragement) orderTabLayoutAdapter.getCurfragment()).getAdapterData()) {
                            c.isCheck = false;
                        }
                    }
                    ((CardFragement) orderTabLayoutAdapter.getCurfragment()).notifyDataSetChanged();
                    ll_btns.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                    break;
                case R.id.img_all:
                    // Select-all applies only to items on the current page. The shared isAll flag
                    // is reset when the tab changes or edit mode ends.
                    isAll = !isAll;
                    setAllBtn();
                    break;
                case R.id.tv_dele:
                    // Ids are collected as comma-separated lists; for example, checked rows with
                    // work_id 3 and 7 give "3,7".
                    String work_idstr = "";
                    String user_idstr = "";
                    for (CollectBean c : ((CardFragement) orderTabLayoutAdapter.getCurfragment()).getAdapterData()) {
                        if (c.isCheck) {
                            // A separator is added before every id except the first. The test uses
                            // work_idstr because it receives an id for both page types.
                            if (!TextUtils.isEmpty(work_idstr)) {
                                work_idstr = work_idstr + ",";
                                user_idstr = user_idstr + ",";
                            }
                            // Received cards (type 0) send both work_id and user_id lists, while
                            // collected cards send only collect_id, which leaves user_idstr empty.
                            if (((CardFragement) orderTabLayoutAdapter.getCurfragment()).type == 0) {
                                work_idstr = work_idstr + c.work_id;
                                user_idstr = user_idstr + c.user_id;
                            } else {
                                work_idstr = work_idstr + c.collect_id;
                            }
                        }
                    }

                    // An empty work_idstr means no row is checked; returning here leaves edit mode
                    // and the page untouched.
                    if (TextUtils.isEmpty(work_idstr)) {
                        ToastUtil.toast("请选择要删除的名片");
                        return;
                    }

                    if (((CardFragement) orderTabLayoutAdapter.getCurfragment()).type == 0) {
                        mApiService.delCard(user_idstr, work_idstr, apiListener);
                    } else {
                        mApiService.cancelCollectCard(work_idstr, apiListener);
                    }

                    break;
            }
        }
    }

    /**
     * Pager adapter that creates one CardFragement per title and remembers the page currently
     * shown, so the activity can act on it.
     */
    class CardPagerAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {

        private List<String> titles;

        private int iconResId;

        private ViewPager pager;

        private Fragment curFragment;

        private int refreshCount = 0;

        public CardPagerAdapter(FragmentManager manager, List<String> titles, int iconResId, ViewPager pager) {
            super(manager);
            this.titles = titles;
            this.iconResId = iconResId;
            this.pager = pager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The fragment is removed in its own transaction, committed allowing state loss so the
            // commit does not throw after state is saved, before the base class does its own
            // cleanup.
            Fragment fragment = (Fragment) object;
            final FragmentManager fm = fragment.getFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int index) {
            // The fragment type is chosen by title text; any other title yields an empty plain
            // Fragment.
            if ("收到的名片".equals(titles.get(index))) {
                return CardFragement.newInstance(0);
            } else if ("收藏的名片".equals(titles.get(index))) {
                return CardFragement.newInstance(1);
            } else {
                return new Fragment();
            }
        }

        // 重载刷新视图
        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, the next getCount() calls answer POSITION_NONE, which
            // forces the pager to rebuild its pages. With 2 tabs, the first two queries return
            // POSITION_NONE and later ones fall back to the default answer.
            if (refreshCount > 0) {
                refreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // The counter must be set before calling super, because super triggers getItemPosition
            // for each live page.
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the visible page. It stays null until the pager first sets a primary item,
            // so getCurfragment returns null before that.
            curFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        public Fragment getCurfragment() {
            return curFragment;
        }

        @Override
        public int getIconResId(int index) {
            return iconResId;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

    }

    /**
     * Only updates the flag; the select-all icon and the row checks change only when setAllBtn
     * runs.
     */
    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
    }

    /**
     * Applies isAll to every row on the current page, redraws it, and swaps the select-all icon
     * between its pressed and normal images.
     */
    public void setAllBtn() {
        for (CollectBean c : ((CardFragement) orderTabLayoutAdapter.getCurfragment()).getAdapterData()) {
            c.isCheck = isAll;
        }
        ((CardFragement) orderTabLayoutAdapter.getCurfragment()).notifyDataSetChanged();
        img_all.setImageResource(isAll ? R.mipmap.ico_select_p : R.mipmap.ico_select_n);
    }

    @Override
    public int getPanelID() {
        return 64;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Both callbacks treat any non-null response as success. On success they call the current
     * page's onResume directly to reload its list, while the activity's edit mode and select-all
     * state stay as they were.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void cancelCollectCard(BaseResp resp) {
            if (resp != null) {
                ToastUtil.toast("删除成功");
                ((CardFragement) orderTabLayoutAdapter.getCurfragment()).onResume();
            } else {
                ToastUtil.toast("删除失败");
            }
        }

        @Override
        public void delCard(BaseResp resp) {
            if (resp != null) {
                ToastUtil.toast("删除成功");
                ((CardFragement) orderTabLayoutAdapter.getCurfragment()).onResume();
            } else {
                ToastUtil.toast("删除失败");
            }
        }
    };
}
