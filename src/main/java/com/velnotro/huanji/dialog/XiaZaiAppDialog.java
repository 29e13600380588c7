package com.velnotro.huanji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.velnotro.huanji.R;

/**
 * Tells the user how to get this app on the other phone.
 */
public class XiaZaiAppDialog extends Dialog {

    /**
     * Stays cancelable as a plain Dialog; OK only dismisses it, with no callback.
     */
    public XiaZaiAppDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_xiazai);
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }
}
