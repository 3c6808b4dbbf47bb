/*
 * Binds a ChatTrendActivity's content EditText and act_wrap FrameLayout to its fields. Clicks on
 * the back and tv_ok views go to the activity's onClick. Lookups start from a root view and throw
 * if any id is absent or mistyped. unbind clears the fields and detaches both listeners, and may
 * be called only once.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class ChatTrendActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. That null is the check that rejects a repeated unbind.
   */
  private ChatTrendActivity target;

  private View btnBackView;

  private View tvOkView;

  @UiThread
  public ChatTrendActivity_ViewBinding(ChatTrendActivity target) {
    // Requires the activity's layout to be inflated already, since the lookups search the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatTrendActivity_ViewBinding(final ChatTrendActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.act_wrap = Utils.findRequiredViewAsType(source, R.id.act_wrap, "field 'act_wrap'", FrameLayout.class);
    View view;
    // btn_back is wired for clicks only and gets no activity field, so this class keeps the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    ChatTrendActivity target = this.target;
    // The local copy lets the activity's fields still be cleared after this.target has been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.act_wrap = null;

    // Listener removal must come before the references are nulled, or the views would be
    // unreachable here.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
