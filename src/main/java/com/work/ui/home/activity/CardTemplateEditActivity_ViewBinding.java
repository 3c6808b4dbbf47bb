/*
 * Connects a CardTemplateEditActivity to its layout. The constructor looks up two container views
 * and stores them on the activity. It then finds the back button, the go button and 49 template
 * views and gives each a debounced click listener that forwards to the activity's single onClick.
 * Each clickable view is also kept in a field of this object so that unbind can later remove its
 * listener. Binding runs on the UI thread once the activity's content views exist, and unbind can
 * run only once because a second call throws.
 */
package com.work.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.work.R;

/**
 * Holds the link between the activity and its views until unbind. The activity keeps only the two
 * container fields, while the 51 clickable views are held here.
 */
public class CardTemplateEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private CardTemplateEditActivity target;

  /**
   * Holds the back button so unbind can clear its listener. Each View field below is set exactly
   * once in the constructor and nulled in unbind.
   */
  private View view7f0a009b;

  private View view7f0a0658;

  /**
   * From here on, the fields hold the 49 template views. Their declaration order follows the order
   * of binding in the constructor, not name order, so cardTemplate10View is stored in view7f0a00c3
   * and cardTemplate20View in view7f0a00ce.
   */
  private View view7f0a00cd;

  private View view7f0a00d8;

  private View view7f0a00e3;

  private View view7f0a00ee;

  private View view7f0a00f0;

  private View view7f0a00f1;

  private View view7f0a00f2;

  private View view7f0a00f3;

  private View view7f0a00f4;

  private View view7f0a00c3;

  private View view7f0a00c4;

  private View view7f0a00c5;

  private View view7f0a00c6;

  private View view7f0a00c7;

  private View view7f0a00c8;

  private View view7f0a00c9;

  private View view7f0a00ca;

  private View view7f0a00cb;

  private View view7f0a00cc;

  private View view7f0a00ce;

  private View view7f0a00cf;

  private View view7f0a00d0;

  private View view7f0a00d1;

  private View view7f0a00d2;

  private View view7f0a00d3;

  private View view7f0a00d4;

  private View view7f0a00d5;

  private View view7f0a00d6;

  private View view7f0a00d7;

  private View view7f0a00d9;

  private View view7f0a00da;

  private View view7f0a00db;

  private View view7f0a00dc;

  private View view7f0a00dd;

  private View view7f0a00de;

  private View view7f0a00df;

  private View view7f0a00e0;

  private View view7f0a00e1;

  private View view7f0a00e2;

  private View view7f0a00e4;

  private View view7f0a00e5;

  private View view7f0a00e6;

  private View view7f0a00e7;

  private View view7f0a00e8;

  private View view7f0a00e9;

  private View view7f0a00ea;

  private View view7f0a00eb;

  private View view7f0a00ec;

  private View view7f0a00ed;

  /**
   * Entry point for an activity. It binds against the window's decor view, so every id is searched
   * in the whole window hierarchy.
   */
  @UiThread
  public CardTemplateEditActivity_ViewBinding(CardTemplateEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view in source and wires it, one lookup after another. A missing id or a wrong
   * view type throws part-way and leaves the earlier fields and listeners already set.
   */
  @UiThread
  public CardTemplateEditActivity_ViewBinding(final CardTemplateEditActivity target, View source) {
    // The anonymous listeners below capture the final parameter, not this field, so clearing this
    // field in unbind does not by itself detach them; that is why unbind also removes each
    // listener.
    this.target = target;

    // Scratch holder for each clickable view before it is copied into its own field.
    View view;
    // Required lookup that throws with the quoted description if R.id.layout_card is absent or is
    // not a RelativeLayout. The result goes straight onto the activity as a plain field.
    target.layout_card = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layout_card'", RelativeLayout.class);
    // Same rule for llTemplate, which must be a LinearLayout.
    target.llTemplate = Utils.findRequiredViewAsType(source, R.id.llTemplate, "field 'llTemplate'", LinearLayout.class);
    // Clickable views only need to be a View, so no type cast is checked. The description string
    // names the onClick method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // Kept so unbind can reach this exact view again.
    view7f0a009b = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier
    // debounced click's reset has run on the main thread, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 51 listeners call the same method with the clicked view, so
        // CardTemplateEditActivity.onClick must tell the sources apart from the view passed in.
        // Any new view bound here also reaches that one method.
        target.onClick(p0);
      }
    });
    // Go button, with the same required lookup and debounced forward to onClick as the back
    // button.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    view7f0a0658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // First of 49 template views, cardTemplate1View through cardTemplate49View, bound in numeric
    // order with identical wiring. Only the id and the holding field differ from block to block.
    view = Utils.findRequiredView(source, R.id.cardTemplate1View, "method 'onClick'");
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate2View, "method 'onClick'");
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate3View, "method 'onClick'");
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate4View, "method 'onClick'");
    view7f0a00ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate5View, "method 'onClick'");
    view7f0a00f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate6View, "method 'onClick'");
    view7f0a00f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate7View, "method 'onClick'");
    view7f0a00f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate8View, "method 'onClick'");
    view7f0a00f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate9View, "method 'onClick'");
    view7f0a00f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From cardTemplate10View the holding fields jump back in name order to view7f0a00c3. A
    // template's field must therefore be found by its assignment here rather than guessed from its
    // number.
    view = Utils.findRequiredView(source, R.id.cardTemplate10View, "method 'onClick'");
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate11View, "method 'onClick'");
    view7f0a00c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate12View, "method 'onClick'");
    view7f0a00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate13View, "method 'onClick'");
    view7f0a00c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate14View, "method 'onClick'");
    view7f0a00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate15View, "method 'onClick'");
    view7f0a00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate16View, "method 'onClick'");
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate17View, "method 'onClick'");
    view7f0a00ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate18View, "method 'onClick'");
    view7f0a00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate19View, "method 'onClick'");
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cardTemplate20View goes to view7f0a00ce, passing over view7f0a00cd, which already holds
    // cardTemplate1View. Each field must hold exactly one view, or unbind would lose the handle on
    // the first view's listener.
    view = Utils.findRequiredView(source, R.id.cardTemplate20View, "method 'onClick'");
    view7f0a00ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate21View, "method 'onClick'");
    view7f0a00cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate22View, "method 'onClick'");
    view7f0a00d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate23View, "method 'onClick'");
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate24View, "method 'onClick'");
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate25View, "method 'onClick'");
    view7f0a00d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate26View, "method 'onClick'");
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate27View, "method 'onClick'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate28View, "method 'onClick'");
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate29View, "method 'onClick'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cardTemplate30View likewise passes over view7f0a00d8, the holder of cardTemplate2View.
    view = Utils.findRequiredView(source, R.id.cardTemplate30View, "method 'onClick'");
    view7f0a00d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate31View, "method 'onClick'");
    view7f0a00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate32View, "method 'onClick'");
    view7f0a00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate33View, "method 'onClick'");
    view7f0a00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate34View, "method 'onClick'");
    view7f0a00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate35View, "method 'onClick'");
    view7f0a00de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate36View, "method 'onClick'");
    view7f0a00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate37View, "method 'onClick'");
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate38View, "method 'onClick'");
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate39View, "method 'onClick'");
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cardTemplate40View passes over view7f0a00e3, the holder of cardTemplate3View.
    view = Utils.findRequiredView(source, R.id.cardTemplate40View, "method 'onClick'");
    view7f0a00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate41View, "method 'onClick'");
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate42View, "method 'onClick'");
    view7f0a00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate43View, "method 'onClick'");
    view7f0a00e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate44View, "method 'onClick'");
    view7f0a00e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate45View, "method 'onClick'");
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate46View, "method 'onClick'");
    view7f0a00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate47View, "method 'onClick'");
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTemplate48View, "method 'onClick'");
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. The constructor ends with every field non-null, which unbind relies on because
    // it dereferences each one without a null check.
    view = Utils.findRequiredView(source, R.id.cardTemplate49View, "method 'onClick'");
    view7f0a00ed = view;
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
    // Copied to a local so the field can be cleared first while the lines below still reach the
    // activity.
    CardTemplateEditActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard trips on any later call even if a step below
    // throws.
    this.target = null;

    // Only the references on the activity are nulled; the views themselves stay in the layout.
    target.layout_card = null;
    target.llTemplate = null;

    // Setting the listener to null drops the anonymous listener and, with it, the captured
    // activity. Nulling the field then lets this binding release the view. Each pair below repeats
    // this for one view, in constructor order.
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a0658.setOnClickListener(null);
    view7f0a0658 = null;
    // Template views start here, beginning with cardTemplate1View.
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
    view7f0a00ee.setOnClickListener(null);
    view7f0a00ee = null;
    view7f0a00f0.setOnClickListener(null);
    view7f0a00f0 = null;
    view7f0a00f1.setOnClickListener(null);
    view7f0a00f1 = null;
    view7f0a00f2.setOnClickListener(null);
    view7f0a00f2 = null;
    view7f0a00f3.setOnClickListener(null);
    view7f0a00f3 = null;
    view7f0a00f4.setOnClickListener(null);
    view7f0a00f4 = null;
    // cardTemplate10View onward, in the same order they were bound.
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a00c4.setOnClickListener(null);
    view7f0a00c4 = null;
    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a00ca.setOnClickListener(null);
    view7f0a00ca = null;
    view7f0a00cb.setOnClickListener(null);
    view7f0a00cb = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
    view7f0a00cf.setOnClickListener(null);
    view7f0a00cf = null;
    view7f0a00d0.setOnClickListener(null);
    view7f0a00d0 = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
    // No view depends on another being cleared first; only the target guard at the top has to stay
    // first.
    view7f0a00d9.setOnClickListener(null);
    view7f0a00d9 = null;
    view7f0a00da.setOnClickListener(null);
    view7f0a00da = null;
    view7f0a00db.setOnClickListener(null);
    view7f0a00db = null;
    view7f0a00dc.setOnClickListener(null);
    view7f0a00dc = null;
    view7f0a00dd.setOnClickListener(null);
    view7f0a00dd = null;
    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
    view7f0a00e7.setOnClickListener(null);
    view7f0a00e7 = null;
    view7f0a00e8.setOnClickListener(null);
    view7f0a00e8 = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a00ea.setOnClickListener(null);
    view7f0a00ea = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    // Last of the 51 listeners removed. After this the binding holds no views, and a new binding
    // object is needed to wire them again.
    view7f0a00ed.setOnClickListener(null);
    view7f0a00ed = null;
  }
}
