/*
 * Connects a ShopTypeGoodAct to its layout. It finds the title, refresh layout, grid and empty
 * view under the root and stores them in the activity's fields. This screen has no click bindings,
 * so unbind only nulls those fields and refuses to run twice.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopTypeGoodAct_ViewBinding implements Unbinder {
  /**
   * target is the only state kept here. Being null means the binding has already been cleared.
   */
  private ShopTypeGoodAct target;
  public ShopTypeGoodAct_ViewBinding(ShopTypeGoodAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopTypeGoodAct_ViewBinding(ShopTypeGoodAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the type differs, so a layout change
    // fails here rather than later in the activity.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ShopTypeGoodAct target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
