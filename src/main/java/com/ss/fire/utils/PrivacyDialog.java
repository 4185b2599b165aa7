package com.ss.fire.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Dialog built from R.layout.policy that cannot be dismissed by back or an outside touch;
 * showDialog can block the caller until endDialog runs.
 */
public class PrivacyDialog extends Dialog {

    public static boolean isCheckPrivacy;

    public static long versionCode;
    public static long currentVersionCode;
    public static String APP_PRIVACY = "app_privacy";
    public static String APP_VERSION_CODE = "app_version_code";

    // Handler for the dialog
    public Handler mHandler = null;
    
    // Context for the dialog
    public Context mContext = null;

    /**
     * The value which will be returned to the dialog creator
     */
    public int dialogResult;

    /**
     * dialog result setter
     * @param dialogResult dialog result value
     */
    public void setDialogResult(int dialogResult) {
        this.dialogResult = dialogResult;
    }

    /**
     * Only valid after showDialog, which creates mHandler; otherwise mHandler is null. The message
     * makes the handler throw, which ends the nested loop.
     */
    public void endDialog(int nResult) {
        // go away...
        dismiss();
        // set the proper result
        setDialogResult(nResult);
        // stop the nested message loop
        Message msg = mHandler.obtainMessage();
        mHandler.sendMessage(msg);
    }

    public PrivacyDialog(Context context)  {
        // construct dialog
        super(context, R.style.Theme_Dialog_modeless);

        // set our layout
        setContentView(R.layout.policy);

        // save context
        mContext = context;

        setCancelable(false);
        setCanceledOnTouchOutside(false);


    }

    /**
     * Show the dialog as modal
     * @return dialog result
     */
    public int showDialog() {
        // initialize handler
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The exception is the signal that leaves Looper.loop in showDialog.
                throw new RuntimeException();
            }
        };

        super.show(); // show dialog
        try {
            Looper.getMainLooper();

            // Runs a nested loop on the calling thread's looper until endDialog posts; it must be
            // called on a thread that has a looper.
            Looper.loop();  // run a new message queue

        } catch(RuntimeException e2) {
            // do nothing
        }
        return dialogResult;
    }
}
