/*
 * Binds a mixed list of VideoBean rows with the BaseRecyclerViewAdapterHelper multi-item adapter.
 * Each bean's item type picks one of two registered layouts, and convert fills either a title
 * header or a video row with a rounded thumbnail, a title and a length.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.VideoBean;

import java.util.List;

public class SearchVideoAdapter  extends BaseMultiItemQuickAdapter<VideoBean, BaseViewHolder> {

    private Context context;

    public SearchVideoAdapter(Context context, @Nullable List<VideoBean> data) {
        super(data);
        //添加多种类型布局
        addItemType(0, R.layout.item_search_title);
        addItemType(1, R.layout.item_search_video);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {

        // Type 0 rows use the item_search_title layout and show only video_title as a heading;
        // every other type is filled as a video row.
        if(helper.getItemViewType()==0){
            helper.setText(R.id.tv_title,item.video_title);
        }else {

            Tools.setRoundedCornersImage((ImageView) helper.getView(R.id.img_video), item.video_pic);

            helper.setText(R.id.tv_name, item.video_title)
                    .setText(R.id.tv_time, item.video_length);

        }

    }

    }
