/*
 * Builds the home screen as one RecyclerView of mixed sections, where each HomeBean's item type
 * from 0 to 7 picks a layout and the setDataViewHolder binder with the same number. Every binder
 * except the banner wires its header clicks through a fast-double-click guard, and many also check
 * the user's registration status, sending unregistered users to panel 81. Most binders fill a
 * nested RecyclerView with a new child adapter over the bean's list on every bind. One BannerView
 * instance is reused across banner binds, and its auto-scroll runs through the owner's Handler:
 * each bind, page selection and updataBanner call clears message 0 and queues it again five
 * seconds later.
 */
package com.work.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.Tools;
import com.work.interfaces.IHomeAdapterLstener;
import com.work.model.bean.HomeBean;
import com.work.model.bean.RankBean;
import com.work.model.bean.SlideBean;
import com.work.model.bean.VideoBean;
import com.work.model.shopBean.SpuBean;
import com.work.panel.PanelManage;
import com.work.ui.home.components.banner.BannerView;
import com.work.ui.home.components.banner.IBannerSlecctedListener;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder>{
    /**
     * Used for the layout managers, the child adapters and the Activity cast when the banner is
     * built, so it must be an Activity if a type-1 row is bound.
     */
    private Context context;
    /**
     * Built on the first type-1 bind and reused after that; it stays null until then, and
     * getBannerView and updataBanner both see that.
     */
    private BannerView mBannerView;
    /**
     * Supplied by the owner; only message 0 is posted and removed here, and the code that handles
     * it belongs to the owner.
     */
    private Handler mHandler;
    private IHomeAdapterLstener mListener;
    /**
     * Built lazily with 10 dp spacing and shared by the type-6 and type-7 grids.
     */
    private SpaceItemDecoration spaceItemDecoration;

    public HomeAdapter(Context context, @Nullable List<HomeBean> data, Handler mHandler){
        super(data);
        // Each type number maps to one layout here and to the binder with the same number in
        // convert, so a new section needs both entries.
        addItemType(0, R.layout.layout_home_employ_news1);
        addItemType(1, R.layout.layout_home_banner_item);
        addItemType(2, R.layout.layout_home_employ_news2);
        addItemType(3, R.layout.layout_home_list);
        addItemType(4, R.layout.layout_home_rank_list);
        addItemType(5, R.layout.layout_home_spu_list);
        addItemType(6, R.layout.layout_home_video_list);
        addItemType(7, R.layout.layout_home_short_video_list);
        this.context = context;
        this.mHandler = mHandler;
    }

    /**
     * Routes a banner tap by bind_type: "1" opens panel 76 with bind_content as the URL and an
     * empty title, "2" opens a company detail, "3" a newest-recommend detail and "4" a company
     * video detail; any other value, null included, does nothing.
     */
    BannerView.IBannerListener myIBannerListener = new BannerView.IBannerListener() {
        @Override
        public void onItemClick(SlideBean info) {
            if("1".equals(info.bind_type)){
                Bundle bundle = new Bundle();
                bundle.putString("url", info.bind_content);
                bundle.putString("title", "");
                PanelManage.getInstance().PushView(76, bundle);
            }else if ("2".equals(info.bind_type)){
                Tools.goCompanyDetail(info.bind_content);
            }else if ("3".equals(info.bind_type)){
                Tools.goNewestRecommendDetail(info.bind_content , true , "1");
            }else if ("4".equals(info.bind_type)){
                Tools.goCompanyVideoDetail(info.bind_content);
            }
        }
    };


    /**
     * Only a page selection has an effect here: it restarts the five-second auto-scroll countdown,
     * so a page the user just swiped to stays for a full interval.
     */
    IBannerSlecctedListener myIBannerSlecctedListener = new IBannerSlecctedListener() {
        @Override
        public void onBannerSelect(int position, SlideBean res) {
            // Removing first means several selections in quick succession leave a single pending
            // message, not one each.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }

        @Override
        public void onBannerScroll(int position, float positionOffset, int positionOffsetPx) {

        }

        @Override
        public void onBannerSelected(int index, SlideBean res) {
        }
    };


    /**
     * Moves the banner forward one page and queues message 0 again. Before any banner row is
     * bound, mBannerView is null, and the exception is caught, so nothing moves and nothing is
     * queued until a bind or selection restarts it.
     */
    public void updataBanner(){
        try {
            mBannerView.mViewPager.getViewPager().setCurrentItem((mBannerView.mViewPager.getViewPager().getCurrentItem()+1));
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }catch (Exception e){

        }
    }


    private boolean isRead(String id) {
        String token = SharedPreferencesUtils.getInstance().get(HomeAdapter.class.getSimpleName());
        boolean isRead = false;
        if (!TextUtils.isEmpty(token)) {
            String[] tokens = token.split(",");
            for (String s : tokens) {
                if (s.equals(id)) {
                    isRead = true;
                    break;
                }
            }

        }
        return isRead;

    }

    /**
     * Calls the binder whose number matches the holder's view type; a type outside 0 to 7 binds
     * nothing. Any exception from a binder is caught and dropped, so that row may be left partly
     * bound while the rest of the list still binds.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        try{
            switch (helper.getItemViewType()) {
                case 0:
                    setDataViewHolder0(helper, item);
                    break;
                case 1:
                    setDataViewHolder1(helper, item);
                    break;
                case 2:
                    setDataViewHolder2(helper, item);
                    break;
                case 3:
                    setDataViewHolder3(helper, item);
                    break;
                case 4:
                    setDataViewHolder4(helper, item);
                    break;
                case 5:
                    setDataViewHolder5(helper, item);
                    break;

                case 6:
                    setDataViewHolder6(helper, item);
                    break;

                case 7:
                    setDataViewHolder7(helper, item);
                    break;
            }
        }catch (Exception e){

        }

    }



    /**
     * tv_title and layout_more open panel 25 with no bundle, and tv_title1 and tv_title2 open it
     * with index 1 and 2; this applies to registered users ("1"), and all others get panel 81.
     */
    private void setDataViewHolder0(BaseViewHolder helper , HomeBean item) {
        helper.setVisible(R.id.layout_more , true);

        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // register_status is read when the click happens, not when the row is bound, so a
                // change in status takes effect without a rebind.
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        PanelManage.getInstance().PushView(25,null);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }
                }
            }
        });

        helper.getView(R.id.tv_title1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 1);
                        PanelManage.getInstance().PushView(25,bundle);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }
                }
            }
        });

        helper.getView(R.id.tv_title2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 2);
                        PanelManage.getInstance().PushView(25,bundle);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }
                }
            }
        });


        helper.getView(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        PanelManage.getInstance().PushView(25,null);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }
                }
            }
        });
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous bean's list.
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EmployNewAdapter adapter = new EmployNewAdapter(context, item.recruit1List);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Removes whatever the container held and then adds the shared banner. The first bind builds
     * the banner from slideList and attaches both listeners; later binds only replace its data, so
     * the listeners are attached once.
     */
    private void setDataViewHolder1(BaseViewHolder helper , HomeBean item) {
        //绑定轮播图
        FrameLayout layout_review = helper.getView(R.id.fl_view);
        layout_review.removeAllViews();
        if (mBannerView == null) {
            mBannerView = new BannerView((Activity) context, item.slideList, null);
            mBannerView.setOnPageSelectListener(myIBannerSlecctedListener);
            mBannerView.setBannerListener(myIBannerListener);
        } else {
            mBannerView.setData(item.slideList);
        }

        // Binding also restarts the countdown, so scrolling the banner row back into view starts a
        // fresh interval.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 5000);
        layout_review.addView(mBannerView);
    }

    private void setDataViewHolder2(BaseViewHolder helper , HomeBean item) {
        helper.getView(R.id.tv_more_employ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        PanelManage.getInstance().PushView(25,null);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }
                }
            }
        });
        // Same pattern as type 0, but over recruit2List.
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EmployNewAdapter adapter = new EmployNewAdapter(context, item.recruit2List);
        recyclerView.setAdapter(adapter);
    }

    /**
     * For registered users, tv_title1 and tv_title2 open panel 87 with index 0 and 1; the "more"
     * link opens panel 55 with no registration check.
     */
    private void setDataViewHolder3(BaseViewHolder helper , HomeBean item) {
        helper.getView(R.id.tv_title1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 0);
                        PanelManage.getInstance().PushView(87,bundle);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }

                }
            }
        });

        helper.getView(R.id.tv_title2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 1);
                        PanelManage.getInstance().PushView(87,bundle);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }
                }
            }
        });

        helper.getView(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    PanelManage.getInstance().PushView(55,null);
                }
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CompanyBrandAdapter adapter = new CompanyBrandAdapter(context, item.companyBrandList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fixed title; "more" sends registered users to panel 87 with no bundle, and the horizontal
     * list shows rankList.
     */
    private void setDataViewHolder4(BaseViewHolder helper , HomeBean item) {
        helper.setText(R.id.tv_title , "明星个人");
        helper.getView(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        PanelManage.getInstance().PushView(87,null);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }
                }
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL , false));
        PersonBankAdapter adapter = new PersonBankAdapter(context, item.rankList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!DoubleUtils.isFastDoubleClick()){
                    if("1".equals(Constants.getUserInfoBean().register_status)){
                        // Opens the company detail for the tapped entry's user_id; unregistered
                        // users get panel 81 instead.
                        RankBean bean = (RankBean) adapter.getData().get(position);
                        Tools.goCompanyDetail(bean.user_id);
                    }else {
                        PanelManage.getInstance().PushView(81,null);
                    }
                }
            }
        });
    }

    private void setDataViewHolder5(BaseViewHolder helper , HomeBean item) {
        helper.getView(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "More" is passed to the owner through mListener and does nothing if no listener
                // has been set.
                if(!DoubleUtils.isFastDoubleClick() && mListener != null){
                    mListener.onSpuMoreClick();
                }
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL , false));
        SupAdapter adapter = new SupAdapter(context, item.spuList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!DoubleUtils.isFastDoubleClick()){
                    Bundle bundle = new Bundle();
                    // Reads from item.spuList captured when the row was bound, using the tapped
                    // position as the index.
                    SpuBean bean = item.spuList.get(position);
                    // The account is joined with "&", so bean.url is expected to already carry a
                    // query string; for example, a url ending "?id=3" for user 42 becomes
                    // "?id=3&account=42".
                    bundle.putString("url", bean.url+"&account="+ Constants.userInfoBean.user_id);
                    bundle.putString("title", "");
                    PanelManage.getInstance().PushView(103, bundle);
                }
            }
        });
    }

    /**
     * 商学院
     */
    private void setDataViewHolder6(BaseViewHolder helper , HomeBean item) {
        // Fixed title; "more" opens panel 107, and a two-column grid of videoList opens the tapped
        // VideoBean's company video detail.
        helper.setText(R.id.tv_title , "商学院");
        helper.setVisible(R.id.layout_more, true);

        helper.getView(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    PanelManage.getInstance().PushView(107,null);
                }
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context , 2));

        // Removing before adding stops a rebound RecyclerView from holding the shared decoration
        // twice, which would apply its spacing twice.
        if(spaceItemDecoration != null){
            recyclerView.removeItemDecoration(spaceItemDecoration);
        }

        // Built once and shared with the type-7 grid; its spacing comes from DeviceUtil.dp2px with
        // 10f.
        if(spaceItemDecoration == null){
            spaceItemDecoration = new SpaceItemDecoration(DeviceUtil.dp2px(context ,10f));
        }
        recyclerView.addItemDecoration(spaceItemDecoration);

        HomeVideoAdapter adapter = new HomeVideoAdapter(context, item.videoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!DoubleUtils.isFastDoubleClick()){
                    VideoBean bean = (VideoBean) adapter.getData().get(position);
                    Tools.goCompanyVideoDetail(bean);
                }
            }
        });
    }


    /**
     * Same layout and grid handling as type 6, with its own fixed title, "more" opening panel 108,
     * and shortvideoList as the data.
     */
    private void setDataViewHolder7(BaseViewHolder helper , HomeBean item) {
        helper.setText(R.id.tv_title , "精彩视频");
        helper.setVisible(R.id.layout_more, true);

        helper.getView(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!DoubleUtils.isFastDoubleClick()){
                    PanelManage.getInstance().PushView(108,null);
                }
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context , 2));

        if(spaceItemDecoration != null){
            recyclerView.removeItemDecoration(spaceItemDecoration);
        }

        if(spaceItemDecoration == null){
            spaceItemDecoration = new SpaceItemDecoration(DeviceUtil.dp2px(context ,10f));
        }
        recyclerView.addItemDecoration(spaceItemDecoration);

        HomeShortVideoAdapter adapter = new HomeShortVideoAdapter(context, item.shortvideoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!DoubleUtils.isFastDoubleClick()){
                    // Passes only the tapped index and the constant 1, not the bean itself.
                    Tools.goShortVideoDetail(position , 1);
                }
            }
        });
    }

    /**
     * Null until the first type-1 row has been bound.
     */
    public BannerView getBannerView(){
        return mBannerView;
    }

    /**
     * Used only by the type-5 "more" click; it may stay null.
     */
    public void setIHomeAdapterLstener(IHomeAdapterLstener listener){
        mListener = listener;
    }
}
