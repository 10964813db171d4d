/*
 * Stand-in for the game's channel adapter, com.quicksdk.apiadapter.maiyou.ActivityAdapter, which no
 * registry reached here serves. Only getResId, which com.dradelio.my.R calls: the id of a named
 * resource in the running app, looked up in the app's own resources.
 */
package com.quicksdk.apiadapter.maiyou;

import android.app.ActivityThread;
import android.app.Application;

public class ActivityAdapter {

    /**
     * The id of the resource of that name and type in the running app; 0 when there is no such
     * resource, or no app is running yet.
     */
    public static int getResId(String name, String type) {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return 0;
        }
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
