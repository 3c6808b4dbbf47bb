/*
 * Binds VideoFullActivity's WorkShortVideoPlayer and tv_mark fields and forwards back-button
 * clicks to its onClick. unbind clears the two fields and the listener, and may run only once.
 */
package com.work.ui.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.exoplayer.WorkShortVideoPlayer;
import com.work.R;

public class VideoFullActivity_ViewBinding implements Unbinder {
  private VideoFullActivity target;

  private View btnBackView;

  @UiThread
  public VideoFullActivity_ViewBinding(VideoFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFullActivity_ViewBinding(final VideoFullActivity target, View source) {
    this.target = target;

    View view;
    // The player view must be a WorkShortVideoPlayer or a subclass, or the typed lookup fails at
    // bind time.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", WorkShortVideoPlayer.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    VideoFullActivity target = this.target;
    // The first call nulls this.target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.tv_mark = null;

    // Detaching the listener releases the activity reference that the anonymous listener captured.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
