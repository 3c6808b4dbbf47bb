package com.work.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a text mark (such as the order number) onto a picture, or into a picture of its own.
 */
public class WaterMarkUtil {

    /**
     * A copy of bitmap with text (size in dp, color) in its top-right corner, paddingRight and
     * paddingTop dp from the edges.
     */
    public static Bitmap drawTextToRightTop(Context context, Bitmap bitmap, String text, int size, int color,
                                            int paddingRight, int paddingTop) {
        Paint paint = textPaint(context, size, color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = bitmap.getWidth() - bounds.width() - DeviceUtil.dp2px(context, paddingRight);
        float y = DeviceUtil.dp2px(context, paddingTop) + bounds.height();
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmap.copy(config, true);
        new Canvas(result).drawText(text, x, y, paint);
        return result;
    }

    /** Writes text (size in dp, color) on a transparent PNG just large enough for it, at path. */
    public static void writeImage(Context context, String path, String text, int size, int color) {
        Paint paint = textPaint(context, size, color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int pad = DeviceUtil.dp2px(context, 2);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width() + 2 * pad),
                Math.max(1, bounds.height() + 2 * pad), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawText(text, pad - bounds.left, pad - bounds.top, paint);
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write image to " + path);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            bitmap.recycle();
        }
    }

    private static Paint textPaint(Context context, int size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(DeviceUtil.dp2px(context, size));
        paint.setDither(true);
        paint.setFilterBitmap(true);
        return paint;
    }
}
