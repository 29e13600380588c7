/*
 * Connects LianJieActivity's layout to its fields and handlers. After the base binding runs, it
 * looks up six required views: the three state panels, the progress bar, the ad container and the
 * error hint. It routes tv_send clicks to send() and tv_replay clicks to replay() through
 * DebouncingOnClickListener, which drops rapid repeat clicks. findRequiredView throws if an id is
 * missing from the layout, so init's delayed tasks can use these fields without null checks.
 */
package com.velnotro.huanji.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity_ViewBinding;

public class LianJieActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LianJieActivity target;

  private View sendView;

  private View replayView;

  @UiThread
  public LianJieActivity_ViewBinding(LianJieActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fl_loadding = Utils.findRequiredViewAsType(source, R.id.fl_loadding, "field 'fl_loadding'", FrameLayout.class);
    target.fl_error = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'fl_error'", LinearLayout.class);
    target.fl_success = Utils.findRequiredViewAsType(source, R.id.fl_success, "field 'fl_success'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.tv_error_hint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tv_error_hint'", TextView.class);
    sendView = Utils.findRequiredView(source, R.id.tv_send, "method 'send'");
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    replayView = Utils.findRequiredView(source, R.id.tv_replay, "method 'replay'");
    replayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
  }
}
