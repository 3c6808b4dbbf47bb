/*
 * Home page data grouped by section: recruitment, slides, recommendations, brands, products,
 * stores, ranking, videos and short videos. Every list starts as an empty ArrayList, so an
 * unfilled section reads as empty rather than null unless the list is replaced. getItemType
 * returns itemTypes, default 0, and spanSize defaults to 0.
 */
package com.work.model.bean;

import com.work.model.BaseBean;
import com.work.model.shopBean.SpuBean;
import com.work.model.shopBean.StoreBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeBean extends BaseBean implements MultiItemEntity {

    public List<EmployNew> recruit1List = new ArrayList<>(); // 招聘
    public List<SlideBean> slideList = new ArrayList<>(); //轮播图
    public List<EmployNew> recruit2List = new ArrayList<>(); // 招聘
    public List<CompanyBrandBeean> newestRecommendList = new ArrayList<>(); // 最新
    public List<CompanyBrandBeean> companyBrandList = new ArrayList<>(); // 名企品牌
    public List<SpuBean> spuList = new ArrayList<>(); // 新品
    public List<StoreBean> storeList = new ArrayList<>(); // 店铺
    public List<RankBean> rankList = new ArrayList<>(); // 排行
    public List<VideoBean> videoList = new ArrayList<>(); //视频

    public List<ShortVideoBean> shortvideoList = new ArrayList<>(); //短视频

    public int itemTypes = 0;

    public int spanSize;

    @Override
    public int getItemType() {
        return itemTypes;
    }
}
