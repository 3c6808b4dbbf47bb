/*
 * Binds worker search results into a two-layout list: type 0 rows are section titles, and type 1
 * rows are cards whose name, work-type and intro text highlight the search keyword. Clicks on a
 * card and on its collect label go to the ICompanyAdapterLstener set by setListener, while a
 * non-empty avatar opens an image panel through PanelManage. The keyword is read during binding,
 * so setKeyWord affects only rows bound after it is called.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.StringDesignUtil;
import com.work.common.Tools;
import com.work.model.bean.SearchWorkBeean;
import com.work.panel.PanelManage;

import java.util.List;

public class SearchWorkAdapter extends BaseMultiItemQuickAdapter<SearchWorkBeean, BaseViewHolder> {

    private Context context;
    private ICompanyAdapterLstener listener;
    /**
     * Search keyword to highlight; null or empty turns highlighting off.
     */
    private String keyword;

    public SearchWorkAdapter(Context context, @Nullable List<SearchWorkBeean> data) {
        super(data);
        //添加多种类型布局
        addItemType(0, R.layout.item_search_title);
        addItemType(1, R.layout.item_search_work_list);
        this.context=context;
    }

    /**
     * Always applies the tv_1071ea colour first. It then sets empty text for null or empty input,
     * and plain text when no keyword is set or the text lacks it. Otherwise it sets the spanned
     * text from StringDesignUtil.getSpanned with #ff4444 for the keyword. String.contains is case
     * sensitive, so keyword "Go" does not highlight "golang".
     */
    private void setText(TextView textView,String text){
        textView.setTextColor(context.getResources().getColor(R.color.tv_1071ea));
        if(TextUtils.isEmpty(text)){
            textView.setText("");
            return;
        }
        if(TextUtils.isEmpty(keyword)){
            textView.setText(text);
            return;
        }
        if(text.contains(keyword)){
            textView.setText(StringDesignUtil.getSpanned(text,keyword,"#ff4444"));
        }else {
            textView.setText(text);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchWorkBeean item) {

        if(helper.getItemViewType()==0){
            helper.setText(R.id.tv_title,item.title);
        }else {

            // Handlers are rebuilt on each bind to capture this row's item; the listener is read
            // at click time, so one set later still applies.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(listener!=null){
                        listener.onItemClick(item);
                    }

                }
            });


            ImageView imageView=  helper.getView(R.id.img_pic);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a non-empty avatar opens panel 56, given a Bundle with an empty title
                    // and the avatar as url.
                    if(!TextUtils.isEmpty(item.avatar)){
                        Bundle bundle = new Bundle();
                        bundle.putString("title","");
                        bundle.putString("url",item.avatar);
                        PanelManage.getInstance().PushView(56,bundle);
                    }

                }
            });

            Tools.setCircleImage(imageView,item.avatar);

            TextView textCollect=  helper.getView(R.id.tv_collect);
            // An empty or null collect_id shows "收藏"; any other value shows "已收藏".
            if(TextUtils.isEmpty(item.collect_id)){
                textCollect.setText("收藏");
            }else {
                textCollect.setText("已收藏");
            }
            textCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(listener!=null){
                        listener.onCollectClick(item);
                    }

                }
            });
            setText( (TextView) helper.getView(R.id.tv_work_title),item.user_name);

            setText( (TextView) helper.getView(R.id.tv_zhuying),item.work_type);

            setText( (TextView) helper.getView(R.id.tv_long),item.person_intro);

        }
    }


    /**
     * Callbacks for card clicks and collect-label clicks, each receiving the bean bound to that
     * row.
     */
    public interface ICompanyAdapterLstener{

        void onItemClick(SearchWorkBeean bean);
        void onCollectClick(SearchWorkBeean bean);
    }

    public void setKeyWord(String keyword){
        this.keyword=keyword;
    }
    public void setListener(ICompanyAdapterLstener listener){
        this.listener=listener;
    }
}
