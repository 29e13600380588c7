/*
 * Base screen: onCreate sets the layout from getLayoutId, runs Utils.setupActivity, binds the
 * ButterKnife fields and clicks, then calls init, so init can already use the bound views.
 * onDestroy unbinds them.
 */
package com.velnotro.huanji.app.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnotro.huanji.utils.Utils;

/**
 * Base of the app's screens: sets the layout, binds its views, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void init();

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Utils.setupActivity(this);
        // Binding has to come after setContentView, since ButterKnife looks the views up in the
        // content just set.
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
