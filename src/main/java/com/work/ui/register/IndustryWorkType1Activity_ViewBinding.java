/*
 * Connects an IndustryWorkType1Activity to its layout. The two-argument constructor stores the
 * recycler view in mRecyclerView and routes taps on the back and OK views to the activity's
 * onClick. The clickable views are held in fields so that unbind can later remove their listeners,
 * clear the activity's field and drop the target. Each lookup is required, so binding must follow
 * setContentView. unbind works only once.
 */
package com.work.ui.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class IndustryWorkType1Activity_ViewBinding implements Unbinder {
  private IndustryWorkType1Activity target;

  private View btnBack;

  private View tvOk;

  @UiThread
  public IndustryWorkType1Activity_ViewBinding(IndustryWorkType1Activity target) {
    // Searches from the decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryWorkType1Activity_ViewBinding(final IndustryWorkType1Activity target,
      View source) {
    this.target = target;

    // Fails with the quoted description if the id is absent or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // Each tap goes through the debouncing wrapper, which ignores a tap arriving before the
    // previous one was handled, and then on to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryWorkType1Activity target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listeners releases the activity reference captured by the anonymous classes.
    btnBack.setOnClickListener(null);
    btnBack = null;
    tvOk.setOnClickListener(null);
    tvOk = null;
  }
}
