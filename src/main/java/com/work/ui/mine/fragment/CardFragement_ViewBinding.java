/*
 * Binds three views of a card fragment's layout into its fields and releases them again. The
 * constructor looks up each view by ID in the given root and casts it. unbind clears the fields
 * and may be called only once; after that the binding cannot be used again.
 */
package com.work.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.work.R;
import com.work.components.cityView.widget.SideLetterBar;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class CardFragement_ViewBinding implements Unbinder {
    private CardFragement target;

    @UiThread
    public CardFragement_ViewBinding(CardFragement target, View source) {
        this.target = target;

        target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.side_letter_bar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'side_letter_bar'", SideLetterBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardFragement target = this.target;
        // A second unbind call fails here, because the first call set target to null on the next
        // line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrClassicFrame = null;
        target.mRecyclerView = null;
        target.side_letter_bar = null;
    }
}
