/*
 * Wires ChangePhoneAct's annotated fields to the views in its layout. Clicks on tvGetCode and
 * btSubmit go to its onViewClicked, which tells them apart by view id. unbind reverses all of this
 * and may be called only once.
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

public class ChangePhoneAct_ViewBinding implements Unbinder {
  private ChangePhoneAct target;

  private View view7f0903c2;

  private View view7f0900c7;

  public ChangePhoneAct_ViewBinding(ChangePhoneAct target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneAct_ViewBinding(final ChangePhoneAct target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    // The required lookup fails at bind time if the id is absent from the layout, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    view7f0903c2 = view;
    // A debouncing listener drops rapid repeat taps, which keeps a double tap from sending two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.btSubmit = null;

    // Listeners are cleared from the kept view references so the views no longer hold the activity
    // through the anonymous listeners.
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
