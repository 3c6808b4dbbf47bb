/*
 * TextView that always reports itself as focused, so behaviour that runs only on a focused view,
 * such as a marquee, keeps running without real focus.
 */
package com.work.ui.home.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewSlide extends TextView {

	public TextViewSlide(Context context) {
		super(context);
	}
	public TextViewSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
