/*
 * Butter Knife binding for the address form. It assigns the two text editors, the region row and
 * the detail editor to the activity's fields, and routes clicks on the region row and the submit
 * button to onViewClicked. The two clicked views are kept so unbind can detach their listeners.
 */
package com.dranobex.shop.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.ItemView;

public class ShopEditAddressAct_ViewBinding implements Unbinder {
  private ShopEditAddressAct target;

  private View IVAddressView;

  private View tvSubmitView;

  public ShopEditAddressAct_ViewBinding(ShopEditAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopEditAddressAct_ViewBinding(final ShopEditAddressAct target, View source) {
    this.target = target;

    target.TEVName = Utils.findRequiredViewAsType(source, R.id.TEVName, "field 'TEVName'", TextEditViewView.class);
    target.TEVPhone = Utils.findRequiredViewAsType(source, R.id.TEVPhone, "field 'TEVPhone'", TextEditViewView.class);
    View view;
    // The region row is both a field and a click target, so it is found once as a plain View, cast
    // for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.IVAddress, "field 'IVAddress' and method 'onViewClicked'");
    target.IVAddress = Utils.castView(view, R.id.IVAddress, "field 'IVAddress'", ItemView.class);
    IVAddressView = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so one
    // quick double tap cannot open the map or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TEVDetailAddress = Utils.findRequiredViewAsType(source, R.id.TEVDetailAddress, "field 'TEVDetailAddress'", TextEditViewView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopEditAddressAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TEVName = null;
    target.TEVPhone = null;
    target.IVAddress = null;
    target.TEVDetailAddress = null;

    // Listeners are removed so these views no longer call into the released activity.
    IVAddressView.setOnClickListener(null);
    IVAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
