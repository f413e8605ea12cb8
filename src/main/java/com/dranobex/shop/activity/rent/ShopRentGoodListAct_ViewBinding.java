/*
 * Binds the five views of the rental order list layout to ShopRentGoodListAct fields by id, under
 * the window's decor view or a given source view. Each lookup throws and names the field if the id
 * is missing or the view has a different type, and unbind nulls those fields. There are no click
 * bindings, so nothing else needs detaching.
 */
package com.dranobex.shop.activity.rent;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopRentGoodListAct_ViewBinding implements Unbinder {
  private ShopRentGoodListAct target;
  public ShopRentGoodListAct_ViewBinding(ShopRentGoodListAct target) {
    // Searching the decor view works only after the activity has set its content view; earlier,
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ShopRentGoodListAct_ViewBinding(ShopRentGoodListAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, because target is cleared before the
    // fields are.
    ShopRentGoodListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.magicIndicator = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
