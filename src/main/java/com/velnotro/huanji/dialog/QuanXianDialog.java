package com.velnotro.huanji.dialog;

import android.app.Dialog;
import android.content.Context;

public class QuanXianDialog extends Dialog {

    public interface PermissionDialogCallback {
        void onCancel();

        void onConfirm(Dialog dialog);
    }

    public QuanXianDialog(Context context, String title, String content, PermissionDialogCallback callback) {
        super(context);
    }
}
