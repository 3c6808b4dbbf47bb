/*
 * Binds SearchFragement's pull-to-refresh frame, RecyclerView and title TextView from the source
 * view in the constructor, and unbind() sets those three fields back to null. Because unbind()
 * clears target on its first call, a second call throws IllegalStateException.
 */
package com.work.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class SearchFragement_ViewBinding implements Unbinder {
  private SearchFragement target;

  @UiThread
  public SearchFragement_ViewBinding(SearchFragement target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view has another type,
    // and the quoted field name goes into that error's message.
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_my_title = Utils.findRequiredViewAsType(source, R.id.tv_my_title, "field 'tv_my_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;
    target.tv_my_title = null;
  }
}
