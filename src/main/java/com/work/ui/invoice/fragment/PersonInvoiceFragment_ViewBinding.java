/*
 * Binds PersonInvoiceFragment's eleven view fields to widgets in an inflated layout and sends
 * clicks from seven views to the fragment's onClick method. The constructor resolves each resource
 * ID and assigns the typed fields. For each clickable view it attaches a debouncing listener and
 * keeps its own reference to that view. unbind nulls those fields, detaches all seven listeners
 * and releases the fragment, and a second unbind throws.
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

public class PersonInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as proof that it already ran.
   */
  private PersonInvoiceFragment target;

  private View deleteContentImgView;

  private View tvTime1View;

  private View tvTime2View;

  private View tvTime3View;

  private View tvTime4View;

  /**
   * ll_begin_time and ll_end_time are held only here because the fragment has no field for them.
   * The matching tv_begin_time and tv_end_time are stored without listeners.
   */
  private View llBeginTimeView;

  private View llEndTimeView;

  /**
   * Must run on the main thread with source already inflated. A missing ID or wrong view class
   * throws IllegalStateException naming the field, and any fields assigned before that point stay
   * set on the fragment.
   */
  @UiThread
  public PersonInvoiceFragment_ViewBinding(final PersonInvoiceFragment target, View source) {
    this.target = target;

    View view;
    target.searchInputEditxt = Utils.findRequiredViewAsType(source, R.id.searchInputEditxt, "field 'searchInputEditxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteContentImg, "field 'deleteContentImg' and method 'onClick'");
    target.deleteContentImg = Utils.castView(view, R.id.deleteContentImg, "field 'deleteContentImg'", ImageView.class);
    deleteContentImgView = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted
    // re-enable runs, so one fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners forward to the same onClick, which must tell the sources apart by
        // the view it is given.
        target.onClick(v);
      }
    });
    target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tv_zong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time1, "field 'tv_time1' and method 'onClick'");
    target.tv_time1 = Utils.castView(view, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    tvTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'tv_time2' and method 'onClick'");
    target.tv_time2 = Utils.castView(view, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time3, "field 'tv_time3' and method 'onClick'");
    target.tv_time3 = Utils.castView(view, R.id.tv_time3, "field 'tv_time3'", TextView.class);
    tvTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time4, "field 'tv_time4' and method 'onClick'");
    target.tv_time4 = Utils.castView(view, R.id.tv_time4, "field 'tv_time4'", TextView.class);
    tvTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Click-only lookup: the description names only the method, so a missing ll_begin_time is
    // reported as needed for onClick rather than for a field.
    view = Utils.findRequiredView(source, R.id.ll_begin_time, "method 'onClick'");
    llBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again. Overriding classes must call this through super.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code reading any of these fields gets null.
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

    // Each listener captures the fragment, so detaching them stops views that outlive the binding
    // from keeping it reachable or calling onClick.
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
