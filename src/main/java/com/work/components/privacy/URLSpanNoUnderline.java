/*
 * A link span drawn without an underline that passes its URL to a ClickListener instead of the
 * default link handling. `stripUnderlines` replaces each URLSpan in a TextView's Spannable text
 * with one of these, keeping the same start and end.
 */
package com.work.components.privacy;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class URLSpanNoUnderline extends URLSpan {
    ClickListener mListener;
    public URLSpanNoUnderline(String url, ClickListener listener) {
        super(url);
        mListener = listener;
    }

    public static void stripUnderlines(TextView textView, ClickListener listener) {
        // Does nothing when the text is not Spannable, e.g. plain text set without a movement
        // method.
        if (textView == null || !(textView.getText() instanceof Spannable)) {
            return;
        }

        Spannable s = (Spannable) textView.getText();
        for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            s.setSpan(new URLSpanNoUnderline(span.getURL(), listener), start, end, 0);
        }
        // Clears auto-linking so that setting the text again does not re-detect links and add
        // stock underlined spans.
        textView.setAutoLinkMask(0);
        textView.setText(s);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the parent applies the link colour and underline, so only the underline is
        // removed.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // The listener is called unchecked; a span built with a null listener fails on click.
        mListener.onClick(getURL());
    }

    public interface ClickListener {
            public void onClick(String url);
    }
}
