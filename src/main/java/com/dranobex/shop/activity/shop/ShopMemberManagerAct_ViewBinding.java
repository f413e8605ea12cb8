/*
 * Connects ShopMemberManagerAct's annotated fields to their views by id, and sends clicks on the
 * deposit and pay buttons to onViewClicked. Each lookup is required and checked against the
 * field's type. unbind nulls those fields and removes the two click listeners. A binding object
 * can be unbound only once.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.PriceView2;
import com.example.base.view.TitleView;

public class ShopMemberManagerAct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as cleared.
   */
  private ShopMemberManagerAct target;

  private View rtvCancelCashDepositView;

  private View rtvSubmitView;

  public ShopMemberManagerAct_ViewBinding(ShopMemberManagerAct target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopMemberManagerAct_ViewBinding(final ShopMemberManagerAct target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.ivShopLogo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llCashDeposit = Utils.findRequiredViewAsType(source, R.id.llCashDeposit, "field 'llCashDeposit'", LinearLayout.class);
    target.tvCashDepositOK = Utils.findRequiredViewAsType(source, R.id.tvCashDepositOK, "field 'tvCashDepositOK'", TextView.class);
    // The clickable view is kept in a field so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.rtvCancelCashDeposit, "field 'rtvCancelCashDeposit' and method 'onViewClicked'");
    target.rtvCancelCashDeposit = Utils.castView(view, R.id.rtvCancelCashDeposit, "field 'rtvCancelCashDeposit'", TextView.class);
    rtvCancelCashDepositView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCashDepositTitle = Utils.findRequiredViewAsType(source, R.id.tvCashDepositTitle, "field 'tvCashDepositTitle'", TextView.class);
    target.llCashDepositTitle = Utils.findRequiredViewAsType(source, R.id.llCashDepositTitle, "field 'llCashDepositTitle'", LinearLayout.class);
    target.tvCashDeposit = Utils.findRequiredViewAsType(source, R.id.tvCashDeposit, "field 'tvCashDeposit'", PriceView2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rvPayType, "field 'rvPayType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopMemberManagerAct target = this.target;
    // A second unbind fails here, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.titleView = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvStatus = null;
    target.llCashDeposit = null;
    target.tvCashDepositOK = null;
    target.rtvCancelCashDeposit = null;
    target.tvCashDepositTitle = null;
    target.llCashDepositTitle = null;
    target.tvCashDeposit = null;
    target.recyclerView = null;
    target.rvPayType = null;
    target.rtvSubmit = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // the anonymous listener.
    rtvCancelCashDepositView.setOnClickListener(null);
    rtvCancelCashDepositView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
