/*
 * Each getter passes a fixed resource type to getIdByName, which looks the name up in the
 * context's package.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

/**
 * Finds the id of a named resource in the context's package.
 */
public class ResourceUtil {

    public static int getAnim(Context context, String name) {
        return getIdByName(context, name, "anim");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, name, "id");
    }

    public static int getMipapId(Context context, String name) {
        return getIdByName(context, name, "mipmap");
    }

    public static int getColorId(Context context, String name) {
        return getIdByName(context, name, "color");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so a 0 result means
     * not found.
     */
    private static int getIdByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
