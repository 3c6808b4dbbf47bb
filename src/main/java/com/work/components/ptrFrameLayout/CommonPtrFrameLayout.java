/*
 * A PtrFrameLayout whose constructors all install a CommonPtrHeader, so each instance comes with
 * the shared header without any setup by its user. getHeader hands that header out for later
 * changes.
 */
package com.work.components.ptrFrameLayout;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 公共PtrFrameLayout
 */

public class CommonPtrFrameLayout extends PtrFrameLayout {
    private CommonPtrHeader mPtrClassicHeader;

    public CommonPtrFrameLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * The same object is set as the drawn header and registered as a UI handler, so it receives
     * the refresh state callbacks as well.
     */
    private void initViews() {
        mPtrClassicHeader = new CommonPtrHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public CommonPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public CommonPtrHeader getHeader() {
        return mPtrClassicHeader;
    }

}
