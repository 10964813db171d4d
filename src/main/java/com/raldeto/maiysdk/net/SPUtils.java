package com.raldeto.maiysdk.net;

import android.content.Context;

/**
 * Reads the SDK's SharedPreferences, the file SP_NAME.
 */
public class SPUtils {

    public static final String SP_NAME = "maiysdk";

    /**
     * The string saved under key, or "" when none is.
     */
    public static String getSharedStringData(Context context, String key) {
        // MODE_PRIVATE keeps the file to this app; "" stands for a key never saved.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
