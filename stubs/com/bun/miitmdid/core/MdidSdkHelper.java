package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the phone's advertising-id service, a device service: it answers the listener at
 * once with the OAID as this stand-in reads it, the Settings.Secure value "oaid". Supported with
 * that id when it is set, unsupported with no supplier when not.
 */
public class MdidSdkHelper {

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
        if (TextUtils.isEmpty(oaid)) {
            listener.OnSupport(false, null);
            return;
        }
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
    }
}
