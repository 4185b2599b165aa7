/*
 * Shows a dialog with a title, body text and one button that cannot be cancelled or closed by an
 * outside tap. Pressing the button dismisses it and passes dialogResult, with empty message and id
 * strings, to the callback if one was given.
 */
package com.ss.fire.auth;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ss.ka.R;

public class AuthenticationInfoDialog extends Dialog {
    /**
     * Starts at 1 and becomes 0 once the layout supplies the content text view, so callers
     * normally receive 0. The value 1 reaches the callback only when that view is missing.
     */
    public int dialogResult = 1;
    public Context mContext = null;
    public IAuthCallBack mCallback = null;

    public TextView mTitle; //标题文本
    public TextView mContent; //内容文本

    public AuthenticationInfoDialog(Context context, String title, String content, IAuthCallBack callback){
        super(context, R.style.RealNameDialog);
        setContentView(R.layout.dialog_real_name);
        mContext = context;
        mCallback = callback;
        // Back presses and outside taps cannot close the dialog, so the callback runs only through
        // endDialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mTitle = findViewById(R.id.tv_title);
        mContent = findViewById(R.id.content_text);
        if(mContent != null) {
            mTitle.setText(title);
            dialogResult = 0;
        }
        if(mContent != null) {
            mContent.setText(content);
            dialogResult = 0;
        }

        findViewById(R.id.btn_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDialog();
            }
        });
    }

    public void endDialog() {
        dismiss();
        if(mCallback != null){
            mCallback.OnAuthResult(dialogResult,"","");
        }
    }
}
