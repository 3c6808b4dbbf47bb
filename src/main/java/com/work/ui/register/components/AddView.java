/*
 * Inflates the add_image_view layout into this RelativeLayout from each constructor, so the view
 * builds the same content whether it is created in code or from XML.
 */
package com.work.ui.register.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.work.R;

public class AddView extends RelativeLayout {

    private Context mContext;

    public AddView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public AddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Passing true attaches the inflated views as children of this layout. Calling init again
        // adds a second copy.
        inflater.inflate(R.layout.add_image_view, this, true);
    }

}
