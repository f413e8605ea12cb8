/*
 * Looks up the title bar, tab indicator and pager in a view tree and assigns them to the matching
 * fields of a ShopAfterSaleListAct, then clears those fields again on unbind. A binding is single
 * use: after unbind its target is null, so a second unbind throws.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopAfterSaleListAct_ViewBinding implements Unbinder {
  private ShopAfterSaleListAct target;

  /**
   * Uses the activity's window decor view as the root, so each id must exist somewhere in the
   * window's view tree.
   */
  public ShopAfterSaleListAct_ViewBinding(ShopAfterSaleListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAfterSaleListAct_ViewBinding(ShopAfterSaleListAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopAfterSaleListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
