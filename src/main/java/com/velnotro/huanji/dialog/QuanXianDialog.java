package com.velnotro.huanji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.velnotro.huanji.R;

/**
 * Explains why a permission is needed before the system asks for it.
 */
public class QuanXianDialog extends Dialog {

    /**
     * onCancel runs after the dialog has already been dismissed; onConfirm gets the dialog, still
     * open.
     */
    public interface PermissionDialogCallback {
        void onCancel();

        void onConfirm(Dialog dialog);
    }

    public QuanXianDialog(Context context, String title, String content, PermissionDialogCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_quanxian);
        // Back and outside touches are ignored, so only one of the two buttons closes it.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
        // The caller dismisses the dialog once it is done with it.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> callback.onConfirm(this));
    }
}
