/*
 * Has only the context constructor, and getLayoutInflater attaches the template-0 card layout to
 * this view and returns this view.
 */
package com.work.components.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.work.R;

public class CardTemplate0View extends CardTemplateView {
    public CardTemplate0View(Context context) {
        super(context);
    }

    @Override
    public View getLayoutInflater() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_card_template0_view, this, true);
    }
}
