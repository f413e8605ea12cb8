/*
 * Connects RegistAct to its layout with Butterknife. The phone, code and checkbox fields are
 * filled by required lookups. The code and submit views are stored on the activity and also get
 * click listeners, while the back arrow, login link and both agreement links only get listeners.
 * Each listener is a DebouncingOnClickListener that forwards to onViewClicked, which switches on
 * the view id. unbind undoes all of this once and throws IllegalStateException if it is called
 * again.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class RegistAct_ViewBinding implements Unbinder {
  private RegistAct target;

  /**
   * Each of the six clickable views is kept here so unbind can remove its listener, including
   * views that have no field on the activity.
   */
  private View tvGetCodeView;

  private View btSubmitView;

  private View ivLeftReturnView;

  private View tvLoginView;

  private View tvServiceAgreementView;

  private View tvPrivatePolicyView;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole window.
   */
  public RegistAct_ViewBinding(RegistAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistAct_ViewBinding(final RegistAct target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view object gets both.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // This view has no activity field; only its clicks are routed.
    view = Utils.findRequiredView(source, R.id.ivLeftReturn, "method 'onViewClicked'");
    ivLeftReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceAgreement, "method 'onViewClicked'");
    tvServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivatePolicy, "method 'onViewClicked'");
    tvPrivatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistAct target = this.target;
    // target is cleared right after this check, so a repeated unbind lands on the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.tvGetCode = null;
    target.edtCode = null;
    target.btSubmit = null;
    target.checkbox = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    ivLeftReturnView.setOnClickListener(null);
    ivLeftReturnView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvServiceAgreementView.setOnClickListener(null);
    tvServiceAgreementView = null;
    tvPrivatePolicyView.setOnClickListener(null);
    tvPrivatePolicyView = null;
  }
}
