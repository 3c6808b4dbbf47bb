/*
 * Binds LongCompanyBean entries into item_work_company cards showing the avatar, company name,
 * products, long-term work types, crown, verification badge and user level, with a collect button
 * styled by whether collect_id is set. Clicks on the card and on the collect button go to an
 * IWorkOutCompanyLstener set through setListener. The field is read at click time, so a listener
 * set after binding still applies.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.LongCompanyBean;

import java.util.List;

public class WorkOutCompanyAdater extends BaseQuickAdapter<LongCompanyBean, BaseViewHolder> {

    Context context;
    private IWorkOutCompanyLstener listener;
    public WorkOutCompanyAdater(Context context, @Nullable List<LongCompanyBean> list) {
        super(R.layout.item_work_company, list);
        this.context=context;


    }
    @Override
    protected void convert(BaseViewHolder helper, LongCompanyBean item) {

        Tools.setCircleImage(((ImageView) helper.getView(R.id.img_pic)),item.avatar);

        TextView collectTv = helper.getView(R.id.tv_coll);

        // A non-empty collect_id shows "已收藏" in white on shape_bg_grad22, while an empty or null
        // one shows "收藏名片" in f8c81c on shape_bg_grad12. Both branches set the text, colour and
        // background, so a recycled row never keeps the other state.
        if(!TextUtils.isEmpty(item.collect_id)){

            collectTv.setText("已收藏");
            collectTv.setTextColor(context.getResources().getColor(R.color.white));
            collectTv.setBackgroundResource(R.drawable.shape_bg_grad22);

        }else {

            collectTv.setText("收藏名片");
            collectTv.setTextColor(context.getResources().getColor(R.color.f8c81c));
            collectTv.setBackgroundResource(R.drawable.shape_bg_grad12);
        }

        // The handlers capture this bind's item, so a reused holder reports its current bean
        // rather than an earlier one.
        collectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCollectClick(item);
                }

            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(item);
                }
            }
        });


        TextView textCompanyName = helper.getView(R.id.tv_company_name);

        // A null or empty long_work_type becomes "", so the label reads just "长期招工工种：" instead of
        // ending in "null".
        String workType  ="";
        if(!TextUtils.isEmpty(item.long_work_type)){
            workType=item.long_work_type;
        }

        helper.setText(R.id.tv_work_title, item.company_name)
                .setText(R.id.tv_company_product, item.company_product)
                .setText(R.id.tv_long_work_type, "长期招工工种：" +workType);


        ImageView imageView_cap = helper.getView(R.id.img_cap);

        if("1".equals(item.is_crown)){
            imageView_cap.setVisibility(View.VISIBLE);
        }else {
            imageView_cap.setVisibility(View.GONE);
        }

        TextView textView_itme =  helper.getView(R.id.tv_auth_status);

        textView_itme.setText(item.auth_status);
        // Only the exact value "已认证" gets the sign01 background; any other status, null included,
        // gets sign02.
        if("已认证".equals(item.auth_status)){
            textView_itme.setBackground(context.getResources().getDrawable(R.mipmap.sign01));
        }else {
            textView_itme.setBackground(context.getResources().getDrawable(R.mipmap.sign02));
        }

        TextView tv_user_level = helper.getView(R.id.tv_user_level);
        if (TextUtils.isEmpty(item.user_level)){
            tv_user_level.setVisibility(View.GONE);
        }else {
            tv_user_level.setVisibility(View.VISIBLE);
            tv_user_level.setText(item.user_level);
        }

    }


    /**
     * Callbacks that receive the bean bound to the clicked row.
     */
    public interface  IWorkOutCompanyLstener{


        void onItemClick(LongCompanyBean bean);

        void onCollectClick(LongCompanyBean bean);
    }

    public void setListener(IWorkOutCompanyLstener listener){
        this.listener=listener;
    }
}
