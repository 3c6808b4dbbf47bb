/*
 * Binds DifferenceInvoiceFragment to an inflated layout. The constructor finds eleven required
 * views under the root by id and casts each into the matching fragment field. It also attaches
 * debouncing listeners to seven views, all of which call the fragment's single onClick. Those
 * seven views are kept here so unbind can detach their listeners after nulling every field. unbind
 * can succeed only once.
 */
package com.work.ui.invoice.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;

public class DifferenceInvoiceFragment_ViewBinding implements Unbinder {
  private DifferenceInvoiceFragment target;

  /**
   * ll_begin_time and ll_end_time have no fragment field, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View deleteContentImgView;
  private View tvTime1View;
  private View tvTime2View;
  private View tvTime3View;
  private View tvTime4View;
  private View llBeginTimeView;
  private View llEndTimeView;

  /**
   * Must run on the main thread, with source containing every id looked up below.
   */
  @UiThread
  public DifferenceInvoiceFragment_ViewBinding(final DifferenceInvoiceFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
    // field, so layout mismatches surface during binding.
    target.searchInputEditxt = Utils.findRequiredViewAsType(source, R.id.searchInputEditxt, "field 'searchInputEditxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteContentImg, "field 'deleteContentImg' and method 'onClick'");
    target.deleteContentImg = Utils.castView(view, R.id.deleteContentImg, "field 'deleteContentImg'", ImageView.class);
    deleteContentImgView = view;
    // The listener drops a click that comes before the previously posted re-enable has run, so a
    // quick double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click sources share this one onClick, which receives the tapped view and must
        // tell the sources apart by it.
        target.onClick(p0);
      }
    });
    target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tv_zong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time1, "field 'tv_time1' and method 'onClick'");
    target.tv_time1 = Utils.castView(view, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    tvTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'tv_time2' and method 'onClick'");
    target.tv_time2 = Utils.castView(view, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time3, "field 'tv_time3' and method 'onClick'");
    target.tv_time3 = Utils.castView(view, R.id.tv_time3, "field 'tv_time3'", TextView.class);
    tvTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time4, "field 'tv_time4' and method 'onClick'");
    target.tv_time4 = Utils.castView(view, R.id.tv_time4, "field 'tv_time4'", TextView.class);
    tvTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // The layout id ptr_classic_frame differs from the field name mMaybePtrClassicFrame's
    // description uses; the description names the field, so a failure points at the fragment
    // member rather than the id.
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Found only to attach a listener; no fragment field is assigned, so the description mentions
    // the method alone.
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "method 'onClick'");
    llBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this. A second call throws because target was already
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DifferenceInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call fail at the check above before it touches any
    // field.
    this.target = null;

    // After these assignments the fragment's bound fields read as null, so fragment code must not
    // use them once unbound.
    target.searchInputEditxt = null;
    target.deleteContentImg = null;
    target.tv_zong = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_time3 = null;
    target.tv_time4 = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Detaching each listener removes the view's hold on the anonymous listener and, through it,
    // on the fragment.
    deleteContentImgView.setOnClickListener(null);
    deleteContentImgView = null;
    tvTime1View.setOnClickListener(null);
    tvTime1View = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
    tvTime3View.setOnClickListener(null);
    tvTime3View = null;
    tvTime4View.setOnClickListener(null);
    tvTime4View = null;
    llBeginTimeView.setOnClickListener(null);
    llBeginTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
  }
}
