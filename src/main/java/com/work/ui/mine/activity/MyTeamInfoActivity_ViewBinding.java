/*
 * Looks up the views of MyTeamInfoActivity's layout by id, stores them in the activity's fields,
 * and sends clicks on eleven views to the activity's single onClick(View). The constructor does
 * all of the binding at once. unbind() reverses it by nulling the activity's fields and detaching
 * every listener, and it may run only once. The click views are also kept in this object's own
 * fields so that unbind() can still reach them after the activity's references are gone.
 */
package com.work.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

public class MyTeamInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind(), and that null is what marks the bindings as
   * cleared.
   */
  private MyTeamInfoActivity target;

  /**
   * Views that carry a click listener, kept only so unbind() can detach the listeners. Eight of
   * them (btn_back, tv_yaoqing, tv_fenxiang, btn1 to btn4, tv_search) have no field in the
   * activity, so these are the only references to them.
   */
  private View tvOkView;

  private View tvSbView;

  private View tvOk1View;

  private View btnBackView;

  private View tvYaoqingView;

  private View tvFenxiangView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  private View tvSearchView;

  @UiThread
  public MyTeamInfoActivity_ViewBinding(MyTeamInfoActivity target) {
    // Searches the window's decor view. Because of that, call this only after the activity has set
    // its content view, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamInfoActivity_ViewBinding(final MyTeamInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the activity field being filled, so a missing id reports which
    // field could not be bound.
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_user_type1 = Utils.findRequiredViewAsType(source, R.id.tv_user_type1, "field 'tv_user_type1'", TextView.class);
    target.tv_user_type2 = Utils.findRequiredViewAsType(source, R.id.tv_user_type2, "field 'tv_user_type2'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img_suo = Utils.findRequiredViewAsType(source, R.id.img_suo, "field 'img_suo'", ImageView.class);
    // Clickable views are found once, cast for the activity field, and kept uncast for the
    // listener. The description names both the field and onClick because both depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so fast double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method, so the activity must tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    target.img_lock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'img_lock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sb, "field 'tv_sb' and method 'onClick'");
    target.tv_sb = Utils.castView(view, R.id.tv_sb, "field 'tv_sb'", TextView.class);
    tvSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok1, "field 'tv_ok1' and method 'onClick'");
    target.tv_ok1 = Utils.castView(view, R.id.tv_ok1, "field 'tv_ok1'", TextView.class);
    tvOk1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_back is bound only for its click, not to a field, so only btnBackView keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'onClick'");
    tvYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenxiang, "method 'onClick'");
    tvFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onClick'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'onClick'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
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
    MyTeamInfoActivity target = this.target;
    // A second call throws instead of running silently, because the target has already been
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a re-entrant call fails at the check above.
    this.target = null;

    // Nulls the activity's view fields so that any use of them after unbind sees null instead of a
    // view from the old hierarchy.
    target.tv_add = null;
    target.tv_user_type = null;
    target.tv_user_type1 = null;
    target.tv_user_type2 = null;
    target.progressBar = null;
    target.tv_people = null;
    target.et_search = null;
    target.recyclerView = null;
    target.img_suo = null;
    target.tv_ok = null;
    target.img_lock = null;
    target.tv_sb = null;
    target.tv_ok1 = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    // Otherwise the view would keep the activity reachable through its listener.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvSbView.setOnClickListener(null);
    tvSbView = null;
    tvOk1View.setOnClickListener(null);
    tvOk1View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvYaoqingView.setOnClickListener(null);
    tvYaoqingView = null;
    tvFenxiangView.setOnClickListener(null);
    tvFenxiangView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
