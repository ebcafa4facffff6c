/*
 * The Application saves its context in a static field at start-up, and getContext returns null
 * until that has happened.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.ui;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no Context of its own, such as the restore task.
 */
public class MyApplctionTolbucket extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is the application context, not an activity's, so holding it statically keeps no
        // screen in memory.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
