package com.work.ui.order.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

/**
 * Pager for the pages of a remote PDF. init downloads the file into the cache directory and
 * reports to the listener, which then sets a PDFPagerAdapter on the downloaded copy.
 */
public class DirectionalViewPager extends ViewPager {

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * listener must implement DownloadFile.Listener; its callbacks arrive on the main thread.
     */
    public void init(Context context, String url, Context listener) {
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        DownloadFile downloadFile = new DownloadFileUrlConnectionImpl(context, new Handler(),
                (DownloadFile.Listener) listener);
        downloadFile.download(url, destination.getAbsolutePath());
    }
}
