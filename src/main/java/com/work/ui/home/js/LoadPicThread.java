package com.work.ui.home.js;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture on its own thread and hands the decoded Bitmap to the handler as msg.obj
 * (null when the download or the decoding failed).
 */
public class LoadPicThread extends Thread {

    private final String url;
    private final Handler handler;

    public LoadPicThread(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Message msg = handler.obtainMessage();
        msg.obj = bitmap;
        handler.sendMessage(msg);
    }
}
