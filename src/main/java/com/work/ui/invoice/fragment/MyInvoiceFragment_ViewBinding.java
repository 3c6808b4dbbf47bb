/*
 * Connects MyInvoiceFragment's view fields to widgets in an inflated layout and sends clicks from
 * ten views to the fragment's single onClick method. The constructor looks up every view by
 * resource ID and stores fourteen of them in the fragment's fields. It also attaches a debouncing
 * listener to each of the ten clickable views and keeps its own reference to each one. unbind
 * reverses this: it nulls the fragment's fields, detaches every listener and drops the fragment,
 * after which the object cannot be used again.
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

public class MyInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MyInvoiceFragment target;

  /**
   * Each of these fields holds the exact view its listener was set on. That lets unbind clear the
   * listener even on views the fragment never stores, such as ll_oper.
   */
  private View deleteContentImgView;

  private View tvTime1View;

  private View tvTime2View;

  private View tvTime3View;

  private View tvTime4View;

  /**
   * The ll_* views are bound only as click targets and have no fragment field. The text views
   * tv_oper, tv_type, tv_status, tv_begin_time and tv_end_time are stored with no listener of
   * their own.
   */
  private View llOperView;

  private View llTypeView;

  private View llStatusView;

  private View llBeginTimeView;

  private View llEndTimeView;

  /**
   * Must run on the main thread, after a layout containing every ID below has been inflated into
   * source. The lookup helpers throw IllegalStateException, naming the field or method from the
   * description string, when an ID is absent or the view has the wrong class. A failure partway,
   * say at R.id.tv_time3, leaves the fields assigned before it set on the fragment and returns no
   * binding that could be unbound.
   */
  @UiThread
  public MyInvoiceFragment_ViewBinding(final MyInvoiceFragment target, View source) {
    this.target = target;

    View view;
    target.searchInputEditxt = Utils.findRequiredViewAsType(source, R.id.searchInputEditxt, "field 'searchInputEditxt'", EditText.class);
    // Looked up once as a plain View and then cast, so the same instance serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.deleteContentImg, "field 'deleteContentImg' and method 'onClick'");
    target.deleteContentImg = Utils.castView(view, R.id.deleteContentImg, "field 'deleteContentImg'", ImageView.class);
    deleteContentImgView = view;
    // DebouncingOnClickListener drops clicks that arrive, on any view using it, before its
    // re-enable posted to the main thread has run. A quick double tap therefore produces one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, which receives the clicked view as its
        // only way to tell the ten sources apart.
        target.onClick(v);
      }
    });
    target.tv_oper = Utils.findRequiredViewAsType(source, R.id.tv_oper, "field 'tv_oper'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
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
    target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tv_zong'", TextView.class);
    target.mPtrClassicFrame = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame, "field 'mPtrClassicFrame'", CommonPtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Click-only lookup: the description names just the method, so a missing ll_oper is reported
    // as needed for onClick rather than for a field.
    view = Utils.findRequiredView(source, R.id.ll_oper, "method 'onClick'");
    llOperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onClick'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
   * A second call throws IllegalStateException because target is already null. A class overriding
   * this method must call it through super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled at once so the check above fails on every later call.
    this.target = null;

    // Any fragment code that reads these fields after unbind gets null.
    target.searchInputEditxt = null;
    target.deleteContentImg = null;
    target.tv_oper = null;
    target.tv_type = null;
    target.tv_status = null;
    target.tv_begin_time = null;
    target.tv_end_time = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_time3 = null;
    target.tv_time4 = null;
    target.tv_zong = null;
    target.mPtrClassicFrame = null;
    target.mRecyclerView = null;

    // Removing listeners matters because each anonymous listener captures the fragment. A view
    // that outlives this binding would otherwise keep the fragment reachable and could still call
    // onClick.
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
    llOperView.setOnClickListener(null);
    llOperView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    llBeginTimeView.setOnClickListener(null);
    llBeginTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
  }
}
