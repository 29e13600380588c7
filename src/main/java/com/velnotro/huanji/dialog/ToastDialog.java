/*
 * A bare Dialog that sets up nothing beyond its context.
 */
package com.velnotro.huanji.dialog;

import android.app.Dialog;
import android.content.Context;

public class ToastDialog extends Dialog {

    public ToastDialog(Context context) {
        super(context);
    }
}
