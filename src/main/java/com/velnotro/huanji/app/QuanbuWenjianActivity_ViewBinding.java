/*
 * Wires QuanbuWenjianActivity's views by id when ButterKnife binds the activity. The super call
 * binds the base part first. Then each text, image and progress view is looked up and cast into
 * the activity's fields. Each category row and the send button get a click listener that calls the
 * matching method on the activity. The views that have listeners are also held in fields of this
 * binding.
 */
package com.velnotro.huanji.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity_ViewBinding;

/**
 * Binds QuanbuWenjianActivity's counts, check marks and totals, the six category rows that open
 * the pickers, and the send button.
 */
public class QuanbuWenjianActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuanbuWenjianActivity target;

  private View viewLlPic;

  private View viewLlVideo;

  private View viewLlDoc;

  private View viewLlMusic;

  private View viewLlApp;

  private View viewLlMobile;

  private View viewTvSub;

  @UiThread
  public QuanbuWenjianActivity_ViewBinding(final QuanbuWenjianActivity target, View source) {
    // Runs first so the base binding holds the target before the fields here are filled.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tv_pic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tv_pic'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_doc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tv_doc'", TextView.class);
    target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
    target.tv_app = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tv_app'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.iv_check_pic = Utils.findRequiredViewAsType(source, R.id.iv_check_pic, "field 'iv_check_pic'", ImageView.class);
    target.iv_check_video = Utils.findRequiredViewAsType(source, R.id.iv_check_video, "field 'iv_check_video'", ImageView.class);
    target.iv_check_doc = Utils.findRequiredViewAsType(source, R.id.iv_check_doc, "field 'iv_check_doc'", ImageView.class);
    target.iv_check_music = Utils.findRequiredViewAsType(source, R.id.iv_check_music, "field 'iv_check_music'", ImageView.class);
    target.iv_check_app = Utils.findRequiredViewAsType(source, R.id.iv_check_app, "field 'iv_check_app'", ImageView.class);
    target.iv_check_mobile = Utils.findRequiredViewAsType(source, R.id.iv_check_mobile, "field 'iv_check_mobile'", ImageView.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // One local view is reused for each clickable row, and its field keeps hold of the row after
    // the local moves on.
    view = Utils.findRequiredView(source, R.id.ll_pic, "method 'pic'");
    viewLlPic = view;
    // The debouncing listener drops a click that arrives before the previous one has been fully
    // handled on the main thread, so a quick double tap calls pic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pic();
      }
    });
    // The video, doc, music, app and mobile rows follow the same lookup, store and listener
    // pattern.
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'video'");
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_doc, "method 'doc'");
    viewLlDoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doc();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'music'");
    viewLlMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.music();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app, "method 'app'");
    viewLlApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.app();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile, "method 'mobile'");
    viewLlMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobile();
      }
    });
    // tv_sub is both a field and a click target, so it is found once, cast into the field, then
    // given the listener that calls sub.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }
}
