package com.amap.api.col.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.View;

import app.location.LogUtil;

/**
 * Draws a map scale bar: a label above a horizontal line with short end ticks. Length and label
 * come from setScaleLength and setText, and the anchor comes from mapView.getScalePosition.
 * Nothing is drawn when scale controls are off or no length or text is set.
 */
final class ScaleView extends View {

    private MapViewImpl mapView;

    private Paint linePaint;
    private Paint textPaint;
    private Rect textBounds;
    private String text = "";
    private int scaleLength = 0;

    public ScaleView(Context context, MapViewImpl mapView) {
        super(context);
        this.mapView = mapView;
        linePaint = new Paint();
        textBounds = new Rect();

        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        // The stroke width and the 20-pixel text size are scaled by screen density.
        linePaint.setStrokeWidth(2.0F * DisplayUtil.density);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(20.0F * DisplayUtil.density);
    }

    public void release() {
        linePaint = null;
        textPaint = null;
        textBounds = null;
        text = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (!mapView.getSettings().isScaleControlsEnabled()) {
                return;
            }
        } catch (RemoteException e) {
            // A failure to read the settings is printed and drawing goes on as if the control were
            // enabled.
            e.printStackTrace();

        }
        if (text.equals("") || this.scaleLength == 0)
            return;
        // the clamped length is only used for this frame
        int scaleLength = this.scaleLength;
        try {
            // The bar is limited to one fifth of the map width: with width 1000, a length of 300
            // is drawn as 200.
            if (scaleLength > mapView.getWidth() / 5) {
                scaleLength = mapView.getWidth() / 5;
            }
        } catch (Exception e) {
            LogUtil.logException(e, "ScaleView", "onDraw");
        }
        Point point = mapView.getScalePosition();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int i = 0;

        // If the bar would come within 10 px of the right edge, the label is pulled left.
        // Otherwise it is centred over the bar: point.x 20, length 100 and text width 40 give x =
        // 20 + 30 = 50.
        i = point.x+scaleLength>mapView.getWidth()-10?
                mapView.getWidth()-10-(textBounds.width()+scaleLength)/2:
                point.x+(scaleLength-textBounds.width())/2;
        int j = point.y-textBounds.height()+5;
        canvas.drawText(text, i, j, textPaint);

        // Undoes the centring offset to reach the bar's left end; in the unshifted case this is
        // point.x again (50 - 30 = 20). j works out back to point.y.
        i = (i-(scaleLength-textBounds.width())/2);
        j = (j+(textBounds.height()-5));
        // Ticks rise 2 px above and below the line at each end.
        canvas.drawLine(i, j-2, i, j+2, linePaint);
        canvas.drawLine(i, j, i+scaleLength, j, linePaint);
        canvas.drawLine(i+scaleLength, j-2, i+scaleLength, j+2, linePaint);
    }

    public void setScaleLength(int length) {
        scaleLength = length;
    }

    public void setText(String text) {
        this.text = text;
    }
}
