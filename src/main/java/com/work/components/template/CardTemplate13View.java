/*
 * Card view that inflates the template-13 layout. The constructors just call CardTemplateView, and
 * its own code only picks the layout.
 */
package com.work.components.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.work.R;

public class CardTemplate13View extends CardTemplateView {

    /**
     * The template number as text, matching the layout name.
     */
    public String card_template = "13";
    public CardTemplate13View(Context context) {
        super(context);
    }

    public CardTemplate13View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardTemplate13View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With attachToRoot set to true, the layout's views are added to this view, and this view is
     * returned rather than the layout's top element.
     */
    @Override
    public View getLayoutInflater() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_card_template13_view, this, true);
    }
}
