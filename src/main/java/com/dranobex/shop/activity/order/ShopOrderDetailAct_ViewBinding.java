/*
 * Fills the view fields of a ShopOrderDetailAct from its layout and sends taps on the seven
 * order-action buttons to the activity's single onViewClicked, which tells them apart by id. Each
 * action button is both a field and a click source, so it is looked up once, cast to TextView and
 * also remembered in a private reference. unbind nulls every field it set on the activity and
 * detaches every listener it attached, and a second unbind throws.
 */
package com.dranobex.shop.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class ShopOrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ShopOrderDetailAct target;
  /**
   * These private references let unbind remove click listeners without reading the activity's
   * fields, which it has already nulled by then.
   */
  private View rtvEditAddressView;
  private View rtvEditBackAddressView;
  private View rtvEditFreightView;
  private View rtvEditRentView;
  private View rtvEditDepositView;
  private View rtvLookContractView;
  private View rtvSureReceiveView;

  public ShopOrderDetailAct_ViewBinding(ShopOrderDetailAct target) {
    // The one-argument form searches from the window's decor view, so it only finds the views once
    // the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrderDetailAct_ViewBinding(final ShopOrderDetailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException built from the description string
    // when the id is missing from the layout or has another type, so the layout and the activity
    // fields must change together.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.rvGood = Utils.findRequiredViewAsType(source, R.id.rvGood, "field 'rvGood'", RecyclerView.class);
    target.rvDetailList = Utils.findRequiredViewAsType(source, R.id.rvDetailList, "field 'rvDetailList'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // One local view variable is reused for each clickable view in turn, and each one is copied
    // into its own reference before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.rtvEditAddress, "field 'rtvEditAddress' and method 'onViewClicked'");
    target.rtvEditAddress = Utils.castView(view, R.id.rtvEditAddress, "field 'rtvEditAddress'", TextView.class);
    rtvEditAddressView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished a
    // previous debounced click, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvEditBackAddress, "field 'rtvEditBackAddress' and method 'onViewClicked'");
    target.rtvEditBackAddress = Utils.castView(view, R.id.rtvEditBackAddress, "field 'rtvEditBackAddress'", TextView.class);
    rtvEditBackAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvEditFreight, "field 'rtvEditFreight' and method 'onViewClicked'");
    target.rtvEditFreight = Utils.castView(view, R.id.rtvEditFreight, "field 'rtvEditFreight'", TextView.class);
    rtvEditFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvEditRent, "field 'rtvEditRent' and method 'onViewClicked'");
    target.rtvEditRent = Utils.castView(view, R.id.rtvEditRent, "field 'rtvEditRent'", TextView.class);
    rtvEditRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvEditDeposit, "field 'rtvEditDeposit' and method 'onViewClicked'");
    target.rtvEditDeposit = Utils.castView(view, R.id.rtvEditDeposit, "field 'rtvEditDeposit'", TextView.class);
    rtvEditDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvLookContract, "field 'rtvLookContract' and method 'onViewClicked'");
    target.rtvLookContract = Utils.castView(view, R.id.rtvLookContract, "field 'rtvLookContract'", TextView.class);
    rtvLookContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvSureReceive, "field 'rtvSureReceive' and method 'onViewClicked'");
    target.rtvSureReceive = Utils.castView(view, R.id.rtvSureReceive, "field 'rtvSureReceive'", TextView.class);
    rtvSureReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopOrderDetailAct target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still reads these fields sees null rather than views of a
    // torn-down layout.
    target.titleView = null;
    target.tvStatusStr = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvGood = null;
    target.rvDetailList = null;
    target.llBottom = null;
    target.rtvEditAddress = null;
    target.rtvEditBackAddress = null;
    target.rtvEditFreight = null;
    target.rtvEditRent = null;
    target.rtvEditDeposit = null;
    target.rtvLookContract = null;
    target.rtvSureReceive = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which capture
    // the activity.
    rtvEditAddressView.setOnClickListener(null);
    rtvEditAddressView = null;
    rtvEditBackAddressView.setOnClickListener(null);
    rtvEditBackAddressView = null;
    rtvEditFreightView.setOnClickListener(null);
    rtvEditFreightView = null;
    rtvEditRentView.setOnClickListener(null);
    rtvEditRentView = null;
    rtvEditDepositView.setOnClickListener(null);
    rtvEditDepositView = null;
    rtvLookContractView.setOnClickListener(null);
    rtvLookContractView = null;
    rtvSureReceiveView.setOnClickListener(null);
    rtvSureReceiveView = null;
  }
}
