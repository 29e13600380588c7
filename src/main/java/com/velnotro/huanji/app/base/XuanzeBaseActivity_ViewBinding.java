/*
 * Butter Knife style binding: the constructor stores rv_list, found on the source view, on the
 * target, and sends tv_confirm clicks to target.confirm through a debouncing listener that drops
 * quick repeat taps. Both lookups are required, so a layout without either id throws when the
 * binding is made.
 */
package com.velnotro.huanji.app.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnotro.huanji.R;

/**
 * Binds the pickers' list and their confirm button (one binding for the six).
 */
public class XuanzeBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private XuanzeBaseActivity target;

  private View viewTvConfirm;

  @UiThread
  public XuanzeBaseActivity_ViewBinding(final XuanzeBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }
}
