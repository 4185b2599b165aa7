/*
 * Receives the attribution result of AdStatisticsHelper.init, which GameActivity logs.
 */
package com.ss.fire.Interface;

public interface OnAdStatisticsInitCallback {
    void onInitResult(boolean isAscribeDevice);
}
