/*
 * Draws a wheel of equal pie slices in two alternating colors, with one label per slice placed on
 * an ellipse inside it. The whole view is tilted 45 degrees about its horizontal center line
 * through an animation matrix. setData fixes the slice count and slice angle, and InitAngle holds
 * the shared rotation that onDraw starts from. onScroll, onFling (through the scroller and
 * computeScroll) and setRotate all change that rotation. A single tap turns the touch direction,
 * taken relative to InitAngle, into a data index that is reported to ClickListener.
 */
package com.work.ui.mine.components.scalpe;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.work.common.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ScalpeView extends View {
    //滚动角度缩放系数
    public final static int FLING_VELOCITY_DOWNSCALE = 4;

    private Camera mCamera;
    /**
     * Receives the camera's tilt in rotate() and is then handed to setAnimationMatrix.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Number of slices and labels, equal to the size of the list given to setData; it stays zero
     * until then, and onDraw draws nothing.
     */
    private int panNum = 0;
    private Paint dPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textSize;
    private ClickListener listener;
    /**
     * Current rotation in degrees that every slice and label is offset from; setRotate and
     * onSingleTapUp normalize it into 0..359.
     */
    private int InitAngle = 0;
    /**
     * Equals 360 / panNum in integer division; diffRadius holds half of it.
     */
    private int verPanRadius;//区域自转的角度大小
    private int diffRadius;
    private List<String> strs = new ArrayList<>();
    private int screenWidth;
    private int screeHeight;
    /**
     * Pivot of the tilt, set in onMeasure to half the screen width and half the measured height.
     */
    private int CircleX=0,CircleY = 0;
    private List<Region> regions = new ArrayList<>();
    private Context context;
    private GestureDetectorCompat mDetector;
    private ScrollerCompat scroller;
    /**
     * 35 dp in pixels; it is cut from the oval's right edge and from the label center, then added
     * back to each label's x.
     */
    private int margin = 0;

    public ScalpeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context= context;
        mCamera = new Camera();
        // Screen size is read once here, and onMeasure sizes the view from screenWidth rather than
        // from the parent's measure spec.
        screeHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        margin = DeviceUtil.dp2px(getContext(),35);
        mDetector = new GestureDetectorCompat(context, new GestureListener());
        scroller = ScrollerCompat.create(context);

        dPaint.setColor(Color.rgb(19, 110, 203));
        sPaint.setColor(Color.rgb(97, 231, 255));

        textSize = DeviceUtil.dp2px(context,16);//dp转换为px
        textPaint.setColor(Color.BLUE);
        textPaint.setTextSize(textSize);
        setClickable(true);
    }


    //将区域序号换算为数据位置
    private int calcumAngle(int initAngle){
        // With panNum 6 the half is 3, so slice numbers 0..3 map to 3..0 and larger numbers map to
        // 9 - n, giving 4 → 5 and 5 → 4. With panNum 4, the numbers 1..4 that queryPosition passes
        // in map to 1, 0, 3, 2.
        if (initAngle < 0 || initAngle > panNum / 2) {
            initAngle = panNum / 2 + panNum - initAngle;
        } else {
            initAngle = panNum / 2 - initAngle ;
        }
        return initAngle;
    }

    public ScalpeView(Context context) {
        this(context, null);
    }

    public ScalpeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private List<RectF> tvRectFList = new ArrayList<>();
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Label rectangles are rebuilt from scratch on every frame, one per drawn label.
        tvRectFList.clear();
        RectF rectF = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - margin, getHeight() );
        // When panNum is not a multiple of 4, the slices start half a slice before InitAngle. For
        // example, 6 slices of 60 degrees with InitAngle 60 are drawn from 30 to 90, from 90 to
        // 150, and so on.
        int initAngle = panNum % 4 == 0 ? InitAngle : InitAngle - diffRadius;
        for (int i = 0; i < panNum; i++) {
            if (i % 2 == 0) {
                // useCenter true makes each arc a wedge from the oval's center. Even indices use
                // the darker paint, so with an odd panNum the first and last slices share a color.
                canvas.drawArc(rectF, initAngle, verPanRadius , true, dPaint);
            } else {
                canvas.drawArc(rectF, initAngle, verPanRadius , true, sPaint);
            }
            initAngle += verPanRadius;
        }
        for (int i = 0; i < panNum; i++) {
            if (i % 2 == 0) {
                textPaint.setColor(Color.rgb(15, 56, 160));
            } else {
                textPaint.setColor(Color.rgb(180, 189, 211));
            }
            // strs must hold at least panNum entries; setData keeps them equal. Label i sits
            // i * verPanRadius past InitAngle, and drawing leaves InitAngle itself unchanged.
            drawText(strs.get(i),getWidth() / 2 - margin,getHeight() / 2,(panNum % 4 == 0 ? InitAngle + diffRadius : InitAngle) + i * verPanRadius,i,canvas);
        }
        for (int i = 0; i < panNum; i++) {
            if (i % 2 == 0) {
                textPaint.setColor(Color.rgb(15, 56, 160));
            } else {
                textPaint.setColor(Color.rgb(180, 189, 211));
            }
        }
    }

    public interface ClickListener{
        void onClick(int position);
    }

    //沿弧线绘制文字
    private void drawText(float startAngle, String text, int position, Paint paint, Canvas canvas, RectF rectF) {
        Path path = new Path();
        path.addArc(rectF, startAngle, verPanRadius);
        float textWidth = paint.measureText(text);
        canvas.drawTextOnPath(text, path,
                (float) (panNum % 4 == 0 ? position * Math.PI / panNum / 2.0
                        : position * Math.PI / panNum / 2.0 - textWidth / 2.0f), position / 2 / 6, paint);
    }

    /**
     * Places the label on an ellipse with radii 0.75 × circleX and 0.75 × circleY around (circleX,
     * circleY). Like drawArc, 0 degrees points to three o'clock and angles grow clockwise, because
     * y points down.
     */
    private void drawText(String text ,int circleX,int circleY,float angle,int position,Canvas invalidateCanvas) {
        float textWidth = (float) textPaint.measureText(text);
        int realTextWidth = (int) textWidth;
        double radiansAngle = (float) Math.toRadians(verPanRadius + angle);
        int DrawTextMarginLeft = margin;
        // Example: width 1080 and margin 105 give circleX 435, so the horizontal radius is about
        // 326, and once margin is added back the center lies at x 540.
        float newCircleX = (float) (circleX +circleX *0.75* Math.cos(radiansAngle));
        float newCircleY = (float) (circleY + 0.75*circleY * Math.sin(radiansAngle));

        // The text is centered horizontally on the computed point, and newCircleY serves as the
        // baseline.
        float leftX = newCircleX-realTextWidth/2;
        invalidateCanvas.drawText(text, DrawTextMarginLeft+leftX, newCircleY, textPaint);
        // The stored rectangle starts at the baseline and extends textSize downward.
        tvRectFList.add(new RectF(DrawTextMarginLeft+leftX, newCircleY,leftX+DrawTextMarginLeft+realTextWidth ,newCircleY+textSize));
    }

    /**
     * Turns drags and flings into rotation and taps into slice indices. The scroll and fling
     * callbacks return true, and that return value is what makes onTouchEvent stop the grandparent
     * from intercepting.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent,
                               float velocityX, float velocityY) {
            float centerX = getWidth() * 0.5f;
            float centerY = getHeight() * 0.5f;
            float offsetX = currentEvent.getX() - centerX;
            float offsetY = currentEvent.getY() - centerY;
            //计算滚动角度
            float scrollDegs = vectorToScalarScroll(velocityX, velocityY, offsetX,  offsetY);
            // Any running fling is stopped so the new one starts from the current InitAngle. The
            // fling moves only along Y and has no bounds, and computeScroll passes each currY to
            // setRotate. The (int) cast applies before the division, so a scrollDegs of 1203.7
            // becomes 1203 / 4 = 300.
            scroller.abortAnimation();
            //对滚动距离进行缩放
            scroller.fling(0, InitAngle,0,
                    (int) scrollDegs / FLING_VELOCITY_DOWNSCALE,0,0, Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent,
                                float distanceX, float distanceY) {
            float centerX = getWidth() * 0.5f;
            float centerY = getHeight() * 0.5f;
            float offsetX = currentEvent.getX() - centerX;
            float offsetY = currentEvent.getY() - centerY;
            float scrollDegs = vectorToScalarScroll(distanceX, distanceY, offsetX, offsetY);
            // distanceX and distanceY point from the new touch back to the previous one, so their
            // signed length is opposite to the finger's motion and gets subtracted. A 40-pixel
            // clockwise drag therefore adds 10 degrees.
            int dragAngle = InitAngle -(int)scrollDegs/FLING_VELOCITY_DOWNSCALE;
            setRotate(dragAngle);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Any exception is swallowed and no click is reported, for example the division by
            // zero in queryPosition before setData has run. The method returns false either way.
            try {
                /**
                 * 角度计算
                 * 超出范围的角度旋转对应角度后成为新的角度
                 */
                float centerX = getWidth() * 0.5f;
                float centerY = getHeight() * 0.5f;
                //三角函数计算角度值
                float scrollAngle = (float)Math.toDegrees((float)Math.atan((e.getY()-centerY)/(e.getX()-centerX)));
                // Rewrites the stored rotation into 0..359, which gives the same picture, without
                // redrawing.
                InitAngle = (InitAngle % 360 + 360) % 360;
                Log.e("onSingleTapUp","InitAngle = "+InitAngle+",scrollTheta="+scrollAngle);
                // After these offsets, the tap direction is measured clockwise from twelve
                // o'clock. Right of center gives 0..180 (three o'clock is 90) and left of center
                // gives 180..360 (nine o'clock is 270), because both vertical halves add the same
                // amount.
                if(e.getY()-centerY>0){//下半屏
                    if(e.getX()-centerX>0){//右半屏
                        //根据常识换算角度值 ,点击区域的角度值固定逆时针旋转270度后是目标角度,所以应该-270度转成顺时针角度,也就是+（90）度（因为-270和+90是同一位置）
                        scrollAngle+=90;
                    }else{//左半屏
                        scrollAngle+=270;
                    }
                }else{//上半屏
                    if(e.getX()-centerX>0){//右半屏
                        scrollAngle+=90;
                    }else{//左半屏
                        scrollAngle+=270;
                    }
                }
                // Example with 6 slices and InitAngle 60: a tap at three o'clock gives 60 - 90 =
                // -30. That normalizes to 330, which is slice 330 / 60 = 5, and calcumAngle
                // returns index 4.
                int targetAngle = (int) (InitAngle - scrollAngle);
                //自转360取模后的角度为真实角度
                targetAngle = (targetAngle%360+360)%360;
                final int position = queryPosition(targetAngle);
                if (listener!=null)listener.onClick(position);
            } catch (Exception ignored) {
            }

            return false;
        }

    }

    //求角度值的方法
    private float vectorToScalarScroll(float dx, float dy, float xd, float yd) {
        // Returns the length of (dx, dy), signed by its cross product with the touch offset (xd,
        // yd), so the result is positive for clockwise motion around the center. Offset (100, 0)
        // with motion (0, 400) gives 400, and the same motion at offset (-100, 0) gives -400.
        float l = (float) Math.sqrt(dx * dx + dy * dy);
        float crossX = -yd * dx;
        float crossY = xd * dy;
        float sign = Math.signum(crossX + crossY);
        return l * sign;
    }

    //根据角度值读区域
    private int queryPosition(int seekTheta) {
        // Integer division assigns each degree to one slice; with 4 slices the result is shifted
        // up by one before calcumAngle.
        int position = ((seekTheta %360+360)%360)/ verPanRadius;
        if (panNum == 4) {
            position = position + 1;
        }
        return calcumAngle(position);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is always the screen width, and height follows from it. For example, 1080 pixels
        // with a 105-pixel margin gives (1080 - 210) * 377 / 908 = 361.
        int width = screenWidth;
        int height = (width-margin*2) * 377 /908;


        setMeasuredDimension(width, height);
        CircleX = screenWidth / 2;
        CircleY = height / 2;
        // The pivot depends on the measured height, so the tilt is rebuilt after every measure.
        rotate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only gestures whose callbacks return true, scroll and fling here, block interception.
        // The view must have a grandparent, because getParent().getParent() is dereferenced.
        if (mDetector.onTouchEvent(event)){
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void rotate() {
        // Builds a 45-degree rotation about the X axis. The pre- and post-translate steps then
        // move its pivot from the origin to (CircleX, CircleY), and the matrix is applied when the
        // view renders.
        mCamera.save();

        mCamera.rotateY(0.0f);
        mCamera.rotateX(45f);
        mCamera.rotateZ(0.0f);
        mCamera.translate(0.0f, 0.0f, 0.0f);
        mCamera.getMatrix(mMatrix);
        mCamera.restore();

        mMatrix.preTranslate(-CircleX, -CircleY);
        mMatrix.postTranslate(CircleX, CircleY);
        mCamera.save();
        setAnimationMatrix(mMatrix);
    }

    public void setData(List<String> strs) {
        // The list is kept by reference, and each call resets the rotation to one slice. An empty
        // list throws ArithmeticException at 360 / panNum. Integer division can leave degrees
        // uncovered: 7 entries give 51-degree slices spanning 357 degrees.
        this.strs = strs;
        for (int i = 0; i < strs.size(); i++) {
            regions.add(new Region());
        }
        this.panNum = this.strs.size();
        InitAngle = 360 / panNum;
        verPanRadius = 360 / panNum;
        diffRadius = verPanRadius / 2;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    //点击事件注册
    public void setClickListener(ClickListener listener){
        this.listener = listener;
    }

    @Override
    public void computeScroll() {
        // This runs during drawing. While the fling lasts, each frame's currY becomes the
        // rotation, and setRotate posts the next frame, which keeps the animation going until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            setRotate(scroller.getCurrY());
        }
        super.computeScroll();
    }

    public void setRotate(int currY) {
        // For example, -30 becomes 330 and 725 becomes 5.
        InitAngle = (currY%360+360)%360;
        ViewCompat.postInvalidateOnAnimation(this);
    }

}
