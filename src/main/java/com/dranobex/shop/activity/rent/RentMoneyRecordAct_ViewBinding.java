/*
 * Binds RentMoneyRecordAct's list and empty view from a root view and clears them in unbind; there
 * are no click bindings.
 */
package com.dranobex.shop.activity.rent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;

public class RentMoneyRecordAct_ViewBinding implements Unbinder {
  private RentMoneyRecordAct target;

  public RentMoneyRecordAct_ViewBinding(RentMoneyRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw when the id is missing or the view is of another type.
   */
  public RentMoneyRecordAct_ViewBinding(RentMoneyRecordAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    RentMoneyRecordAct target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
