/*
 * A city picker that pairs an alphabetical city list with a side letter bar. The constructors
 * inflate nothing, so init must be called once before the view shows anything. init inflates
 * layout_city_view into this view and fills a CityListAdapter from Constants.cityPinYin. When
 * Constants.curCity is set, init also marks it as the located city. Picking a letter scrolls the
 * list to that letter's position, and city taps are resolved against the same list before they
 * reach the listener set with setICityLstener.
 */
package com.work.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.work.Constants;
import com.work.R;
import com.work.components.cityView.adapter.CityListAdapter;
import com.work.components.cityView.bean.City;
import com.work.components.cityView.widget.SideLetterBar;

public class CityView extends RelativeLayout {
    private ListView listview_all_city;
    private SideLetterBar side_letter_bar;
    private Context mContext;
    private CityListAdapter mCityAdapter;
    private ICityLstener lstener;

    public CityView(Context context) {
        super(context);
    }

    public CityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public CityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context){
        // Shows the located-city entry by default.
        init(context, true);
    }

    public void init(Context context, boolean isShowLocatedCity){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_city_view, this, true);
        listview_all_city = (ListView) view.findViewById(R.id.listview_all_city);
        side_letter_bar = (SideLetterBar) view.findViewById(R.id.side_letter_bar);
        side_letter_bar
                .setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
                    @Override
                    public void onLetterChanged(String letter) {
                        // The callback reads mCityAdapter when a letter is touched, so assigning
                        // it further down in init is enough.
                        int position = mCityAdapter.getLetterPosition(letter);
                        listview_all_city.setSelection(position);
                    }
                });

        mCityAdapter = new CityListAdapter(getContext(), isShowLocatedCity);
        listview_all_city.setAdapter(mCityAdapter);
        mCityAdapter.setData(Constants.cityPinYin);
        if (!TextUtils.isEmpty(Constants.curCity)) {
            mCityAdapter.updateLocateState(888, Constants.curCity);
        }
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                // The nationwide entry is not looked up in the list; the listener gets a new City
                // with an empty second value.
                if("全国".equals(name)){
                    if(lstener != null){
                        lstener.onCityClick(new City("全国",""));
                    }
                }else{
                    // The first exact name match wins; a name with no match notifies nobody.
                    for (City city : Constants.cityPinYin) {
                        if (name.equals(city.getName())) {
                            if(lstener != null){
                                lstener.onCityClick(city);
                            }
                            break;
                        }
                    }
                }

            }

            @Override
            public void onLocateClick() {
                // Nothing happens when no location is known.
                if(!TextUtils.isEmpty(Constants.curCity)){
                    for (City city : Constants.cityPinYin) {
                        // Matching is by containment, so the first city whose name contains
                        // curCity is chosen, and list order decides between several candidates.
                        if(city.getName() != null && city.getName().contains(Constants.curCity)){
                            if(lstener != null){
                                lstener.onCityClick(city);
                            }
                            break;
                        }else if(Constants.curCity.equals(city)){
                            if(lstener != null){
                                lstener.onCityClick(city);
                            }
                            break;
                        }
                    }

                }

            }
        });
    }

    public void setICityLstener(ICityLstener lstener){
        this.lstener = lstener;
    }

    public interface ICityLstener{
        void onCityClick(City city);
    }
}
