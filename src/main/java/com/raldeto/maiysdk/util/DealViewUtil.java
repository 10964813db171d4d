package com.raldeto.maiysdk.util;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Docks the landscape panel and its arrow to one side of their RelativeLayout.
 */
public class DealViewUtil {

    /** Docks the panel to the right (true) or left (false) of its parent. */
    public static void setView(Context context, View panel, boolean right) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panel.getLayoutParams();
        // A value of 0 clears a rule, so the two calls leave exactly one side set; with both set,
        // the panel would stretch across the parent.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, right ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, right ? 0 : RelativeLayout.TRUE);
        panel.setLayoutParams(params);
    }

    /** Puts the arrow beside the panel on its inner side: left of a right panel, right of a left one. */
    public static void setViewArrow(Context context, View panel, View arrow, boolean right) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
        // Cleared the same way, so a re-dock never keeps both LEFT_OF and RIGHT_OF.
        params.addRule(RelativeLayout.LEFT_OF, right ? panel.getId() : 0);
        params.addRule(RelativeLayout.RIGHT_OF, right ? 0 : panel.getId());
        arrow.setLayoutParams(params);
    }
}
