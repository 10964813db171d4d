package com.raldeto.maiysdk.Manager;

import android.content.Context;

/**
 * The SDK's single manager; isOpen tells whether an SDK window is showing.
 */
public class MaiySDKManager {

    private static MaiySDKManager instance;

    public boolean isOpen;

    private MaiySDKManager() {
    }

    /**
     * Synchronized so that two first calls at once still create only one instance.
     */
    public static synchronized MaiySDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new MaiySDKManager();
        }
        return instance;
    }
}
