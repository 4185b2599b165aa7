/*
 * Decides whether the user must accept the privacy terms, based on a stored accept flag tied to
 * the app version code, and shows a consent dialog when the flag is missing or was saved under
 * another version. IsAgree and checkPrivacy load the stored values into shared static fields and
 * remember the context. checkPrivacy either reports success at once through AgreementCallback or
 * calls showPrivacy. In that dialog, the agree and disagree buttons store the current version with
 * true or false and then call back. SaveResult relies on the static fields, so one of the check
 * methods must run before it.
 */
package com.ss.fire.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.extra.GameHelper;

public class AgreementUtil {

    /**
     * Accept flag last read from preferences under APP_PRIVACY; false when nothing has been stored
     * yet.
     */
    public static boolean isCheckPrivacy;

    /**
     * Version code saved with the last answer; 0 when the user has never answered.
     */
    public static long versionCode;
    /**
     * Running app version code; every answer stores it, so after an upgrade the stored value
     * differs and the dialog is shown again.
     */
    public static long currentVersionCode;
    public static String APP_PRIVACY = "app_privacy";
    public static String APP_VERSION_CODE = "app_version_code";
    /**
     * Context from the latest IsAgree or checkPrivacy call; SaveResult writes through it.
     */
    public static Context mContext;
    public static String userUrl =  "https://docs.example/permission/user.html";
    public static String privacyUrl = "https://docs.example/permission/privacy.html";


    /**
     * Receives true when the user agreed now or had agreed earlier for this version, and false
     * when the user disagreed.
     */
    public  interface  AgreementCallback{
        public void  finishAgreement(boolean isOk);
    }

    /**
     * Returns true only when the flag is set and the stored version equals the current one; for
     * example, stored 5 against current 6 gives false even if the flag is true. It shows nothing,
     * but it refreshes the static fields that SaveResult uses.
     */
    public static boolean IsAgree(Context context){
        currentVersionCode = AppUtils.getAppVersionCode(context);
        versionCode =(long) SPUtil.get(context, APP_VERSION_CODE, 0L);
        isCheckPrivacy =(boolean) SPUtil.get(context, APP_PRIVACY, false);
        mContext = context;
        if (isCheckPrivacy && (versionCode == currentVersionCode)){
            return  true;
        }

        return false;
    }

    /**
     * Same test as IsAgree after initializing GameHelper; on success the callback runs
     * synchronously with true, otherwise the callback fires later from a dialog button click.
     */
    public static void checkPrivacy(Context context, AgreementCallback callback){

        GameHelper.getInstance().init(context);
        currentVersionCode = AppUtils.getAppVersionCode(context);
        versionCode =(long) SPUtil.get(context, APP_VERSION_CODE, 0L);
        isCheckPrivacy =(boolean) SPUtil.get(context, APP_PRIVACY, false);
        mContext = context;
        if (isCheckPrivacy && (versionCode == currentVersionCode)){
            if (callback != null){
                callback.finishAgreement(true);
            }
        }
        else{
            showPrivacy(context, callback);
        }
    }

    public static void OpenUserAgreement(){
        GameHelper.getInstance().openUserAgreement(userUrl);
    }

    public  static void OpenPrivacyPolicy(){
        GameHelper.getInstance().openDialogWebView(privacyUrl, "《隐私政策》","");
    }

    /**
     * Description view of the consent dialog, set in showPrivacy; showAgeDialog toggles it, so
     * showPrivacy has to run first.
     */
    public static View rootView;
    /**
     * Hides rootView while a non-cancelable alert shows msg; its only button dismisses the alert
     * and makes rootView visible again.
     */
    public static void showAgeDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(R.string.title_tips);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        builder.setCancelable(false);
        rootView.setVisibility(View.INVISIBLE);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Stores the current version code with the given answer; does nothing while mContext is still
     * null.
     */
    public static void SaveResult(boolean isOk){
        if (mContext != null){
            SPUtil.put(mContext, APP_VERSION_CODE, currentVersionCode);
            SPUtil.put(mContext, APP_PRIVACY, isOk);
        }
    }
    /**
     * Builds the consent dialog: colors the two link phrases, enlarges them and makes them
     * clickable inside the full text, sizes the window, and wires the buttons and the optional
     * close image.
     */
    public static void showPrivacy(Context context, AgreementCallback callback) {

        final PrivacyDialog dialog = new PrivacyDialog(context);
        TextView tv = dialog.findViewById(R.id.tv_content);
        TextView tv_cancel = dialog.findViewById(R.id.button_disagree);
        TextView tv_ok = dialog.findViewById(R.id.button_agree);
        dialog.show();

        String totalMsg = context.getResources().getString(R.string.user_policy_3);
        String userMsg = context.getResources().getString(R.string.user_policy_4);
        String userPolicy = context.getResources().getString(R.string.user_policy_5);
        // Both phrases must occur inside the full text, because every span below starts at these
        // offsets and spans the phrase length.
        int p1 = totalMsg.indexOf(userMsg);       //用户协议 位置
        int p2 = totalMsg.indexOf(userPolicy);        // 隐私政策 位置
        SpannableString spannableStr = new SpannableString(totalMsg); //要展示的内容 文字

        //设置颜色
        spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.btn_red)), p1, p1 + userMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Red text plus an 18dp size (the true flag means dip units) marks both phrases as links.
        spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.btn_red)), p2, p2 + userPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置字体大小
        spannableStr.setSpan(new AbsoluteSizeSpan(18, true), p1, p1 + userMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStr.setSpan(new AbsoluteSizeSpan(18, true),  p2, p2 + userPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置点击事件
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OpenUserAgreement();
            }
            @Override
            public void updateDrawState(TextPaint ds) { //删除文字的下划线
                ds.setUnderlineText(false);
            }
        }, p1, p1 + userMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Second clickable span, for the privacy phrase; like the first one, it turns off the
        // underline in updateDrawState.
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OpenPrivacyPolicy();
            }
            @Override
            public void updateDrawState(TextPaint ds) { //删除文字的下划线
                ds.setUnderlineText(false);
            }
        }, p2, p2 + userPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A highlight color of 0 is fully transparent, so tapping a link leaves no colored
        // background behind.
        tv.setHighlightColor(0);      //去除点击某文字 文字加上阴影
        //要让点击事件有效果,就必须设置MovementMethod
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableStr);     //tv 文字展示

        //dialog 宽度设置
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        // Dialog width is 80% of the display width truncated to int; for example, a 1080 px
        // display gives 864.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth()*0.8); //设置宽度

        dialog.getWindow().setAttributes(lp);
        // Disagree stores false with the current version, reports false, then finishes the
        // Activity; context must be an Activity here and for the display lookup above.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SPUtil.put(context, APP_VERSION_CODE, currentVersionCode);
                SPUtil.put(context, APP_PRIVACY, false);
                if (callback != null){
                    callback.finishAgreement(false);
                }
                ((Activity)context).finish();
            }
        });
        // Agree stores true with the current version, so later checks in the same version pass
        // without a dialog.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SPUtil.put(context, APP_VERSION_CODE, currentVersionCode);
                SPUtil.put(context, APP_PRIVACY, true);
                if (callback != null){
                    callback.finishAgreement(true);
                }
            }
        });
        // Looked up after the dialog content exists; showAgeDialog relies on this assignment.
        rootView = dialog.findViewById(R.id.ll_description);

        ImageView ageBadge = dialog.findViewById(R.id.view_close);
        // The close image is optional in the layout; when it is present, tapping it shows the age
        // notice.
        if (ageBadge != null){
            ageBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAgeDialog(context, context.getResources().getString(R.string.age_dec1));
                }
            });
        }
        dialog.show();
    }
}
