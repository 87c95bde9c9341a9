package com.slh.library;

import android.content.Context;

/**
 * Holds the application Context for library code that has none of its own, such as ToastUtil.
 */
public class LibraryApplication {

    private static Context context;

    public static void setContext(Context context) {
        LibraryApplication.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
