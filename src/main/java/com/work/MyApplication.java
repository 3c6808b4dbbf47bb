package com.work;

import android.app.Application;
import android.content.Context;

import com.work.base.BaseActivity;
import com.work.common.ContextHolder;

import java.util.ArrayList;

/**
 * The application named in the manifest. It keeps the application context for code that has no
 * other (JPush, WeChat, QQ, file paths) and the list of open activities that BaseActivity fills.
 */
public class MyApplication extends Application {

    /** The running application, set in onCreate. */
    public static Context app;

    /** Activities in the order they were created; BaseActivity adds itself and removes itself. */
    public static ArrayList<BaseActivity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ContextHolder.initial(this);
    }
}
