/*
 * Binds ShopTypeManagerAct's title bar, list and empty view fields to views found by id under a
 * root view, and clears them again on unbind.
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

public class ShopTypeManagerAct_ViewBinding implements Unbinder {
  private ShopTypeManagerAct target;

  /**
   * Searches from the activity window's decor view, so the content view must already be set.
   */
  @UiThread
  public ShopTypeManagerAct_ViewBinding(ShopTypeManagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTypeManagerAct_ViewBinding(ShopTypeManagerAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws instead of leaving
    // the field null.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTypeManagerAct target = this.target;
    // The target is cleared before the fields, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
