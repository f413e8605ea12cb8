/*
 * Binds ShopVideoListAct's title bar, refresh layout, grid and empty view to views found by id
 * under a root view, and nulls them on unbind so the activity no longer refers to them.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopVideoListAct_ViewBinding implements Unbinder {
  private ShopVideoListAct target;

  /**
   * This form searches from the activity's decor view, so it must run after the content view is
   * set.
   */
  @UiThread
  public ShopVideoListAct_ViewBinding(ShopVideoListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVideoListAct_ViewBinding(ShopVideoListAct target, View source) {
    this.target = target;

    // Each view is required: an absent id or a wrong view class throws, with the quoted field name
    // in the message, instead of leaving the field null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopVideoListAct target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
