package com.raldeto.maiysdk.net;

import android.content.Context;

import com.raldeto.maiysdk.bean.GeneralBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads what the SDK's init saved in its SharedPreferences.
 */
public class DataUtil {

    /**
     * The general settings, saved as JSON under sp_key_general; an empty logo when none
     * are saved or they can't be read.
     */
    public static GeneralBean getGeneral(Context context) {
        try {
            // A missing key reads as "", which JSONObject rejects, so nothing saved also ends in
            // the catch.
            return new GeneralBean(new JSONObject(SPUtils.getSharedStringData(context, "sp_key_general")).optString("logo"));
        } catch (JSONException e) {
            return new GeneralBean("");
        }
    }

    /**
     * The agent flag saved under sp_key_agent_flag, 0 when none is saved.
     */
    public static int getAgentFlag(Context context) {
        String flag = SPUtils.getSharedStringData(context, "sp_key_agent_flag");
        // A saved value that isn't a whole number throws NumberFormatException here.
        return flag.isEmpty() ? 0 : Integer.parseInt(flag);
    }
}
