/*
 * Shows a short toast through LibraryApplication's Context, which must be set before the first
 * call.
 */
package com.slh.library.utils;

import android.widget.Toast;

import com.slh.library.LibraryApplication;

public class ToastUtil {

    public static void showToast(String message) {
        Toast.makeText(LibraryApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
