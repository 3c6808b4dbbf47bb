// Stand-in for html-textview (not served): an Html.ImageGetter that fetches each <img> over HTTP
// (OkHttp), then lays the text out again with the picture, scaled down to the view's width.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        Request request;
        try {
            request = new Request.Builder().url(source).build();
        } catch (IllegalArgumentException e) {
            return drawable; // not an http(s) URL: nothing to show
        }
        // OkHttp fetches the picture here, where the library's getter runs its own AsyncTask over
        // a URL connection.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final Bitmap bitmap = response.isSuccessful()
                            ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (bitmap != null) {
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                show(drawable, bitmap);
                            }
                        });
                    }
                } finally {
                    response.close();
                }
            }
        });
        return drawable;
    }

    private void show(UrlDrawable drawable, Bitmap bitmap) {
        BitmapDrawable picture = new BitmapDrawable(container.getResources(), bitmap);
        int width = picture.getIntrinsicWidth();
        int height = picture.getIntrinsicHeight();
        int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (available > 0 && width > available) {
            height = height * available / width;
            width = available;
        }
        picture.setBounds(0, 0, width, height);
        drawable.setBounds(0, 0, width, height);
        drawable.picture = picture;
        // The spans keep this drawable; setting the same text again makes room for its new size.
        container.setText(container.getText());
    }

    /** Empty until the picture arrives, then draws it. */
    private static final class UrlDrawable extends Drawable {
        Drawable picture;

        @Override
        public void draw(Canvas canvas) {
            if (picture != null) {
                picture.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
