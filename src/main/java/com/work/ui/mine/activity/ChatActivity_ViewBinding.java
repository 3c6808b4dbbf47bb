/*
 * Binds a ChatActivity's pull-to-refresh frame, list, message input and join button to its fields,
 * and sends clicks on the join, back and add buttons to the activity's single onClick. The
 * constructor resolves every view by id under one root view and throws as soon as a view is
 * missing or has the wrong type. unbind reverses both steps and can run once only.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.ui.mine.components.MessageInput;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Setting it to null is what marks the
   * bindings as cleared.
   */
  private ChatActivity target;

  private View btnJoinView;

  private View btnBackView;

  private View btnAddView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view. The activity's content view must already be set, or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the given class. The quoted text appears only in the
    // exception raised when the id is missing or the view has a different type.
    target.ptr_classic_frame_hire = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frame_hire, "field 'ptr_classic_frame_hire'", CommonPtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'messageInput'", MessageInput.class);
    View view;
    // This one view fills a field and also gets a listener, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btn_join' and method 'onClick'");
    target.btn_join = Utils.castView(view, R.id.btn_join, "field 'btn_join'", TextView.class);
    // Kept so that unbind can detach the listener, since btn_back and btn_add below have no field
    // on the activity.
    btnJoinView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click, from
    // any view, has not yet been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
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
    ChatActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr_classic_frame_hire = null;
    target.recyclerView = null;
    target.messageInput = null;
    target.btn_join = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the activity is no
    // longer reachable through its views.
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
