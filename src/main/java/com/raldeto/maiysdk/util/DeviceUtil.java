package com.raldeto.maiysdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {

    /**
     * The app's versionName, "" when the package can't be read.
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 fetch only the basic package info, which already holds versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
