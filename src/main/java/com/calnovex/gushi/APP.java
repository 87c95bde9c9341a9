/*
 * Keeps the application context in a static field when the process starts and passes it to the
 * shared library for later static access.
 */
package com.calnovex.gushi;

import android.app.Application;
import android.content.Context;

import com.slh.library.LibraryApplication;

public class APP extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        LibraryApplication.setContext(mContext);
    }


    public static Context getContext() {
        return mContext;
    }



}
