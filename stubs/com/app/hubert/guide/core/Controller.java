// Stand-in for NewbieGuide (not served): shows a guide's pages one after another over the
// activity, once per label (remembered in the "NewbieGuide" preferences).
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless a guide with this label was shown before. */
    public void show() {
        // NewbieGuide keeps an int show count per label and can be told to always show or to show
        // more than once; this stub stores only a boolean per label, so a label shows at most
        // once.
        if (builder.pages.isEmpty() || prefs.getBoolean(builder.label, false)) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        showPage(0);
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    private void showPage(int position) {
        remove();
        index = position;
        GuidePage page = builder.pages.get(position);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        current = new GuideLayout(builder.activity, page);
        if (page.getLayoutResId() != 0) {
            LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), current, true);
        }
        for (int i = 0; i < page.getMarginTops().size(); i++) {
            View view = current.findViewById(page.getMarginTops().keyAt(i));
            if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = page.getMarginTops().valueAt(i);
                view.requestLayout();
            }
        }
        for (int id : page.getClickToDismissIds()) {
            View view = current.findViewById(id);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        next();
                    }
                });
            }
        }
        current.setOnClickListener(page.isEverywhereCancelable() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                if (builder.listener != null) {
                    builder.listener.onFinish(Controller.this);
                }
            }
        } : null);
        current.setClickable(true);
        current.setFocusableInTouchMode(true);
        current.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                remove();
                if (builder.listener != null) {
                    builder.listener.onSkip(Controller.this);
                }
                return true;
            }
        });
        decor.addView(current, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current.requestFocus();
    }

    private void next() {
        boolean last = index + 1 >= builder.pages.size();
        if (last) {
            remove();
        }
        if (builder.listener != null) {
            builder.listener.onNext(this);
        }
        if (!last) {
            showPage(index + 1);
        }
    }

    /** The shade: the page colour everywhere except over the highlighted views. */
    private static final class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                canvas.drawRect(highLight.getRectF(this), clear);
            }
        }
    }
}
