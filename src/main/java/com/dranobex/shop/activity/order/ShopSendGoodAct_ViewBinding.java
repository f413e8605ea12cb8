/*
 * Binds a ShopSendGoodAct to its layout: it assigns the address, logistics and shipping-info views
 * to the activity's fields and hooks six clickable views to the activity's single onViewClicked.
 * Plain fields are looked up by type in one pass; clickable views are fetched raw, cast when the
 * activity also keeps them as a field, and stored privately for unbind. unbind clears all
 * twenty-one fields it set, then detaches and forgets the six listeners, and it refuses to run
 * twice.
 */
package com.dranobex.shop.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextEditViewView;
import com.dranobex.shop.view.TextEditViewView9;
import com.example.base.view.ItemView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopSendGoodAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on the first unbind, after which further unbind calls throw.
   */
  private ShopSendGoodAct target;
  /**
   * One reference per clickable view, needed because unbind must reach ivScan, which has no
   * activity field, and because the activity's own fields are cleared before the listeners are
   * removed.
   */
  private View tvCopyAddressView;
  private View rtvSubmitView;
  private View IVAddressView;
  private View ITExpressCompanyView;
  private View ivScanView;
  private View tv_delivery_companyView;

  public ShopSendGoodAct_ViewBinding(ShopSendGoodAct target) {
    // Searching from the decor view means the activity's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSendGoodAct_ViewBinding(final ShopSendGoodAct target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description when the id is absent or the
    // view has the wrong class, so a layout change shows up at bind time rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.edtExpressNo = Utils.findRequiredViewAsType(source, R.id.edtExpressNo, "field 'edtExpressNo'", EditText.class);
    target.TEVName = Utils.findRequiredViewAsType(source, R.id.TEVName, "field 'TEVName'", TextEditViewView.class);
    target.TEVPhone = Utils.findRequiredViewAsType(source, R.id.TEVPhone, "field 'TEVPhone'", TextEditViewView.class);
    target.TEVDetailAddress = Utils.findRequiredViewAsType(source, R.id.TEVDetailAddress, "field 'TEVDetailAddress'", TextEditViewView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.llLogisc = Utils.findRequiredViewAsType(source, R.id.llLogisc, "field 'llLogisc'", LinearLayout.class);
    target.rlRightNull = Utils.findRequiredViewAsType(source, R.id.rlRightNull, "field 'rlRightNull'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvStr = Utils.findRequiredViewAsType(source, R.id.tvStr, "field 'tvStr'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // tev_weight is the only field typed TextEditViewView9, unlike the other tev_ fields, so the
    // layout must declare that class for this id or binding fails.
    target.tev_weight = Utils.findRequiredViewAsType(source, R.id.tev_weight, "field 'tev_weight'", TextEditViewView9.class);
    target.tev_sign_info = Utils.findRequiredViewAsType(source, R.id.tev_sign_info, "field 'tev_sign_info'", TextEditViewView.class);
    target.ll_Shipping_info = Utils.findRequiredViewAsType(source, R.id.ll_Shipping_info, "field 'll_Shipping_info'", LinearLayout.class);
    target.tev_delivery_info = Utils.findRequiredViewAsType(source, R.id.tev_delivery_info, "field 'tev_delivery_info'", TextEditViewView.class);
    // From here each clickable view is fetched once, optionally cast into its activity field,
    // remembered, and given a listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.tvCopyAddress, "field 'tvCopyAddress' and method 'onViewClicked'");
    target.tvCopyAddress = Utils.castView(view, R.id.tvCopyAddress, "field 'tvCopyAddress'", TextView.class);
    tvCopyAddressView = view;
    // Every listener forwards to the same onViewClicked, which must branch on the view's id; the
    // debouncing base class drops a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IVAddress, "field 'IVAddress' and method 'onViewClicked'");
    target.IVAddress = Utils.castView(view, R.id.IVAddress, "field 'IVAddress'", ItemView.class);
    IVAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ITExpressCompany, "field 'ITExpressCompany' and method 'onViewClicked'");
    target.ITExpressCompany = Utils.castView(view, R.id.ITExpressCompany, "field 'ITExpressCompany'", ItemView.class);
    ITExpressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivScan is bound for clicks only, so the activity gets no field for it and only this
    // reference reaches it in unbind.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_company, "field 'tv_delivery_company' and method 'onViewClicked'");
    target.tv_delivery_company = Utils.castView(view, R.id.tv_delivery_company, "field 'tv_delivery_company'", TextView.class);
    tv_delivery_companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopSendGoodAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clearing order differs from the lookup order and does not matter, since the assignments
    // are independent; what matters is that every field bound above is cleared here.
    target.tvName = null;
    target.tvAddress = null;
    target.ITExpressCompany = null;
    target.edtExpressNo = null;
    target.TEVName = null;
    target.TEVPhone = null;
    target.IVAddress = null;
    target.TEVDetailAddress = null;
    target.rtvSubmit = null;
    target.llAddress = null;
    target.llLogisc = null;
    target.rlRightNull = null;
    target.tvTips = null;
    target.tv_delivery_company = null;
    target.tvStr = null;
    target.magicIndicator = null;
    target.tev_weight = null;
    target.tev_sign_info = null;
    target.ll_Shipping_info = null;
    target.tev_delivery_info = null;
    target.tvCopyAddress = null;

    // Listeners are removed and the references dropped, so the views no longer keep handlers that
    // capture the activity.
    tvCopyAddressView.setOnClickListener(null);
    tvCopyAddressView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    IVAddressView.setOnClickListener(null);
    IVAddressView = null;
    ITExpressCompanyView.setOnClickListener(null);
    ITExpressCompanyView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tv_delivery_companyView.setOnClickListener(null);
    tv_delivery_companyView = null;
  }
}
