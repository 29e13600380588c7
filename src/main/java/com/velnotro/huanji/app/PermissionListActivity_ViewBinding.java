/*
 * Wires six layout views in PermissionListActivity so that a click on any of them calls
 * target.oppenPermission(). The base binding runs first through super. Each view is then looked up
 * by id, stored in its own field and given a ButterKnife DebouncingOnClickListener. That listener
 * drops further clicks until the main thread has run the re-enable it posts after the previous
 * one.
 */
package com.velnotro.huanji.app;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity_ViewBinding;

public class PermissionListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PermissionListActivity target;

  private View viewFlDuxie;

  private View viewFlYingyong;

  private View viewFlWeizhi;

  private View viewFlTongxunlu;

  private View viewFlXiangji;

  private View viewFlShebei;

  @UiThread
  public PermissionListActivity_ViewBinding(final PermissionListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if fl_duxie is absent, and the string is only used in that error
    // message. All six views share one no-argument handler, so this binding gives the activity no
    // way to tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.fl_duxie, "method 'oppenPermission'");
    viewFlDuxie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_yingyong, "method 'oppenPermission'");
    viewFlYingyong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_weizhi, "method 'oppenPermission'");
    viewFlWeizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tongxunlu, "method 'oppenPermission'");
    viewFlTongxunlu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xiangji, "method 'oppenPermission'");
    viewFlXiangji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shebei, "method 'oppenPermission'");
    viewFlShebei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oppenPermission();
      }
    });
  }
}
