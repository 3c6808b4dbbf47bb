/*
 * A TextView that paints a rounded rectangle filled with a horizontal two-colour gradient behind
 * its text. The first size change builds the rectangle, gradient, paint and path. onDraw then
 * fills that path before the text is drawn. setColor and setRadius change the gradient colours and
 * corner radii and request a redraw. Colours set before the first size change are only stored, and
 * are picked up when the paint is built.
 */
package com.work.ui.mine.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.work.R;
import com.work.common.DeviceUtil;

@SuppressLint("AppCompatCustomView")
public class MarkView extends TextView {

   /**
    * Both gradient ends start as the white resource colour, so the default fill is solid white
    * until setColor is called.
    */
   private  int mStartColor = getResources().getColor(R.color.white);
   private  int mEndColor = getResources().getColor(R.color.white);
   private LinearGradient mLinearGradient;
   private  Paint mPaint;
    private  int mWidth;
    private  int mHight;
    private  Path mPath;
    /**
     * Corner radius in pixels: 4dp converted by DeviceUtil in init.
     */
    private   float mArc ;

  //float[]指定四个圆角的大小，可以根据需要为每个圆角单独设置大小
  // 顺序：左上、右上、右下、左下
 private  float[] radiusArray = {0.0f,0.0f,0.0f,0.0f, 0.0f,0.0f,0.0f,0.0f};
/**
 * Covers the whole view from (0,0) to the first measured width and height; it is built once in
 * onSizeChanged.
 */
private   RectF mRectF ;
    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Rounds only the top-right (indices 2,3) and bottom-left (indices 6,7) corners by default,
     * each x/y pair getting the same 4dp radius.
     */
    private void init(AttributeSet attrs) {
        mArc = DeviceUtil.dp2px(getContext(),4.0f);
        radiusArray[2]= mArc;
        radiusArray[3]= mArc;
        radiusArray[6]= mArc;
        radiusArray[7]= mArc;

    }


    @Override
    protected void onDraw(Canvas canvas) {

        // mPath is created only in onSizeChanged, so nothing is painted before the view has been
        // sized.
        if (mPath != null) {
            mPath.reset();
            mPaint.setAntiAlias(true);
            mPath.addRoundRect(mRectF, radiusArray,Path.Direction.CW);
            canvas.drawPath(mPath, mPaint);
        }
        // Calling super after drawing the path keeps the text on top of the filled background.
        super.onDraw(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setup runs only while mWidth is still 0, so after a nonzero width has been recorded,
        // later resizes keep the first rectangle and gradient.
        if(mWidth==0){
            mWidth=getMeasuredWidth();
            mHight=getMeasuredHeight();
            mRectF= new RectF(0,0,mWidth,mHight);
            // The gradient runs left to right across the full width, from mStartColor at x=0 to
            // mEndColor at x=mWidth.
            mLinearGradient = new LinearGradient(0,0, mWidth,0, new int[]{mStartColor, mEndColor}, null, Shader.TileMode.REPEAT);//这里使用了LinearGradient线性变化
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setShader(mLinearGradient);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // 初始化
            mPath = new Path();
        }

    }

    public void setColor(int start,int end){
        mStartColor=start;
        mEndColor=end;
        // Before the first size change there is no paint yet, so the colours are only stored and
        // onSizeChanged builds the gradient from them.
        if(mPaint==null)return;
        mLinearGradient=new LinearGradient(0, 0,mWidth, 0, new int[]{mStartColor, mEndColor}, null, Shader.TileMode.REPEAT);//这里使用了LinearGradient线性变化
        mPaint.setShader(mLinearGradient);
        postInvalidate();
    }

    /**
     * Each corner's value is written to both its x and y slots, giving circular corners; the new
     * radii apply on the next onDraw.
     */
    public void setRadius(float topLeft,float topRight,float bottomRight,float bottomLeft){
        radiusArray[0]= topLeft;
        radiusArray[1]= topLeft;
        radiusArray[2]= topRight;
        radiusArray[3]= topRight;
        radiusArray[4]= bottomRight;
        radiusArray[5]= bottomRight;
        radiusArray[6]= bottomLeft;
        radiusArray[7]= bottomLeft;
        postInvalidate();
    }
}
