/*
 * Wires LogoutAccountAct's remark field, word-count label and submit button from a view tree into
 * the activity, and routes submit clicks to its onViewClicked through ButterKnife's debouncing
 * listener; unbind reverses this and may run only once.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class LogoutAccountAct_ViewBinding implements Unbinder {
  private LogoutAccountAct target;

  private View btSubmitView;

  public LogoutAccountAct_ViewBinding(LogoutAccountAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the quoted field, if the id is absent or the view has the
   * wrong class, so the layout must contain all three views.
   */
  public LogoutAccountAct_ViewBinding(final LogoutAccountAct target, View source) {
    this.target = target;

    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    // The button is kept here so unbind can still detach its listener after the activity's own
    // field has been cleared.
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutAccountAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRemark = null;
    target.tvWordCount = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
