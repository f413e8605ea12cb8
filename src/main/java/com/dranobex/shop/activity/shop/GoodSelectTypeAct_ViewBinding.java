/*
 * Finds GoodSelectTypeAct's recycler view, empty view and its two text views by id under a root
 * view and stores them in the activity's fields; unbind sets them back to null. The
 * single-argument constructor starts the lookup at the window's decor view, and a required view
 * that is missing fails the lookup.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;

public class GoodSelectTypeAct_ViewBinding implements Unbinder {
  private GoodSelectTypeAct target;

  public GoodSelectTypeAct_ViewBinding(GoodSelectTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodSelectTypeAct_ViewBinding(GoodSelectTypeAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.tvSelectStr = Utils.findRequiredViewAsType(source, R.id.tvSelectStr, "field 'tvSelectStr'", TextView.class);
    target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tvSelectName, "field 'tvSelectName'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodSelectTypeAct target = this.target;
    // Guards against a second unbind, since the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.tvSelectStr = null;
    target.tvSelectName = null;
  }
}
