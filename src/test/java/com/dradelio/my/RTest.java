/*
 * Checks, in the Robolectric app, that name lookups through ResourceUtil agree with the matching R
 * fields for a layout, an id, a colour and a mipmap.
 */
package com.dradelio.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.raldeto.maiysdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    @Test
    public void fieldsResolveToTheShippedResourcesIds() {
        Context context = RuntimeEnvironment.getApplication();

        // Asserted non-zero first, because a missing resource would give 0 on both sides and still
        // pass the equality.
        assertNotEquals(0, R.layout.ml_activity_autologin);
        assertEquals(ResourceUtil.getLayoutId(context, "ml_activity_autologin"), R.layout.ml_activity_autologin);
        assertEquals(ResourceUtil.getId(context, "bt_switch_account"), R.id.bt_switch_account);
        assertEquals(ResourceUtil.getColorId(context, "ml_mine_yellow"), R.color.ml_mine_yellow);
        assertEquals(ResourceUtil.getMipapId(context, "ml_auto_login"), R.mipmap.ml_auto_login);
        assertNotEquals(0, R.mipmap.ml_auto_login);
        // A colour that the app lacks is expected to read 0.
        assertEquals("no such resource ships", 0, R.color.ml_white);
    }
}
