/*
 * Connects MineFr to its inflated layout. The constructor looks up views by id, stores four of
 * them in the fragment's fields, and attaches click listeners that forward to
 * MineFr.onViewClicked; unbind reverses all of it. Twelve views get listeners, and iv_qr_code is
 * the only one that is both a field and clickable. The View fields exist so unbind can reach the
 * same views again to detach their listeners.
 */
package com.dranobex.shop.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class MineFr_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it marks the binding as cleared.
   */
  private MineFr target;

  private View qrCodeView;
  private View shopView;
  private View shopSetView;
  private View couponView;
  private View memberView;
  private View evaluateView;
  private View shopFriendView;
  private View freightView;
  private View accountSafeView;
  private View changeAccountView;
  private View exitsView;
  private View privatePolicyView;

  /**
   * Each required lookup throws if the id is missing from source, using the description string in
   * its message. A layout that lacks any of these views therefore fails here rather than at a
   * later click.
   */
  public MineFr_ViewBinding(final MineFr target, View source) {
    this.target = target;

    View view;
    target.ivShopHead = Utils.findRequiredViewAsType(source, R.id.ivShopHead, "field 'ivShopHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both as the typed field and as
    // the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'onViewClicked'");
    target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    qrCodeView = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, so a double
    // tap does not open the same screen twice. doClick gets the tapped view, and onViewClicked
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining entries are click targets only; MineFr has no field for them.
    view = Utils.findRequiredView(source, R.id.IVshop, "method 'onViewClicked'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVshopSet, "method 'onViewClicked'");
    shopSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVcoupon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVmember, "method 'onViewClicked'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVevaluate, "method 'onViewClicked'");
    evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVshopFriend, "method 'onViewClicked'");
    shopFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVfreight, "method 'onViewClicked'");
    freightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVaccountSafe, "method 'onViewClicked'");
    accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVchangeAccount, "method 'onViewClicked'");
    changeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVexits, "method 'onViewClicked'");
    exitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivatePolicy, "method 'onViewClicked'");
    privatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and cleared before anything else, so a second unbind call hits the null
    // check and throws instead of touching the views twice.
    MineFr target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null again, as they were before binding.
    target.ivShopHead = null;
    target.tvName = null;
    target.tv_id = null;
    target.iv_qr_code = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer hold on to it after unbinding.
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    shopSetView.setOnClickListener(null);
    shopSetView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    shopFriendView.setOnClickListener(null);
    shopFriendView = null;
    freightView.setOnClickListener(null);
    freightView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    changeAccountView.setOnClickListener(null);
    changeAccountView = null;
    exitsView.setOnClickListener(null);
    exitsView = null;
    privatePolicyView.setOnClickListener(null);
    privatePolicyView = null;
  }
}
