package com.velnotro.huanji.app.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding that every screen's own _ViewBinding extends; ButterKnife falls back to it for a screen
 * that has none.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws; the first unbind clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
