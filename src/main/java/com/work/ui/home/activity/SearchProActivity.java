/*
 * Search screen that offers hot words, suggestion words and saved history as tappable chips, and
 * shows results in four tabbed fragments. Hot words come from an API call whose listener fills two
 * suggestion lists; history is read from shared preferences under "s_history". Pressing Enter, or
 * tapping a chip (which sets isSearch and then writes the word into the input), leads to search().
 * search() hides the keyboard, updates and saves the history, hides the suggestion panels and
 * hands the keyword to every fragment held by the pager adapter.
 */
package com.work.ui.home.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.components.indicator.IconPagerInterface;
import com.work.components.indicator.TabPageIndicator;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.SearchDajiaAdapter;
import com.work.ui.home.adapter.SearchHistoryAdapter;
import com.work.ui.home.adapter.SearchHotAdapter;
import com.work.ui.home.components.FlowLayoutManager;
import com.work.ui.home.fragment.SearchAllFragment;
import com.work.ui.home.fragment.SearchCompanyFragment;
import com.work.ui.home.fragment.SearchRecruitFragment;
import com.work.ui.home.fragment.SearchWorkFragment;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class SearchProActivity extends BaseActivity implements View.OnClickListener {

    private InputMethodManager imm = null;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Most recent search first, at most 10 entries after addHistoryData. The history adapter is
     * built on this same list object, so it is changed in place and then the adapter is notified.
     */
    private List<String> historyWords = new ArrayList<>();
    /**
     * After the hot-word response, this and hotWords both point to the same list, so both chip
     * groups show identical words.
     */
    private List<String> dajiaWords = new ArrayList<>();
    private List<String> hotWords = new ArrayList<>();
    private SearchDajiaAdapter dajiaAdapter;
    private SearchHotAdapter hotAdapter;
    // Set when a suggested word is picked, so the following text change starts a search
    private boolean isSearch = false;

    @Override
    public int getPanelID() {
        return 4;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_pro);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    ImageView deleteContentImg;
    EditText searchInputEditxt;
    LinearLayout rl_history, rl_dajia;
    TabPageIndicator indicator;
    RecyclerView recycler_history, recycler_hot, recycler_dajia;
    TextView tv_exit;
    ViewPager viewPager;
    private SearchTabPagerAdapter searchTabLayoutAdapter;

    /**
     * Binds the views and starts the hot-word request, so the hot and dajia chips appear only once
     * the listener receives data. The history chips are built straight away from preferences.
     */
    private void initView() {
        tv_exit = findViewById(R.id.tv_exit);
        searchInputEditxt = findViewById(R.id.searchInputEditxt);
        deleteContentImg = findViewById(R.id.deleteContentImg);
        rl_dajia = findViewById(R.id.rl_dajia);
        recycler_dajia = findViewById(R.id.recycler_dajia);
        recycler_history = findViewById(R.id.recycler_history);
        rl_history = findViewById(R.id.rl_history);
        recycler_hot = findViewById(R.id.recycler_hot);
        indicator = findViewById(R.id.indicator1);
        viewPager = findViewById(R.id.viewpage);
        findViewById(R.id.tv_exit).setOnClickListener(this);
        findViewById(R.id.deleteContentImg).setOnClickListener(this);
        findViewById(R.id.img_clear_h).setOnClickListener(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mApiService.getSearchHotWord(Constants.getDistrict(), apiListener);
        initHistory();
        // Tapping the input makes the history panel visible again after search() has hidden it.
        searchInputEditxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_history.setVisibility(View.VISIBLE);
                Log.e("rl_history", "true");

            }
        });
        searchInputEditxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Plain typing only toggles the clear icon. A search runs here only when a chip tap
            // has set isSearch first, and the flag is reset after that one search.
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString().trim())){
                    deleteContentImg.setVisibility(View.GONE);
                } else {
                    deleteContentImg.setVisibility(View.VISIBLE);
                    if (isSearch) {
                        search(s.toString().trim());
                        isSearch = false;
                    }
                }
            }
        });
        // Only the key-down half of Enter triggers a search, so a single press does not search
        // twice. Enter on blank text is not consumed and passes on to default handling.
        searchInputEditxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String text = searchInputEditxt.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        search(text);
                        return true;
                    }
                }
                return false;
            }
        });
        // Fires the click listener above, so the history panel is shown when the screen opens.
        searchInputEditxt.performClick();
        List<String> mTitleDataList=new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("招工信息");
        mTitleDataList.add("企业品牌");
        mTitleDataList.add("出工工种");
        // Four titles for four fragments: getCount uses the title count, while getItem indexes the
        // fragment list, so both lists must stay the same length.
        searchTabLayoutAdapter = new SearchTabPagerAdapter(getSupportFragmentManager(), mTitleDataList, 0, viewPager);
        viewPager.setAdapter(searchTabLayoutAdapter);
        // With only four pages, a limit of 4 keeps every page alive while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getSearchHotWord(List<String> mData) {
            // A null response leaves both chip groups unbuilt. Otherwise the same list backs the
            // hot and dajia adapters.
            if (mData != null) {
                hotWords = mData;
                dajiaWords = mData;
                initHotRecyclerView();
               initDajiaRecyclerView();
            }
        }
    };

    /**
     * Each call adds another item decoration, so calling this more than once would stack the
     * offsets. Tapping a chip goes through the isSearch and setText route, not a direct search
     * call.
     */
    private void initDajiaRecyclerView() {
        int space_horizontal = DeviceUtil.dp2px(context, 10f);
        int space_vertical = DeviceUtil.dp2px(context, 10f);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recycler_dajia.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition > 0) {
                    // Every item gets the top gap, but the left gap is skipped at adapter
                    // positions 0, 4, 8 and so on. Positions 1, 2, 3 and 5 each get 10dp on the
                    // left.
                    if (itemPosition % 4 != 0) {
                        outRect.left = space_horizontal;
                    }
                }
                outRect.top = space_vertical;
            }
        });
        recycler_dajia.setLayoutManager(flowLayoutManager);
        dajiaAdapter = new SearchDajiaAdapter(context, dajiaWords);
        recycler_dajia.setAdapter(dajiaAdapter);
        dajiaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter bad, View v, int position) {
                isSearch = true;
                searchInputEditxt.setText(dajiaWords.get(position));
            }
        });
    }

    /**
     * Splits the stored string on "~~" and drops empty pieces. For example, "b~~a~~" gives ["b",
     * "a"], and a stored "" (written by clearHistory) gives an empty list.
     */
    private void initHistory() {
        historyWords.clear();
        String history = SharedPreferencesUtils.getInstance().get("s_history");
        if (history != null && !history.equals("")) {
            String hs[] = history.split("~~");
            for (String h : hs) {
                if (h != null && !h.equals("")) {
                    historyWords.add(h);
                }
            }
        }
       initHistoryRecyclerView();
    }

    private void initHistoryRecyclerView() {
        int space_horizontal = DeviceUtil.dp2px(context, 10f);
        int space_vertical = DeviceUtil.dp2px(context, 10f);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Same spacing rule as the dajia chips: no left gap at positions that are multiples of 4,
        // and a top gap on every item.
        recycler_history.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition > 0) {
                    if (itemPosition % 4 != 0) {
                        outRect.left = space_horizontal;
                    }
                }
                outRect.top = space_vertical;
            }
        });
        recycler_history.setLayoutManager(flowLayoutManager);
        searchHistoryAdapter = new SearchHistoryAdapter(context, historyWords);
        recycler_history.setAdapter(searchHistoryAdapter);
        // Reads historyWords at tap time. Because addHistoryData reorders that list, the position
        // maps to the current order.
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter bad, View v, int position) {
                isSearch = true;
                searchInputEditxt.setText(historyWords.get(position));
            }
        });
    }

    /**
     * Built from the shared hot-word list, with the same decoration and the same tap route as the
     * other chip groups.
     */
    private void initHotRecyclerView() {
        int space_horizontal = DeviceUtil.dp2px(context, 10f);
        int space_vertical = DeviceUtil.dp2px(context, 10f);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recycler_hot.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition > 0) {
                    if (itemPosition %4 != 0) {
                        outRect.left = space_horizontal;
                    }
                }
                outRect.top = space_vertical;
            }
        });
        recycler_hot.setLayoutManager(flowLayoutManager);
        hotAdapter = new SearchHotAdapter(context, hotWords);
        recycler_hot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter bad, View v, int position) {
                isSearch = true;
                searchInputEditxt.setText(hotWords.get(position));
            }
        });
    }

    /**
     * The key is trimmed text and is stored in history, but each fragment receives getKeyWord(),
     * the untrimmed input text. The fragments come from the adapter's own list, so each of the
     * four instances gets the same keyword.
     */
    private void search(String key) {
        hindInput();
        addHistoryData(key);
        rl_dajia.setVisibility(View.GONE);
        rl_history.setVisibility(View.GONE);
        Log.e("rl_history", "false");
        for (Fragment fragment : searchTabLayoutAdapter.fragments) {
            if(fragment instanceof SearchAllFragment){
                ((SearchAllFragment) fragment).initData(getKeyWord());
            }
            if(fragment instanceof SearchRecruitFragment){
                ((SearchRecruitFragment) fragment).initData(getKeyWord());
            }
            if(fragment instanceof SearchCompanyFragment){
                ((SearchCompanyFragment) fragment).initData(getKeyWord());
            }
            if(fragment instanceof SearchWorkFragment){
                ((SearchWorkFragment) fragment).initData(getKeyWord());
            }
        }
    }

    /**
     * Returns the raw input text without trimming, so surrounding spaces reach the result
     * fragments.
     */
    public String getKeyWord() {
        String keyword = searchInputEditxt.getText().toString();
        return keyword;
    }

    @Override
    public void onPause() {
        hindInput();
        super.onPause();
    }

    /**
     * Asks the input method service to hide the keyboard by passing the input's window token to
     * both hide calls. It does nothing if the service was never obtained.
     */
    public void hindInput() {
        if (imm != null) {
            imm.hideSoftInputFromInputMethod(searchInputEditxt.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(searchInputEditxt.getWindowToken(), 0);
        }
    }

    /**
     * Clicks that DoubleUtils reports as a fast repeat are dropped before any action runs.
     */
    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.tv_exit:
                // Leaves the screen through the panel manager, with null as the argument.
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.deleteContentImg:
                // Clearing the text fires afterTextChanged, which hides this clear icon because
                // the text is now empty.
                searchInputEditxt.setText("");
                searchInputEditxt.requestFocus();
                break;
            case R.id.img_clear_h:
                clearHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Empties the in-memory list, refreshes the chips and stores "", which initHistory reads back
     * as no history.
     */
    private void clearHistory() {
        historyWords.clear();
        searchHistoryAdapter.notifyDataSetChanged();
        SharedPreferencesUtils.getInstance().put("s_history", "");
    }

    /**
     * Moves an existing key to the front instead of adding a duplicate. Then the list is cut to 10
     * and saved with "~~" after each entry. Example: history ["a", "b"] and key "b" gives ["b",
     * "a"], saved as "b~~a~~".
     */
    private void addHistoryData(String key) {
        if (historyWords.contains(key)) {
            historyWords.remove(key);
        }
        historyWords.add(0, key);
        StringBuilder sb = new StringBuilder();
        // Trim in place so the adapter keeps showing the same list
        while (historyWords.size() > 10) {
            historyWords.remove(historyWords.size() - 1);
        }
        for (String s : historyWords) {
            sb.append(s);
            sb.append("~~");
        }
        SharedPreferencesUtils.getInstance().put("s_history", sb.toString());
        searchHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Pager adapter that creates all four result fragments up front and returns those same
     * instances from getItem, so search() can reach them through fragments.
     */
    class SearchTabPagerAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {
        private List<String> titles;
        private int iconResId;
        private Fragment currentFragment;
        /**
         * Number of getItemPosition calls still to answer with POSITION_NONE after the last
         * notifyDataSetChanged.
         */
        private int pendingRefreshCount = 0;
        public List<Fragment> fragments = new ArrayList<Fragment>();
        private ViewPager viewPager;

        public SearchTabPagerAdapter(FragmentManager fm, List<String> titles, int iconResId, ViewPager viewPager) {
            super(fm);
            this.titles = titles;
            this.iconResId = iconResId;
            this.viewPager = viewPager;
            fragments.add(SearchAllFragment.newInstance());
            fragments.add(SearchRecruitFragment.newInstance());
            fragments.add(SearchCompanyFragment.newInstance());
            fragments.add(SearchWorkFragment.newInstance());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment)object;
            FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
            trans.remove(fragment);
            trans.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        // After notifyDataSetChanged, every page is reported as changed once so it gets recreated
        @Override
        public int getItemPosition(Object object) {
            // Once the counter reaches zero, positions fall back to the base class answer.
            if (pendingRefreshCount > 0) {
                pendingRefreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // With four titles this sets the counter to 4, so the next four getItemPosition calls
            // report POSITION_NONE. Later calls are answered normally again.
            pendingRefreshCount = getCount();
            super.notifyDataSetChanged();

        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page the ViewPager marks as primary, updated each time the base class is
            // told of the current page.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getIconResId(int index) {
            // Every tab reports the same icon id given to the constructor, which is 0 here.
            return iconResId;
        }
    }

}
