/*
 * Binds a message list in which view type 0 rows show a section heading taken from the bean's time
 * and type 1 rows show a message with an unread marker and a selection checkbox. Taps on a message
 * row and on its checkbox are forwarded to the one IListAdapterListener given through setListener,
 * so it has to be set before the user can tap. The edit flag is read only while rows are bound.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.MessageBean;

import java.util.List;

public class MessageListAdater extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    private Context context;
    private boolean isEdit = false;

    public MessageListAdater(Context context, @Nullable List<MessageBean> data) {
        super(data);
        // These type numbers must match the item type each MessageBean reports: 0 picks the
        // heading layout and 1 picks the message layout.
        addItemType(0, R.layout.item_message_title);
        addItemType(1, R.layout.item_message_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageBean bean) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tv_title, bean.time);
        } else {
            if (TextUtils.isEmpty(bean.work_id)) {
                // message_name is parsed as HTML, so any markup in it is rendered as styling
                // instead of being shown as text.
                holder.setText(R.id.tv_title, Html.fromHtml(bean.message_name));

            } else {
                holder.setText(R.id.tv_title, Html.fromHtml(bean.message_name));

            }

            // The unread marker shows only when is_read is exactly "0"; any other value, null
            // included, hides it.
            holder.setVisible(R.id.tv_read, "0".equals(bean.is_read));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(bean);
                }
            });
            holder.getView(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCheckClick(bean);
                }
            });

            // Visibility follows the edit flag as it stands at bind time, and the image shows
            // bean.isCheck, so a toggled bean shows its new state only after its row is rebound.
            holder.setVisible(R.id.tv_check, isEdit);
            holder.setImageResource(R.id.tv_check, bean.isCheck ? R.mipmap.check_select : R.mipmap.checkbox_none);
        }
    }

    /**
     * Only stores the flag; rows already on screen keep their old checkbox visibility until the
     * adapter rebinds them, for example after notifyDataSetChanged.
     */
    public void setIsEdit(boolean isedit) {
        isEdit = isedit;
    }

    private IListAdapterListener listener;

    public void setListener(IListAdapterListener listener) {
        this.listener = listener;
    }

    public interface IListAdapterListener {
        void onCheckClick(MessageBean bean);

        void onItemClick(MessageBean bean);
    }
}
