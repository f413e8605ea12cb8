/*
 * Connects ShopSetAct's annotated fields to the layout's views by id and sends clicks on five of
 * those views to its onViewClicked; unbind reverses all of it. The one-argument constructor uses
 * the activity's decor view as the search root. Each clickable view is also stored here so unbind
 * can detach its listener.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView1;
import com.flyco.roundview.RoundTextView;

public class ShopSetAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private ShopSetAct target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View itSelectKeyWordView;
  private View ivMapLocationView;
  private View ivLogoView;
  private View tvSavePicView;
  private View rtvSubmitView;

  public ShopSetAct_ViewBinding(ShopSetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSetAct_ViewBinding(final ShopSetAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.IVShopName = Utils.findRequiredViewAsType(source, R.id.IVShopName, "field 'IVShopName'", ItemView9.class);
    View view;
    // Clickable views are looked up once, cast into the field, stored for unbind, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ITSelectKeyWord, "field 'ITSelectKeyWord' and method 'onViewClicked'");
    target.ITSelectKeyWord = Utils.castView(view, R.id.ITSelectKeyWord, "field 'ITSelectKeyWord'", ItemView9.class);
    itSelectKeyWordView = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one it has just handled,
    // then forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevLinkMan = Utils.findRequiredViewAsType(source, R.id.tevLinkMan, "field 'tevLinkMan'", TextEditViewView1.class);
    target.tevPhone = Utils.findRequiredViewAsType(source, R.id.tevPhone, "field 'tevPhone'", TextEditViewView1.class);
    view = Utils.findRequiredView(source, R.id.ivMapLocation, "field 'ivMapLocation' and method 'onViewClicked'");
    target.ivMapLocation = Utils.castView(view, R.id.ivMapLocation, "field 'ivMapLocation'", ItemView9.class);
    ivMapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevDetailAddress = Utils.findRequiredViewAsType(source, R.id.tevDetailAddress, "field 'tevDetailAddress'", TextEditViewView1.class);
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlQRcode = Utils.findRequiredViewAsType(source, R.id.rlQRcode, "field 'rlQRcode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSavePic, "field 'tvSavePic' and method 'onViewClicked'");
    target.tvSavePic = Utils.castView(view, R.id.tvSavePic, "field 'tvSavePic'", TextView.class);
    tvSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", RoundTextView.class);
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopSetAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to the views.
    target.IVShopName = null;
    target.ITSelectKeyWord = null;
    target.tevLinkMan = null;
    target.tevPhone = null;
    target.ivMapLocation = null;
    target.tevDetailAddress = null;
    target.ivLogo = null;
    target.rlQRcode = null;
    target.tvSavePic = null;
    target.ivQRcode = null;
    target.rtvSubmit = null;

    // Listeners are removed before the stored views are released, so none of them still points at
    // the activity.
    itSelectKeyWordView.setOnClickListener(null);
    itSelectKeyWordView = null;
    ivMapLocationView.setOnClickListener(null);
    ivMapLocationView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvSavePicView.setOnClickListener(null);
    tvSavePicView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
