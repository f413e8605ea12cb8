/*
 * Links SendGoodAct's tab strip and pager fields to views found under a root view, and clears them
 * on unbind; a missing or mistyped view makes the lookup fail.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SendGoodAct_ViewBinding implements Unbinder {
  private SendGoodAct target;

  public SendGoodAct_ViewBinding(SendGoodAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendGoodAct_ViewBinding(SendGoodAct target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SendGoodAct target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
