/*
 * Binds the views of the bill-viewing screen into fields of ShopLookBillAct, following the
 * ButterKnife Unbinder contract. The constructor looks up each view by resource id under a root
 * view and writes it straight into the activity's package-visible fields, which is why this class
 * must stay in the activity's package. unbind later nulls those same fields.
 */
package com.dranobex.shop.activity.rent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.ItemView20;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;
import com.flyco.roundview.RoundTextView;

public class ShopLookBillAct_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the binding as cleared.
   */
  private ShopLookBillAct target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public ShopLookBillAct_ViewBinding(ShopLookBillAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopLookBillAct_ViewBinding(ShopLookBillAct target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is absent or the view
    // is not of the given class, rather than leaving the field null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.IVPaydeposit = Utils.findRequiredViewAsType(source, R.id.IVPaydeposit, "field 'IVPaydeposit'", ItemView.class);
    target.IVrent = Utils.findRequiredViewAsType(source, R.id.IVrent, "field 'IVrent'", ItemView.class);
    target.IVrentMinDays = Utils.findRequiredViewAsType(source, R.id.IVrentMinDays, "field 'IVrentMinDays'", ItemView.class);
    target.IVrentDays = Utils.findRequiredViewAsType(source, R.id.IVrentDays, "field 'IVrentDays'", ItemView.class);
    target.IVRentPrice = Utils.findRequiredViewAsType(source, R.id.IVRentPrice, "field 'IVRentPrice'", ItemView20.class);
    target.ITBackMoney = Utils.findRequiredViewAsType(source, R.id.ITBackMoney, "field 'ITBackMoney'", ItemView.class);
    target.IVincome = Utils.findRequiredViewAsType(source, R.id.IVincome, "field 'IVincome'", ItemView.class);
    target.llWithhold = Utils.findRequiredViewAsType(source, R.id.llWithhold, "field 'llWithhold'", LinearLayout.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", RoundTextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopLookBillAct target = this.target;
    // A second unbind call finds target already null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.IVPaydeposit = null;
    target.IVrent = null;
    target.IVrentMinDays = null;
    target.IVrentDays = null;
    target.IVRentPrice = null;
    target.ITBackMoney = null;
    target.IVincome = null;
    target.llWithhold = null;
    target.tvWordCount = null;
    target.rvPicture = null;
  }
}
