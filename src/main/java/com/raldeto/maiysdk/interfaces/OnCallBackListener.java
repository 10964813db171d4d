package com.raldeto.maiysdk.interfaces;

/**
 * Told the index of the row that was tapped.
 */
public interface OnCallBackListener {
    /**
     * position is the tapped row's index in the adapter's list, counted from 0.
     */
    void callBack(int position);
}
