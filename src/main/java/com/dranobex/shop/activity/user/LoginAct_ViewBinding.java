/*
 * Connects LoginAct's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each required view by id and casts it to the field's type. For every
 * clickable view it installs a DebouncingOnClickListener that forwards to onViewClicked and keeps
 * the view in a field so the listener can be detached later. unbind clears both the target's
 * fields and those listeners, and it may run only once.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginAct target;

  /**
   * These click views are held only so that unbind can remove their listeners.
   */
  private View ivCleanClickView;
  private View ivUpDownClickView;
  private View tvGetCodeClickView;
  private View tvTypeClickView;
  private View btSubmitClickView;
  private View ivLeftReturnClickView;
  private View tvRegistClickView;
  private View ivWechatClickView;
  private View ivAlipayClickView;
  private View tvServiceAgreementClickView;
  private View tvPrivatePolicyClickView;

  /**
   * Uses the window's decor view as the search root, so every id must be present in the activity's
   * content.
   */
  public LoginAct_ViewBinding(LoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    // Views that are both a field and a click target are looked up once, then cast and stored for
    // both uses.
    view = Utils.findRequiredView(source, R.id.ivClean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.ivClean, "field 'ivClean'", ImageView.class);
    ivCleanClickView = view;
    // DebouncingOnClickListener ignores a second tap that arrives while the first is still being
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUpDown, "field 'ivUpDown' and method 'onViewClicked'");
    target.ivUpDown = Utils.castView(view, R.id.ivUpDown, "field 'ivUpDown'", ImageView.class);
    ivUpDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
    target.edtPassWord = Utils.findRequiredViewAsType(source, R.id.edtPassWord, "field 'edtPassWord'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // viewLine stays a plain View because it is used only as the popup's anchor.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    btSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLeftReturn and the views after it have no field in LoginAct; only their click listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.ivLeftReturn, "method 'onViewClicked'");
    ivLeftReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegist, "method 'onViewClicked'");
    tvRegistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechat, "method 'onViewClicked'");
    ivWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlipay, "method 'onViewClicked'");
    ivAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceAgreement, "method 'onViewClicked'");
    tvServiceAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivatePolicy, "method 'onViewClicked'");
    tvPrivatePolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the remaining steps of this call run on the local copy.
    this.target = null;

    target.edtPhone = null;
    target.ivClean = null;
    target.ivUpDown = null;
    target.tvGetCode = null;
    target.tvType = null;
    target.llCode = null;
    target.edtPassWord = null;
    target.edtCode = null;
    target.checkbox = null;
    target.viewLine = null;
    target.btSubmit = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // into LoginAct.
    ivCleanClickView.setOnClickListener(null);
    ivCleanClickView = null;
    ivUpDownClickView.setOnClickListener(null);
    ivUpDownClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    btSubmitClickView.setOnClickListener(null);
    btSubmitClickView = null;
    ivLeftReturnClickView.setOnClickListener(null);
    ivLeftReturnClickView = null;
    tvRegistClickView.setOnClickListener(null);
    tvRegistClickView = null;
    ivWechatClickView.setOnClickListener(null);
    ivWechatClickView = null;
    ivAlipayClickView.setOnClickListener(null);
    ivAlipayClickView = null;
    tvServiceAgreementClickView.setOnClickListener(null);
    tvServiceAgreementClickView = null;
    tvPrivatePolicyClickView.setOnClickListener(null);
    tvPrivatePolicyClickView = null;
  }
}
