package com.google.extra;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.ss.ka.R;

/**
 * Shows the agreement pages in a dialog on the context given to init.
 */
public class GameHelper {
    /**
     * An eager singleton. mContext stays null until init runs, and both dialog methods need it set
     * first.
     */
    private static final GameHelper instance = new GameHelper();
    public Context mContext;

    public static GameHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * A dialog with the title and a WebView that loads the url; extra is unused.
     */
    public void openDialogWebView(String url, String title, String extra) {
        // The dialog and the WebView are both built on mContext, so it must be a context that can
        // show a window, such as an Activity.
        Dialog dialog = new Dialog(mContext);
        dialog.setTitle(title);
        WebView webView = new WebView(mContext);
        webView.loadUrl(url);
        dialog.setContentView(webView);
        dialog.show();
    }

    public void openUserAgreement(String url) {
        openDialogWebView(url, mContext.getString(R.string.user_policy_4), "");
    }
}
