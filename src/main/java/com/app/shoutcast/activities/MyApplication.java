/*
 * Keeps the app's Theme in a static field that stays null until one is set.
 */
package com.app.shoutcast.activities;

import android.app.Application;

import com.app.shoutcast.utils.Theme;

public class MyApplication extends Application {

    // Set by ActivitySplash from the panel's active theme.
    public static Theme theme;
}
