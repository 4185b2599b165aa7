/*
 * Builds and shows the real-name dialog in three variants. showRealNameInfo runs only when
 * real-name checks are required and the show policy agrees. It keeps its open dialog in mDialog,
 * so repeated calls while the dialog is open do nothing. When that dialog closes, it calls
 * exitGame if the network is up and the policy still wants the dialog, and reopens the dialog if
 * the network is down. showAuthInfo does the same without those guards, and showDialogInfo shows a
 * plain dialog on the Unity activity with no callback.
 */
package com.ss.fire.auth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import realname.policy.ShowDialogPolicy;
import realname.policy.AntiAddictionController;

import com.ss.fire.Network.NetworkUtils;
import com.ss.fire.utils.Utils;
import com.ss.ka.R;

public class AuthenticationUtils {

    public static AuthenticationInfoDialog mDialog;
    public static void showRealNameInfo(final Context context) {
        if (!AntiAddictionController.isRealNameRequired()) {
            return;
        }

        if (mDialog != null) {
            Log.i("wj_smo", "mDialog showing");
            return;
        }

        //判断是否要弹窗
        if(!ShowDialogPolicy.isNeedShow()){
            Log.i("wj_smo", "IsNeedShowDialog return");
            return;
        }

        mDialog = new AuthenticationInfoDialog(context, context.getResources().getString(R.string.real_name_title),
                context.getResources().getString(R.string.real_name_content), new IAuthCallBack() {
            @Override
            public void OnAuthResult(int ret, String msg, String open_id) {
                // Cleared before the recursive call below so that showRealNameInfo passes its
                // mDialog guard and can build a new dialog.
                mDialog = null;
                Log.i("wj_smo", "AuthenticationInfoDialog killProcess");
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Re-checked after the dialog closes; if the policy no longer wants the
                    // dialog, nothing further happens.
                    if (ShowDialogPolicy.isNeedShow() == false) {
                        return;
                    }
                    AntiAddictionController.exitGame();
                } else {
                    showRealNameInfo(context);
                }
            }
        });
        mDialog.show();
    }

    public static void showAuthInfo(final Context context){
        AuthenticationInfoDialog dialog = new AuthenticationInfoDialog(context, context.getResources().getString(R.string.real_name_title),
                context.getResources().getString(R.string.real_name_content), new IAuthCallBack() {
            @Override
            public void OnAuthResult(int ret, String msg, String open_id) {
                // ret is 1 only when the dialog's content view was missing, and then nothing
                // happens beyond logging.
                if(ret == 1){
                    Log.i("wj_smo", "AuthenticationInfoDialog ret=" + ret);
                }else{
                    Log.i("wj_smo", "AuthenticationInfoDialog killProcess");
                    if( NetworkUtils.isNetworkAvailable(context)) {
                        AntiAddictionController.exitGame();
                    }else{
                        showAuthInfo(context);
                    }
                }
            }
        });
        dialog.show();
    }

    public static void showDialogInfo(String title, String content){
        Activity cur = Utils.getUnityActivity();
        // With a null callback, endDialog only dismisses the dialog.
        AuthenticationInfoDialog dialog = new AuthenticationInfoDialog(cur, title, content, null);
        dialog.show();
    }
}
