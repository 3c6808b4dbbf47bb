/*
 * Binds CateBean items to one of two layouts by item type. Type 0 shows a group title with a more
 * control, and type 1 shows a name under a round image. Clicks on the more control or the image go
 * to the listener given through setListener.
 */
package com.work.ui.cate.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.CateBean;

import java.util.List;

public class ListCateAdapter extends BaseMultiItemQuickAdapter<CateBean, BaseViewHolder> {
    Context context;
    private IListAdapterListener listener;

    public ListCateAdapter(Context context, @Nullable List<CateBean> data) {
        super(data);
        // Types 0 and 1 are the itemTypes values that CateFragment assigns to headers and entries.
        addItemType(0, R.layout.item_cate_title);
        addItemType(1, R.layout.item_cate_list);
        this.context = context;
    }

    public void setListener(IListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.tv_title, item.class_type_name);
            // Clicks made before any listener is set are ignored.
            helper.getView(R.id.tv_more).setOnClickListener(v -> {
                if (listener != null) listener.onMoreClick(item);
            });
        } else {
            helper.setText(R.id.tv_name, item.class_name);
            ImageView imageView = helper.getView(R.id.img_avatar);
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(item);
            });
            // The image is loaded from class_pic through Tools.setCircleImage.
            Tools.setCircleImage(imageView, item.class_pic);
        }
    }


    public interface IListAdapterListener {
        void onItemClick(CateBean o);

        void onMoreClick(CateBean o);
    }
}
