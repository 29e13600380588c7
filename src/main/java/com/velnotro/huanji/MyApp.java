package com.velnotro.huanji;

import android.app.Application;

/**
 * The application; the utilities take their Context from getInstance().
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
