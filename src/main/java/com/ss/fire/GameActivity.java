package com.ss.fire;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.mob.tools.device.DeviceInfo;
import com.ss.fire.Interface.OnAdStatisticsInitCallback;
import com.ss.fire.auth.AuthenticationUtils;
import com.ss.fire.utils.AdStatisticsHelper;
import com.ss.fire.utils.AgreementUtil;
import com.ss.fire.utils.Utils;

/**
 * The launcher. It stands in for the game engine's activity, which is not rebuilt here, and sets
 * the game's Java layer going as the game does at launch: the privacy agreement first, then, once
 * the player agrees, ad statistics with the install or launch postback and the real-name notice.
 */
public class GameActivity extends Activity {
    private static final String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every launch, before the agreement check and whatever the answer.
        Utils.Init(this);
        AgreementUtil.checkPrivacy(this, new AgreementUtil.AgreementCallback() {
            @Override
            public void finishAgreement(boolean isOk) {
                // A refusal starts nothing.
                if (isOk) {
                    startGame();
                }
            }
        });
    }

    private void startGame() {
        String logUrl;
        try {
            // LOG_URL must be in the manifest's application meta-data. Without any meta-data this
            // throws NullPointerException, and without the key logUrl is null.
            logUrl = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("LOG_URL");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is not expected.
            throw new IllegalStateException(e);
        }
        AdStatisticsHelper.init(this, logUrl, Utils.getChannelId(this), DeviceInfo.getInstance(this).getVersionName(),
                new OnAdStatisticsInitCallback() {
                    @Override
                    public void onInitResult(boolean isAscribeDevice) {
                        Log.i(TAG, "attribution result: " + isAscribeDevice);
                    }
                });
        // Runs right after init, without waiting for its callback.
        AdStatisticsHelper.ReBack();
        AuthenticationUtils.showRealNameInfo(this);
    }
}
