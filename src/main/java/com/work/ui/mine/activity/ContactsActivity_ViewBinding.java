/*
 * Binds a ContactsActivity's list and side-letter bar to its fields, and routes clicks on the back
 * and tv_ok views to its onClick. The constructor fails fast on any missing or mistyped view.
 * unbind, callable once, reverses every assignment and listener.
 */
package com.work.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;
import com.work.components.cityView.widget.SideLetterBar;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View btnBackView;

  private View tvOkView;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    // The field name differs from the layout id: mRecyclerView is looked up by R.id.recycler.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.side_letter_bar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'side_letter_bar'", SideLetterBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A view with id tv_ok must exist in this layout even though no field holds it, because
    // findRequiredView throws otherwise.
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
    ContactsActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.side_letter_bar = null;

    // Each click view is detached and then forgotten, in the same order it was bound.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
