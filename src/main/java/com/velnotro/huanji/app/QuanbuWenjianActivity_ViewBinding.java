package com.velnotro.huanji.app;

import android.view.View;

import com.velnotro.huanji.app.base.BaseActivity_ViewBinding;

public class QuanbuWenjianActivity_ViewBinding extends BaseActivity_ViewBinding {

  public QuanbuWenjianActivity_ViewBinding(QuanbuWenjianActivity target, View source) {
    super(target, source);
  }
}
