/*
 * Binds the views of the detail screen layout to fields of ShopRentGoodDetailAct and sends the
 * clicks of nine buttons to its single onViewClicked method. The constructor looks up every view
 * by id under a source view. A missing id or a view of the wrong type fails at once with an
 * exception that names the field. The binding keeps its own reference to each clickable view,
 * because unbind nulls the activity's fields before it detaches the listeners, and one button has
 * no field at all. Bind once, after the layout is inflated, and unbind once, before the activity
 * is discarded.
 */
package com.dranobex.shop.activity.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.PriceView2;
import com.example.base.view.TitleView;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopRentGoodDetailAct_ViewBinding implements Unbinder {
  /**
   * The constructor sets the activity and unbind clears it; unbind treats null as proof that it
   * has already run.
   */
  private ShopRentGoodDetailAct target;
  /**
   * Clickable views are also stored here so unbind can still reach them to remove their listeners
   * after the activity's fields are cleared.
   */
  private View rtvToPayView;
  private View rtvtvRentRecordView;
  private View rtvBillDetailView;
  private View rtvBillmodifyView;
  private View rtvLogisticsView;
  private View rtvSureReceiveView;
  private View rtvSubmitProofView;
  private View rtvAppendProofView;
  /**
   * rtvLinkUser is bound only for its click and has no field in the activity, so this reference is
   * the only way to detach its listener.
   */
  private View rtvLinkUserView;

  /**
   * Searching from the window's decor view covers the whole content tree, but the views exist
   * there only after the activity has set its content view; called earlier, the first required
   * lookup throws.
   */
  public ShopRentGoodDetailAct_ViewBinding(ShopRentGoodDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call onViewClicked on the
   * activity directly, so clicks reach the activity until unbind removes those listeners.
   */
  public ShopRentGoodDetailAct_ViewBinding(final ShopRentGoodDetailAct target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent under source or the view is
    // not the given class, and the description string names the field. A layout change therefore
    // fails at bind time instead of causing a null dereference later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tvStatusStr, "field 'tvStatusStr'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.ivGood, "field 'ivGood'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tvGoodName, "field 'tvGoodName'", TextView.class);
    target.tvAttrs = Utils.findRequiredViewAsType(source, R.id.tvAttrs, "field 'tvAttrs'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tvRent, "field 'tvRent'", PriceView2.class);
    target.rvDetailList1 = Utils.findRequiredViewAsType(source, R.id.rvDetailList1, "field 'rvDetailList1'", RecyclerView.class);
    target.rvDetailList2 = Utils.findRequiredViewAsType(source, R.id.rvDetailList2, "field 'rvDetailList2'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // view is reused for every clickable: looked up, cast into its activity field, kept in this
    // binding, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rtvToPay, "field 'rtvToPay' and method 'onViewClicked'");
    target.rtvToPay = Utils.castView(view, R.id.rtvToPay, "field 'rtvToPay'", RoundTextView.class);
    rtvToPayView = view;
    // All nine buttons share one handler, so onViewClicked must tell them apart by the clicked
    // view's id; the debouncing listener drops rapid repeat taps so one gesture is not handled
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvtvRentRecord, "field 'rtvtvRentRecord' and method 'onViewClicked'");
    target.rtvtvRentRecord = Utils.castView(view, R.id.rtvtvRentRecord, "field 'rtvtvRentRecord'", RoundTextView.class);
    rtvtvRentRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvBillDetail, "field 'rtvBillDetail' and method 'onViewClicked'");
    target.rtvBillDetail = Utils.castView(view, R.id.rtvBillDetail, "field 'rtvBillDetail'", RoundTextView.class);
    rtvBillDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvBillmodify, "field 'rtvBillmodify' and method 'onViewClicked'");
    target.rtvBillmodify = Utils.castView(view, R.id.rtvBillmodify, "field 'rtvBillmodify'", RoundTextView.class);
    rtvBillmodifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvLogistics, "field 'rtvLogistics' and method 'onViewClicked'");
    target.rtvLogistics = Utils.castView(view, R.id.rtvLogistics, "field 'rtvLogistics'", RoundTextView.class);
    rtvLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvSureReceive, "field 'rtvSureReceive' and method 'onViewClicked'");
    target.rtvSureReceive = Utils.castView(view, R.id.rtvSureReceive, "field 'rtvSureReceive'", RoundTextView.class);
    rtvSureReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvSubmitProof, "field 'rtvSubmitProof' and method 'onViewClicked'");
    target.rtvSubmitProof = Utils.castView(view, R.id.rtvSubmitProof, "field 'rtvSubmitProof'", RoundTextView.class);
    rtvSubmitProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvAppendProof, "field 'rtvAppendProof' and method 'onViewClicked'");
    target.rtvAppendProof = Utils.castView(view, R.id.rtvAppendProof, "field 'rtvAppendProof'", RoundTextView.class);
    rtvAppendProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no field to cast into here, so only the plain lookup is used, and the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.rtvLinkUser, "method 'onViewClicked'");
    rtvLinkUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopRentGoodDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call is refused even if this one
    // fails partway through.
    this.target = null;

    target.titleView = null;
    target.tvStatusStr = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivGood = null;
    target.tvGoodName = null;
    target.tvAttrs = null;
    target.tv_num = null;
    target.tvRent = null;
    target.rvDetailList1 = null;
    target.rvDetailList2 = null;
    target.smartRefreshLayout = null;
    target.llBottom = null;
    target.rtvToPay = null;
    target.rtvtvRentRecord = null;
    target.rtvBillDetail = null;
    target.rtvBillmodify = null;
    target.rtvLogistics = null;
    target.rtvSureReceive = null;
    target.rtvSubmitProof = null;
    target.rtvAppendProof = null;

    // Listeners come off the stored views, including rtvLinkUser, which the field-clearing above
    // could not reach.
    rtvToPayView.setOnClickListener(null);
    rtvToPayView = null;
    rtvtvRentRecordView.setOnClickListener(null);
    rtvtvRentRecordView = null;
    rtvBillDetailView.setOnClickListener(null);
    rtvBillDetailView = null;
    rtvBillmodifyView.setOnClickListener(null);
    rtvBillmodifyView = null;
    rtvLogisticsView.setOnClickListener(null);
    rtvLogisticsView = null;
    rtvSureReceiveView.setOnClickListener(null);
    rtvSureReceiveView = null;
    rtvSubmitProofView.setOnClickListener(null);
    rtvSubmitProofView = null;
    rtvAppendProofView.setOnClickListener(null);
    rtvAppendProofView = null;
    rtvLinkUserView.setOnClickListener(null);
    rtvLinkUserView = null;
  }
}
