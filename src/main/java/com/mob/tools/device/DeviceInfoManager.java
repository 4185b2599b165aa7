/*
 * Keeps one process-wide manager that hands out a DeviceInfo2: one set through setDeviceInfo, or a
 * lazily built DefaultDeviceInfo bound to the application context from the first getInstance call
 * with a non-null context.
 */
package com.mob.tools.device;

import android.content.Context;

public class DeviceInfoManager {

    public static DeviceInfoManager mInstance = new DeviceInfoManager();

    public volatile Context context;
    public volatile DeviceInfo2 deviceInfo, defaultDeviceInfo;

    public static DeviceInfoManager getInstance(Context context) {
        // Later calls with other contexts leave the stored context unchanged.
        if (mInstance.context == null && context != null) {
            mInstance.context = context.getApplicationContext();
        }
        return mInstance;
    }

    // Falls back to the built-in implementation when none has been set
    public DeviceInfo2 getDeviceInfo() {
        if (deviceInfo == null) {
            return getDefaultDeviceInfo();
        }
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo2 getDefaultDeviceInfo() {
        if (defaultDeviceInfo == null) {
            // If no context was captured yet, the default is built with null and kept.
            defaultDeviceInfo = new DefaultDeviceInfo(context);
        }
        return defaultDeviceInfo;
    }

}
