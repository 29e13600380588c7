/*
 * Binds NewMainActivity's views after the base binding runs: rg_tab gets the RadioGroup and
 * vp_content the ViewPager2 found in the source view, and ButterKnife's findRequiredViewAsType
 * throws if either id is missing or of another type.
 */
package com.velnotro.huanji.app;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity_ViewBinding;

public class NewMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewMainActivity target;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rg_tab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rg_tab'", RadioGroup.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager2.class);
  }
}
