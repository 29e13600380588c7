/*
 * Looks up SendingActivity's five progress views by id and casts them into its fields, after the
 * base binding has run. A missing id or a view of another type makes the lookup throw, with the
 * quoted field name in the message.
 */
package com.velnotro.huanji.app;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity_ViewBinding;

/**
 * Binds SendingActivity's state, progress bar, size, count and time views.
 */
public class SendingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SendingActivity target;

  @UiThread
  public SendingActivity_ViewBinding(SendingActivity target, View source) {
    // Called first so the base binding holds the target before these fields are set.
    super(target, source);

    this.target = target;

    target.tv_send_state = Utils.findRequiredViewAsType(source, R.id.tv_send_state, "field 'tv_send_state'", TextView.class);
    target.pb_send = Utils.findRequiredViewAsType(source, R.id.pb_send, "field 'pb_send'", ProgressBar.class);
    target.tv_send_size = Utils.findRequiredViewAsType(source, R.id.tv_send_size, "field 'tv_send_size'", TextView.class);
    target.tv_send_count = Utils.findRequiredViewAsType(source, R.id.tv_send_count, "field 'tv_send_count'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
  }
}
