/*
 * Butter Knife binding for the return-address form, using the same view ids as the
 * delivery-address form since both share one layout. It fills the activity's four view fields and
 * sends clicks on the region row and the submit button to onViewClicked. Both clicked views are
 * kept so unbind can clear their listeners.
 */
package com.dranobex.shop.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.ItemView;

public class ShopEditBackAddressAct_ViewBinding implements Unbinder {
  private ShopEditBackAddressAct target;

  private View IVAddressView;

  private View tvSubmitView;

  public ShopEditBackAddressAct_ViewBinding(ShopEditBackAddressAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopEditBackAddressAct_ViewBinding(final ShopEditBackAddressAct target, View source) {
    this.target = target;

    target.TEVName = Utils.findRequiredViewAsType(source, R.id.TEVName, "field 'TEVName'", TextEditViewView.class);
    target.TEVPhone = Utils.findRequiredViewAsType(source, R.id.TEVPhone, "field 'TEVPhone'", TextEditViewView.class);
    View view;
    // The region row is found once as a View because it is both a field and a click target. The
    // cast fills the field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.IVAddress, "field 'IVAddress' and method 'onViewClicked'");
    target.IVAddress = Utils.castView(view, R.id.IVAddress, "field 'IVAddress'", ItemView.class);
    IVAddressView = view;
    // The debouncing listener drops further taps until the current one has been handled, so a fast
    // double tap cannot start two map searches or two submits.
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
    ShopEditBackAddressAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TEVName = null;
    target.TEVPhone = null;
    target.IVAddress = null;
    target.TEVDetailAddress = null;

    IVAddressView.setOnClickListener(null);
    IVAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
