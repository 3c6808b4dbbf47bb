/*
 * Lists contacts with name, phone and a check icon that follows isCheck. getLetterPosition returns
 * the position of the first contact whose pinyin starts with a given letter.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.model.bean.MyContacts;

import java.util.List;

public class ListContactsAdapter extends BaseQuickAdapter<MyContacts, BaseViewHolder> {
    private Context context;

    public ListContactsAdapter(Context context, @Nullable List<MyContacts> data) {
        super(R.layout.item_contacts, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContacts t) {
        ImageView img_check = helper.getView(R.id.img_check);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_photo = helper.getView(R.id.tv_photo);
        tv_name.setText(t.name);
        tv_photo.setText(t.phone);
        // The icon is set from isCheck on every bind, so a change in isCheck shows only after the
        // row is re-bound.
        if (t.isCheck)
            img_check.setImageResource(R.mipmap.check_select);
        else
            img_check.setImageResource(R.mipmap.checkbox_none);

    }

    /**
     * Scans from the top and returns the first index whose pinyin's first character, as a
     * one-character string, equals i. The match is case-sensitive. With pinyins "an", "bo", "Bai",
     * the letter "B" gives 2. No match gives -1, and so does any exception, such as a null or
     * empty pinyin, met before a match.
     */
    public int getLetterPosition(String i) {
        try {
            for (int j = 0; j < getData().size(); j++) {
                if (i.equals(String.valueOf(getData().get(j).pinyin.charAt(0))))
                    return j;
            }
        } catch (Exception e) {
        }
        return -1;
    }
}
