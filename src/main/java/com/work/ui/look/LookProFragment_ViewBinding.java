/*
 * Binds a LookProFragment's views: the header llTop and six buttons forward clicks to the
 * fragment's onClick(View) through debouncing listeners, while the map, the slide-up content, the
 * list, and several image, text and layout views are stored as typed fields. Only a two-argument
 * constructor exists, so the caller must pass the fragment's inflated root view as source. unbind
 * clears all thirteen fragment fields and the seven listeners, and throws if run a second time.
 */
package com.work.ui.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.work.R;
import com.work.ui.look.components.SlideUpLayout;

public class LookProFragment_ViewBinding implements Unbinder {
  private LookProFragment target;

  private View llTopView;

  private View backWorktypeView;

  private View imgOrderView;

  private View imgChatView;

  private View imgLocationView;

  private View imgExplainView;

  private View tvOkView;

  @UiThread
  public LookProFragment_ViewBinding(final LookProFragment target, View source) {
    this.target = target;

    View view;
    // llTop is looked up once and serves both as the RelativeLayout field and as a click source.
    view = Utils.findRequiredView(source, R.id.llTop, "field 'llTop' and method 'onClick'");
    target.llTop = Utils.castView(view, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    llTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_position = Utils.findRequiredViewAsType(source, R.id.img_position, "field 'img_position'", ImageView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    // The map field binds to id map and the slide-up layout to id content, so field names differ
    // from ids here; the cast throws if the view at content is not a SlideUpLayout.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.slideUpLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'slideUpLayout'", SlideUpLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llbtns = Utils.findRequiredViewAsType(source, R.id.llbtns, "field 'llbtns'", LinearLayout.class);
    // These two images are stored as fields only; the imgOrder and imgChat buttons are bound
    // further down as click sources without fields.
    target.img_order_hot = Utils.findRequiredViewAsType(source, R.id.img_order_hot, "field 'img_order_hot'", ImageView.class);
    target.img_chat_hot = Utils.findRequiredViewAsType(source, R.id.img_chat_hot, "field 'img_chat_hot'", ImageView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llsb = Utils.findRequiredViewAsType(source, R.id.llsb, "field 'llsb'", LinearLayout.class);
    target.tv_worktype = Utils.findRequiredViewAsType(source, R.id.tv_worktype, "field 'tv_worktype'", TextView.class);
    // The remaining six views are click sources only, each kept in a binding field so unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.back_worktype, "method 'onClick'");
    backWorktypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOrder, "method 'onClick'");
    imgOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgChat, "method 'onClick'");
    imgChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLocation, "method 'onClick'");
    imgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgExplain, "method 'onClick'");
    imgExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    LookProFragment target = this.target;
    // Because target is nulled right after this check, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so code touching them after unbind sees null rather than views of
    // the discarded layout.
    target.llTop = null;
    target.img_position = null;
    target.tv_position = null;
    target.mMapView = null;
    target.slideUpLayout = null;
    target.recycler = null;
    target.llbtns = null;
    target.img_order_hot = null;
    target.img_chat_hot = null;
    target.imgArrow = null;
    target.tvAddress = null;
    target.llsb = null;
    target.tv_worktype = null;

    // Clearing the listeners releases the fragment, which every anonymous listener captured.
    llTopView.setOnClickListener(null);
    llTopView = null;
    backWorktypeView.setOnClickListener(null);
    backWorktypeView = null;
    imgOrderView.setOnClickListener(null);
    imgOrderView = null;
    imgChatView.setOnClickListener(null);
    imgChatView = null;
    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
    imgExplainView.setOnClickListener(null);
    imgExplainView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
