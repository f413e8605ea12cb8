/*
 * Connects SetPasswordAct to its layout with Butterknife. The two password fields and the submit
 * button are found by required id lookups, and the button's clicks go through a debouncing
 * listener to onViewClicked. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class SetPasswordAct_ViewBinding implements Unbinder {
  private SetPasswordAct target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btSubmitView;

  /**
   * Binds against the activity window's decor view.
   */
  public SetPasswordAct_ViewBinding(SetPasswordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordAct_ViewBinding(final SetPasswordAct target, View source) {
    this.target = target;

    target.edtPassWord1 = Utils.findRequiredViewAsType(source, R.id.edtPassWord1, "field 'edtPassWord1'", EditText.class);
    target.edtPassWord2 = Utils.findRequiredViewAsType(source, R.id.edtPassWord2, "field 'edtPassWord2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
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
    SetPasswordAct target = this.target;
    // target is set to null right after this check, so the exception marks a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassWord1 = null;
    target.edtPassWord2 = null;
    target.btSubmit = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
