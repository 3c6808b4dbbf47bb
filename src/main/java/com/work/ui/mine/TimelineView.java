/*
 * Draws a timeline marker: the dashed outline of a circle at the top of the view, with a dashed
 * vertical line running down from the circle's bottom. The size is read in onLayout, which is also
 * where the path is created, so onDraw draws nothing before the first layout.
 */
package com.work.ui.mine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.work.R;
import com.work.common.DeviceUtil;

public class TimelineView extends View {
	private Paint mPaint;
	private Path mPath;
	float effect;
	float height;
	float width;

	public TimelineView(Context context) {
		this(context, null);
	}

	public TimelineView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// effect is both the dash length and the gap length, 2dp on and then 2dp off.
		effect= DeviceUtil.dp2px(getContext(), 2);
		mPaint = new Paint();
		mPaint.setColor(getResources().getColor(R.color.black));
		mPaint.setStrokeWidth(DeviceUtil.dp2px(getContext(), 1));//线条的宽度
		mPaint.setStyle(Paint.Style.STROKE);//设置空心
		mPaint.setPathEffect(new DashPathEffect(new float[]{effect,effect}, 0));
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		width=this.getWidth();
		height=this.getHeight();
		// The path exists only after layout, and onDraw skips drawing while it is null.
		mPath=new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mPath!=null){
			mPath.reset();

			mPaint.setAntiAlias(true);//设置抗锯齿
			// The circle's diameter equals the view width. For width 20 and height 100, the circle
			// spans y 0 to 20 and the line runs from y 20 to 80.
			mPath.addCircle(width/2,width/2,width/2, Path.Direction.CW);//在该指定位置上画一个圆形
			mPath.moveTo(width/2,width);
			mPath.lineTo(width/2,height-width);
			canvas.drawPath(mPath, mPaint);

		}
	}


}
