package com.galteria.nixaaff.app;

import android.app.Application;

/**
 * The application that the manifest names; getInstance() returns the one that is running.
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }
}
