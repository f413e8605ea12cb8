/*
 * Binds NoticeDetailAct's title, time and content labels and its button from a view tree, with no
 * click handling; unbind clears the four fields and throws if called a second time.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class NoticeDetailAct_ViewBinding implements Unbinder {
  private NoticeDetailAct target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this constructor runs.
   */
  public NoticeDetailAct_ViewBinding(NoticeDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailAct_ViewBinding(NoticeDetailAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    NoticeDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.btSubmit = null;
  }
}
