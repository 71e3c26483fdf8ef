package com.evroza.ttzn.application;

import android.app.Activity;
import android.app.Application;

public class AppDelegate extends Application {

    private static AppDelegate instance;

    private Activity mCurrentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppDelegate getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }
}
