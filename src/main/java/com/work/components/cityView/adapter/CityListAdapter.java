/*
 * Adapter for a city picker. setData copies the cities and sorts them by lowercase pinyin, getView
 * builds rows in code with an optional letter header over a name, and getLetterPosition turns an
 * index letter into a list position. When isShowLocatedCity is set, positions 0 and 1 are fixed
 * rows and every city position is shifted by two; updateLocateState redraws row 0.
 */
package com.work.components.cityView.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.components.cityView.bean.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * City list ordered by pinyin, with a letter header above the first city of each letter. With
 * isShowLocatedCity the list starts with the located city and a "全国" (whole country) row.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Locate states for row 0; this adapter relies only on their being distinct.
     */
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;

    private static final String ALL = "全国";

    private final Context mContext;
    private final boolean isShowLocatedCity;
    private final List<City> mCities = new ArrayList<>();
    /**
     * Starts as LOCATING, so row 0 reads "正在定位…" until updateLocateState is called.
     */
    private int locateState = LOCATING;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    public CityListAdapter(Context context, boolean isShowLocatedCity) {
        this.mContext = context;
        this.isShowLocatedCity = isShowLocatedCity;
    }

    /**
     * The adapter keeps its own copy of the list; null gives no cities.
     */
    public void setData(List<City> cities) {
        mCities.clear();
        if (cities != null) {
            mCities.addAll(cities);
        }
        // A null pinyin compares as the empty string and so comes first; lowering both sides makes
        // the order ignore case.
        Collections.sort(mCities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                String pa = a.getPinyin() == null ? "" : a.getPinyin().toLowerCase();
                String pb = b.getPinyin() == null ? "" : b.getPinyin().toLowerCase();
                return pa.compareTo(pb);
            }
        });
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * state is LOCATING, FAILED or SUCCESS; with SUCCESS, city is the located city's name.
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * The two fixed rows ahead of the cities, or none.
     */
    private int headerCount() {
        return isShowLocatedCity ? 2 : 0;
    }

    /**
     * List position of the first city under the letter, or of the next letter that has cities;
     * "#" and letters before all cities give the top of the list.
     */
    public int getLetterPosition(String letter) {
        if (letter == null || "#".equals(letter)) {
            return 0;
        }
        for (int i = 0; i < mCities.size(); i++) {
            // This works because the cities are sorted and letters are single capitals: with
            // cities lettered A, B, D and both fixed rows, "C" stops at D, index 2, and returns
            // position 4.
            if (mCities.get(i).getLetter().compareTo(letter) >= 0) {
                return i + headerCount();
            }
        }
        // A letter after every city points to the last row; an empty list without fixed rows gives
        // 0.
        return Math.max(getCount() - 1, 0);
    }

    @Override
    public int getCount() {
        return mCities.size() + headerCount();
    }

    @Override
    public Object getItem(int position) {
        int index = position - headerCount();
        // The fixed rows have no City and give null.
        return index >= 0 ? mCities.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Only rows built by newRow are reused; child 0 is the header and child 1 the name.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = newRow();
        }
        TextView header = (TextView) row.getChildAt(0);
        TextView name = (TextView) row.getChildAt(1);
        if (isShowLocatedCity && position == 0) {
            header.setText("定位城市");
            header.setVisibility(View.VISIBLE);
            if (locateState == SUCCESS) {
                name.setText(locatedCity);
            } else if (locateState == FAILED) {
                name.setText("定位失败");
            } else {
                name.setText("正在定位…");
            }
            // A tap reports onLocateClick only once locating has succeeded; during LOCATING or
            // after FAILED the row does nothing.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locateState == SUCCESS && onCityClickListener != null) {
                        onCityClickListener.onLocateClick();
                    }
                }
            });
            return row;
        }
        final String cityName;
        String letter = null;
        if (isShowLocatedCity && position == 1) {
            cityName = ALL;
        } else {
            int index = position - headerCount();
            City city = mCities.get(index);
            cityName = city.getName();
            // The first city has no previous letter, so it always gets a header; later cities get
            // one only where the letter changes.
            String previous = index > 0 ? mCities.get(index - 1).getLetter() : null;
            if (!city.getLetter().equals(previous)) {
                letter = city.getLetter();
            }
        }
        // The header is set to GONE for the 全国 row and for cities that repeat a letter, which
        // clears what a reused row showed.
        header.setText(letter);
        header.setVisibility(letter == null ? View.GONE : View.VISIBLE);
        name.setText(cityName);
        // Set on every bind so a reused row reports its current city, not the one it held before.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(cityName);
                }
            }
        });
        return row;
    }

    private LinearLayout newRow() {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Sizes are dp scaled by density: at density 2, 15 dp becomes 30 px of side padding.
        int pad = (int) (15 * density);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(mContext);
        header.setBackgroundColor(Color.parseColor("#F2F2F2"));
        header.setTextColor(Color.parseColor("#999999"));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        header.setPadding(pad, (int) (4 * density), pad, (int) (4 * density));
        TextView name = new TextView(mContext);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setGravity(Gravity.CENTER_VERTICAL);
        name.setMinHeight((int) (44 * density));
        name.setPadding(pad, 0, pad, 0);
        name.setBackgroundColor(Color.WHITE);
        row.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
