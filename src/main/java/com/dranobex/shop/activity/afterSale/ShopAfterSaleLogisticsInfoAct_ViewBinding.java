/*
 * Wires a ShopAfterSaleLogisticsInfoAct to its layout: five views are looked up and stored in its
 * fields, and the copy-number button gets a debounced click listener that forwards to
 * onViewClicked. The button is kept here so unbind can detach its listener after nulling the
 * fields. A second unbind throws because the target is already null.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;

public class ShopAfterSaleLogisticsInfoAct_ViewBinding implements Unbinder {
  private ShopAfterSaleLogisticsInfoAct target;

  /**
   * Held so unbind can remove the click listener; the activity has no field for this button.
   */
  private View rtvCopyNoView;

  public ShopAfterSaleLogisticsInfoAct_ViewBinding(ShopAfterSaleLogisticsInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAfterSaleLogisticsInfoAct_ViewBinding(final ShopAfterSaleLogisticsInfoAct target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    target.tvkd_no = Utils.findRequiredViewAsType(source, R.id.tvkd_no, "field 'tvkd_no'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    // Looked up as a plain View because only its click is needed; a missing id fails here with a
    // message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.rtvCopyNo, "method 'onViewClicked'");
    rtvCopyNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAfterSaleLogisticsInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvAddress = null;
    target.tvkd_no = null;
    target.recyclerView = null;
    target.emptyView = null;

    rtvCopyNoView.setOnClickListener(null);
    rtvCopyNoView = null;
  }
}
