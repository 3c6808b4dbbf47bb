/*
 * Binds a header layout, text views, a rich-text view and a video player from the layout to
 * CompanyVideo, and sends the clicks of two buttons to its onClick. The constructor looks up each
 * id under a root view and fails fast on any missing or mistyped view. unbind may run once and
 * reverses the bindings.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.exoplayer.WorkShortVideoPlayer;
import com.work.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CompanyVideo_ViewBinding implements Unbinder {
  private CompanyVideo target;

  /**
   * The two click-only views have no target field, so these are the handles unbind needs to detach
   * their listeners.
   */
  private View btnBackView;
  private View downloadView;

  @UiThread
  public CompanyVideo_ViewBinding(CompanyVideo target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyVideo_ViewBinding(final CompanyVideo target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Must be an HtmlTextView, or the cast inside this lookup throws.
    target.tv_video_info = Utils.findRequiredViewAsType(source, R.id.tv_video_info, "field 'tv_video_info'", HtmlTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The field name differs from the id: player is bound to video_item_player.
    target.player = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'player'", WorkShortVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The download view shares the same debounced onClick as btn_back; the clicked view is passed
    // so the handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.download, "method 'onClick'");
    downloadView = view;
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
    CompanyVideo target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.tv_title = null;
    target.tv_video_info = null;
    target.tv_name = null;
    target.player = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
