/*
 * Looks up FreightModelListAct's refresh layout, recycler view and empty view by id under a root
 * view and assigns them to the activity's fields; unbind sets them back to null. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set or
 * the required lookups fail.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreightModelListAct_ViewBinding implements Unbinder {
  private FreightModelListAct target;

  public FreightModelListAct_ViewBinding(FreightModelListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreightModelListAct_ViewBinding(FreightModelListAct target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FreightModelListAct target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
