/*
 * Binds a MovieRecorderActivity's SurfaceView, CircleButtonView and camera ImageView to its
 * fields. Clicks on the camera, close and ok images are forwarded to its onClick. Construction
 * throws if any view is missing or has the wrong class. unbind clears the three fields and the
 * three listeners, and can be called only once.
 */
package com.work.ui.mine.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.ui.mine.components.CircleButtonView;

public class MovieRecorderActivity_ViewBinding implements Unbinder {
  private MovieRecorderActivity target;

  /**
   * References to the three clickable views, kept only for unbind. Of these, only img_camera is
   * also stored on the activity.
   */
  private View imgCameraView;

  private View imgCloseView;

  private View imgOkView;

  @UiThread
  public MovieRecorderActivity_ViewBinding(MovieRecorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieRecorderActivity_ViewBinding(final MovieRecorderActivity target, View source) {
    this.target = target;

    // A view with this id that is not a SurfaceView makes the cast check throw with the quoted
    // field name.
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
    target.circleButtonView = Utils.findRequiredViewAsType(source, R.id.circleButtonView, "field 'circleButtonView'", CircleButtonView.class);
    View view;
    // One lookup serves both the img_camera field and its listener. castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'onClick'");
    target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_close and img_ok are required views even though the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ok, "method 'onClick'");
    imgOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieRecorderActivity target = this.target;
    // The null check makes unbind single-use, because the first call nulls target on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceview = null;
    target.circleButtonView = null;
    target.img_camera = null;

    // The views may outlive this binding, so the anonymous listeners capturing target are removed
    // explicitly.
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgOkView.setOnClickListener(null);
    imgOkView = null;
  }
}
