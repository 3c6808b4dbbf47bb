/*
 * Runs a search screen: a text box's keyboard search action, or a tap on a saved word, feeds
 * search(), which stores the word in a ten-entry history and then shows results either as four
 * switchable tabs or as one category fragment. The category picked by the three category buttons
 * lives in curType and decides which of those two result views search() uses. The history is kept
 * in SharedPreferences under "s_history" as one "~~"-joined string and is rebuilt into
 * historyWords by showHistory() each time the box is tapped. Tab switching hides every tagged
 * result fragment, then adds or refreshes and shows the chosen one in a single transaction.
 */
package com.work.ui.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.SharedPreferencesUtils;
import com.work.components.indicator.IconPagerInterface;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.SearchHistoryAdapter;
import com.work.ui.home.fragment.SearchFragement;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索界面，搜索结果由 SearchFragement 展示
 */
public class SearchActivity extends BaseActivity {
    @Override
    public int getPanelID() {
        return 4;
    }

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    /**
     * Shown only while the box holds non-blank text; afterTextChanged in initView toggles it.
     */
    @BindView(R.id.deleteContentImg)
    ImageView deleteContentImg;              //点击搜索内容删除按钮
    /**
     * Tab fragments, looked up again from the FragmentManager by tag at the start of every
     * setSearchTab call, so these fields only hold what that lookup last found.
     */
    SearchFragement SearchFragement1, SearchFragement2, SearchFragement3, SearchFragement4;
    /**
     * Set to 1, 2 or 3 by the category buttons; nothing in this class sets it back to 4, so once a
     * category is picked every later search takes the single-fragment path in search().
     */
    private int curType = 4; // 1 出工  2 企业 3 商学院  4 全部
    /**
     * Single-category result fragment, added to content_recyclerView on the first search whose
     * type is not 4 and afterwards only retyped with setType.
     */
    private SearchFragement searchFragement;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Newest first, at most 10 entries after addHistoryData; this same list object is handed to
     * the history adapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<String> historyWords = new ArrayList<String>();
    private InputMethodManager imm = null;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.history_layout)
    RelativeLayout history_layout;
    @BindView(R.id.history_recyclerView)
    RecyclerView history_recyclerView;
    @BindView(R.id.content_recyclerView)
    FrameLayout content_recyclerView;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.tv_tab3)
    TextView tv_tab3;
    @BindView(R.id.tv_tab4)
    TextView tv_tab4;
    @BindView(R.id.all_frameLayout)
    FrameLayout all_frameLayout;
    @BindView(R.id.tv_exit)
    TextView tv_exit;//退出搜索界面
    @BindView(R.id.searchInputEditxt) //搜索框
            EditText searchInputEditxt;
    /**
     * Raised just before a keyboard search; the next tap on the box then skips the history reset
     * once and lowers the flag again.
     */
    private boolean isEditor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // hindInput checks imm for null, which it is only before this line has run.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        initView();
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the activity leaves the foreground.
        hindInput();
        super.onPause();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void hindInput() { // 隐藏输入法
        if (imm != null) {
            // Both calls pass the box's window token with flag 0, so hiding is not limited to a
            // keyboard that was opened implicitly.
            imm.hideSoftInputFromInputMethod(searchInputEditxt.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(searchInputEditxt.getWindowToken(), 0);
        }
    }

    /**
     * One handler for every clickable view wired up by SearchActivity_ViewBinding, dispatched on
     * the clicked view's id.
     */
    @OnClick({R.id.tv_exit, R.id.deleteContentImg, R.id.img_clear_h, R.id.tv_chugong, R.id.tv_qiye,
            R.id.tv_shangxueyuan, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteContentImg: // 搜索内容-删除按钮
                // Emptying the text also hides this button through the TextWatcher, and focus goes
                // back to the box for new input.
                searchInputEditxt.setText("");
                searchInputEditxt.requestFocus();
                break;
            case R.id.img_clear_h: //清空历史搜索
                // Clears the in-memory list, the adapter's view of it and the stored string
                // together, so showHistory finds nothing next time.
                historyWords.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                SharedPreferencesUtils.getInstance().put("s_history", "");
                history_layout.setVisibility(View.GONE);
                break;
            case R.id.tv_exit:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_tab1:
                // Tab views map to positions 0 to 3, which setSearchTab turns into fragment types
                // 4, 1, 2 and 3.
                setSearchTab(0);
                break;
            case R.id.tv_tab2:
                setSearchTab(1);
                break;
            case R.id.tv_tab3:
                setSearchTab(2);
                break;
            case R.id.tv_tab4:
                setSearchTab(3);
                break;
            case R.id.tv_chugong:
                // Each category button returns the screen to the history state: performClick runs
                // the box's click listener, which with isEditor false reloads the history and
                // clears the text, and all result areas are hidden until the next search;
                // contentLayout is made INVISIBLE rather than GONE, so it keeps its layout space.
                curType = 1;
                searchInputEditxt.setText("");
                searchInputEditxt.performClick(); // 显示历史搜索
                layout1.setVisibility(View.GONE);
                content_recyclerView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_qiye:
                curType = 2;
                searchInputEditxt.setText("");
                searchInputEditxt.performClick();
                layout1.setVisibility(View.GONE);
                content_recyclerView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_shangxueyuan:
                curType = 3;
                searchInputEditxt.setText("");
                searchInputEditxt.performClick();
                layout1.setVisibility(View.GONE);
                content_recyclerView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }


    private void initView() {
        searchInputEditxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Whitespace-only text counts as empty, so the delete button stays hidden for it.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    deleteContentImg.setVisibility(View.VISIBLE);
                } else {
                    deleteContentImg.setVisibility(View.GONE);
                }
            }
        });

        searchInputEditxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action with non-blank trimmed text starts a search;
                // returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String a_s = searchInputEditxt.getText().toString().trim();
                    if (!TextUtils.isEmpty(a_s)) {
                        // Raised before search so that a box click arriving afterwards does not
                        // wipe the text and reopen the history.
                        isEditor = true;
                        search(a_s);
                    }
                }
                return false;
            }
        });

        searchInputEditxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A normal tap reloads the history and clears the box; after a keyboard search the
                // flag skips this once, and the flag is lowered on every tap.
                if (!isEditor) {
                    showHistory();
                    searchInputEditxt.setText("");
                }
                isEditor = false;
            }
        });
    }

    private void setSearchTab(int position) {
        // All four tab fragments are hidden, the tabs restyled, and the chosen fragment added or
        // refreshed and shown within this one transaction, so only one tab fragment is visible
        // after the commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Looking fragments up by tag lets ones already held by the FragmentManager be reused
        // instead of added a second time.
        SearchFragement1 = (SearchFragement) getSupportFragmentManager().findFragmentByTag("SearchFragement1");
        SearchFragement2 = (SearchFragement) getSupportFragmentManager().findFragmentByTag("SearchFragement2");
        SearchFragement3 = (SearchFragement) getSupportFragmentManager().findFragmentByTag("SearchFragement3");
        SearchFragement4 = (SearchFragement) getSupportFragmentManager().findFragmentByTag("SearchFragement4");

        if (SearchFragement1 != null) {
            transaction.hide(SearchFragement1);
        }
        if (SearchFragement2 != null) {
            transaction.hide(SearchFragement2);
        }
        if (SearchFragement3 != null) {
            transaction.hide(SearchFragement3);
        }
        if (SearchFragement4 != null) {
            transaction.hide(SearchFragement4);
        }

        switch (position) {
            case 0:
                // The chosen tab gets the highlight colour and underline shape and the other three
                // the grey colour and plain shape; each case sets all four, which clears the
                // previous highlight.
                tv_tab1.setTextColor(getResources().getColor(R.color.tv_eb7a2e));
                tv_tab1.setBackgroundResource(R.drawable.shape_tab_line);

                tv_tab2.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab2.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab3.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab3.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab4.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab4.setBackgroundResource(R.drawable.shape_tab_line_white);

                // An existing fragment is refreshed with initData rather than recreated; e.g. the
                // first search with curType 4 adds SearchFragement1 with type 4, and every later
                // such search reruns initData on it.
                if (SearchFragement1 == null) {
                    SearchFragement1 = SearchFragement.newInstance(4);
                    transaction.add(R.id.all_frameLayout, SearchFragement1, "SearchFragement1");
                } else {
                    SearchFragement1.initData();
                }
                transaction.show(SearchFragement1);
                break;
            case 1:
                tv_tab1.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab1.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab2.setTextColor(getResources().getColor(R.color.tv_eb7a2e));
                tv_tab2.setBackgroundResource(R.drawable.shape_tab_line);

                tv_tab3.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab3.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab4.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab4.setBackgroundResource(R.drawable.shape_tab_line_white);
                if (SearchFragement2 == null) {
                    SearchFragement2 = SearchFragement.newInstance(1);
                    transaction.add(R.id.all_frameLayout, SearchFragement2, "SearchFragement2");
                } else {
                    SearchFragement2.initData();
                }
                transaction.show(SearchFragement2);
                break;
            case 2:
                tv_tab1.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab1.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab2.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab2.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab3.setTextColor(getResources().getColor(R.color.tv_eb7a2e));
                tv_tab3.setBackgroundResource(R.drawable.shape_tab_line);

                tv_tab4.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab4.setBackgroundResource(R.drawable.shape_tab_line_white);

                if (SearchFragement3 == null) {
                    SearchFragement3 = SearchFragement.newInstance(2);
                    transaction.add(R.id.all_frameLayout, SearchFragement3, "SearchFragement3");
                } else {
                    SearchFragement3.initData();
                }
                transaction.show(SearchFragement3);
                break;
            case 3:
                tv_tab1.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab1.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab2.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab2.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab3.setTextColor(getResources().getColor(R.color.tv_666666));
                tv_tab3.setBackgroundResource(R.drawable.shape_tab_line_white);

                tv_tab4.setTextColor(getResources().getColor(R.color.tv_eb7a2e));
                tv_tab4.setBackgroundResource(R.drawable.shape_tab_line);

                if (SearchFragement4 == null) {
                    SearchFragement4 = SearchFragement.newInstance(3);
                    transaction.add(R.id.all_frameLayout, SearchFragement4, "SearchFragement4");
                } else {
                    SearchFragement4.initData();
                }
                transaction.show(SearchFragement4);
                break;
        }
        // Each switch is recorded on the back stack, and commitAllowingStateLoss lets the commit
        // run even after the activity state was saved, in which case this change is not kept in
        // that saved state.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void addHistoryData(String data) {
        // A repeated word is moved to the front instead of kept twice; e.g. history [a, b] plus b
        // becomes [b, a], stored as "b~~a~~".
        if (historyWords.contains(data)) { // 如果历史中有，删除
            historyWords.remove(data);
        }
        historyWords.add(0, data);
        StringBuilder dataBuffer = new StringBuilder();
        // 防止历史数据过多，只保存10个
        if (historyWords.size() > 10) {
            // Drops every entry from index 10 on, so an 11th word pushes out the oldest.
            historyWords.subList(10, historyWords.size()).clear();
        }

        // Every word, including the last, is followed by "~~"; showHistory skips the empty pieces
        // this separator leaves.
        for (String s : historyWords) {
            dataBuffer.append(s);
            dataBuffer.append("~~");
        }
        SharedPreferencesUtils.getInstance().put("s_history", dataBuffer.toString());
    }

    private void showHistory() {
        // Rebuilt from the stored string on each call, so the list reflects the last
        // addHistoryData or clear.
        historyWords.clear();
        // 历史搜索
        String history = SharedPreferencesUtils.getInstance().get("s_history");
        if (history != null && !history.equals("")) {
            String[] result = history.split("~~");
            for (String s : result) {
                if (s != null && !s.equals("")) {
                    historyWords.add(s);
                }
            }
        }

        // An empty history hides the panel and leaves the result area as it was; a non-empty one
        // also hides the single-category result container.
        if (historyWords.isEmpty()) {
            history_layout.setVisibility(View.GONE);
        } else {
            history_layout.setVisibility(View.VISIBLE);
            content_recyclerView.setVisibility(View.GONE);
            // The layout manager and adapter are created only once; later calls just notify, since
            // the adapter was given historyWords itself.
            if (searchHistoryAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);// 创建布局管理
                history_recyclerView.setLayoutManager(linearLayoutManager); // 设置布局管理器
                searchHistoryAdapter = new SearchHistoryAdapter(SearchActivity.this, historyWords); // 设置Adapter
                history_recyclerView.setAdapter(searchHistoryAdapter);
                searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking a saved word puts it in the box and searches it at once, which
                        // also moves it to the front of the history.
                        String a_s = historyWords.get(position);
                        if (!TextUtils.isEmpty(a_s)) {
                            searchInputEditxt.setText(a_s);
                            search(a_s);
                        }
                    }
                });
            } else {
                searchHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the box text untrimmed, unlike the trimmed word that search() receives.
     */
    public String getKeyWord() {
        return searchInputEditxt.getText().toString();
    }

    private void search(String a_s) {
        // The word is recorded before any result view changes.
        addHistoryData(a_s); // 添加历史数据

        history_layout.setVisibility(View.GONE); // 隐藏历史
        // curType 4 shows the tab layout and opens the all tab at position 0; any other type shows
        // content_recyclerView holding one fragment of that type.
        if (curType == 4) {
            content_recyclerView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            setSearchTab(0);
        } else {
            // 其他类型都装载单个Fragment
            content_recyclerView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment is created once with the type current at that moment; later searches
            // only call setType, even after curType has changed to another category.
            if (searchFragement == null) {
                searchFragement = SearchFragement.newInstance(curType);
                transaction.add(R.id.content_recyclerView, searchFragement);
                transaction.commit();
            } else {
                searchFragement.setType(curType);
            }
        }
    }

    /**
     * ViewPager adapter mapping tab titles to search fragment types: "全部" to 4, "出工" to 1, "企业品牌"
     * to 2, "商学院" to 3, and any other title to a plain empty Fragment.
     */
    class SearchTabLayoutAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {
        private List<String> tabList;
        private int layoutId;
        private ViewPager parentViewOnViewPager;
        private Fragment curfragment;
        /**
         * Count of getItemPosition calls that must still answer POSITION_NONE after the last
         * notifyDataSetChanged.
         */
        private int childCount = 0;

        public SearchTabLayoutAdapter(FragmentManager fm, List<String> tabList, int layoutId, ViewPager parentViewOnViewPager) {
            super(fm);
            this.tabList = tabList;
            this.layoutId = layoutId;
            this.parentViewOnViewPager = parentViewOnViewPager;
        }

        @Override
        public Fragment getItem(int position) {

            if ("全部".equals(tabList.get(position))) {
                return SearchFragement.newInstance(4);

            } else if ("出工".equals(tabList.get(position))) {
                return SearchFragement.newInstance(1);

            } else if ("企业品牌".equals(tabList.get(position))) {
                return SearchFragement.newInstance(2);

            } else if ("商学院".equals(tabList.get(position))) {
                return SearchFragement.newInstance(3);
            } else {
                return new Fragment();
            }
        }

        @Override
        public int getIconResId(int position) { // 返回当前的id
            // Every position reports the same layoutId given to the constructor.
            return layoutId;
        }

        public Fragment getCurfragment() {
            return curfragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page fragment is removed through its own FragmentManager, with state loss
            // allowed, before the base class handles the page.
            Fragment item = (Fragment) object;
            FragmentManager manager = item.getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.remove(item);
            trans.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Arms childCount with the page count so the next getItemPosition calls report
            // POSITION_NONE and the pager rebuilds every page; e.g. with 3 tabs the first 3 calls
            // return POSITION_NONE, then the base behaviour resumes.
            childCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (childCount > 0) {
                childCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Keeps the page the pager currently shows for getCurfragment, which returns null
            // until the pager has set a primary item.
            curfragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }

}
