/*
 * Short toast on the application context; it must be called on a thread with a Looper.
 */
package com.velnotro.huanji.utils;

import android.widget.Toast;

import com.velnotro.huanji.MyApp;

public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(MyApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
