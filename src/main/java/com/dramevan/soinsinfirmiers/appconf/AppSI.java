/*
 * Creates the preference and quiz-database singletons from the Application itself, whose onCreate
 * runs before any activity of the process starts.
 */
package com.dramevan.soinsinfirmiers.appconf;

import android.app.Application;

import com.dramevan.soinsinfirmiers.data.quiz.DbManager;

/**
 * Application class: sets up the process-wide singletons before any screen needs them.
 */
public class AppSI extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefManager.initInstance(this);
        DbManager.initInstance(this);
    }
}
