/*
 * Connects CodeActivity's layout to its fields and handlers: after the base binding runs, it looks
 * up the required iv_code ImageView. It routes clicks on ll_download to download() and on ll_code
 * to doCode(). The clicks go through DebouncingOnClickListener, which drops rapid repeat clicks.
 * findRequiredView throws if an id is missing, so the activity can use these views without null
 * checks.
 */
package com.velnotro.huanji.app;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity_ViewBinding;

public class CodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CodeActivity target;

  private View downloadView;

  private View codeView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    downloadView = Utils.findRequiredView(source, R.id.ll_download, "method 'download'");
    downloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    codeView = Utils.findRequiredView(source, R.id.ll_code, "method 'doCode'");
    codeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCode();
      }
    });
  }
}
