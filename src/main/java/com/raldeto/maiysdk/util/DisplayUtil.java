package com.raldeto.maiysdk.util;

import android.content.Context;

public class DisplayUtil {

    /** The screen's width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px, rounded. */
    public static int dip2px(float dpValue, Context context) {
        // Adding 0.5 before the cast rounds: 10 dp at density 1.5 gives 15; 3 dp gives 5 (4.5 +
        // 0.5).
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
