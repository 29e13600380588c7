package com.velnotro.huanji.dialog;

import android.app.Dialog;
import android.content.Context;

public class XiaZaiAppDialog extends Dialog {

    public XiaZaiAppDialog(Context context) {
        super(context);
    }
}
