package com.raldeto.maiysdk.ui;

/**
 * Values shared by the SDK's screens.
 */
public class BaseConstants {

    /** Length of the panel's slide, and the time a tap blocks the next one, in ms. */
    public static long animDuration = 500;

    /** The panel's side: true right, false left. */
    private static boolean position = false;

    public static boolean getPosition() {
        return position;
    }

    /**
     * Static, so the side set here holds for every later screen until the process ends.
     */
    public static void setPosition(boolean position) {
        BaseConstants.position = position;
    }
}
