/*
 * Connects HomeFr's fields to the views of its layout and clears them again. The constructor looks
 * up each required view, fills the single-view fields, attaches debouncing click listeners to the
 * seven clickable ids and builds the three view lists. unbind nulls every field, detaches the
 * listeners and may run only once. The six pending tiles are found twice, as click views and as
 * wait_order members, so both refer to the same view objects.
 */
package com.dranobex.shop.fragment.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextView3;
import com.example.base.view.PriceView;
import com.example.base.view.TextView1;
import com.example.base.view.TextView2;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HomeFr's views and view lists (in the @BindViews id order, which dealData indexes) and
 * routes the six pending tiles and the withdraw button to onViewClicked.
 */
public class HomeFr_ViewBinding implements Unbinder {
  /**
   * The first six ids match wait_order in the same order, and the seventh is the withdraw button;
   * the array length also sizes clickViews.
   */
  private static final int[] CLICK_IDS = {R.id.tv3_order_waiting_receipt, R.id.tv3_order_waiting_shipment,
      R.id.tv3_rent_returning, R.id.tv3_rent_waiting_settlement, R.id.tv3_refund_wait_after,
      R.id.tv3_refund_after, R.id.rtv_withdraw};

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFr target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  public HomeFr_ViewBinding(final HomeFr target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change that drops an id fails here rather than later; the quoted text names the field in
    // that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.pvMoney = Utils.findRequiredViewAsType(source, R.id.pvMoney, "field 'pvMoney'", PriceView.class);
    target.tv_total_order = Utils.findRequiredViewAsType(source, R.id.tv_total_order, "field 'tv_total_order'", TextView.class);
    target.pv_order_amount = Utils.findRequiredViewAsType(source, R.id.pv_order_amount, "field 'pv_order_amount'", PriceView.class);
    target.pv_order_total_amount = Utils.findRequiredViewAsType(source, R.id.pv_order_total_amount, "field 'pv_order_total_amount'", PriceView.class);
    target.pvWithdraw = Utils.findRequiredViewAsType(source, R.id.pvWithdraw, "field 'pvWithdraw'", PriceView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The debouncing listener drops rapid repeat taps, so one tap yields one onViewClicked call.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // Stored in CLICK_IDS order so unbind detaches exactly these views.
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on so onViewClicked can tell the seven apart by id.
          target.onViewClicked(p0);
        }
      });
    }
    // Every view is required, so listFilteringNull never drops one and the list always has six
    // entries, index 0 being tv3_order_waiting_receipt.
    target.wait_order = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv3_order_waiting_receipt, "field 'wait_order'", TextView3.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_order_waiting_shipment, "field 'wait_order'", TextView3.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_rent_returning, "field 'wait_order'", TextView3.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_rent_waiting_settlement, "field 'wait_order'", TextView3.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_refund_wait_after, "field 'wait_order'", TextView3.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_refund_after, "field 'wait_order'", TextView3.class));
    // Always eight entries in this order, e.g. index 5 is tv_today_visitors_number, so reordering
    // these lines changes which view dealData fills.
    target.order_statistics = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv3_today_order_number, "field 'order_statistics'", TextView1.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_today_returned_number, "field 'order_statistics'", TextView1.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_order_total, "field 'order_statistics'", TextView1.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_yesterday_order_number, "field 'order_statistics'", TextView1.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_yesterday_return_number, "field 'order_statistics'", TextView1.class),
        Utils.findRequiredViewAsType(source, R.id.tv_today_visitors_number, "field 'order_statistics'", TextView1.class),
        Utils.findRequiredViewAsType(source, R.id.tv_yesterday_visitors_number, "field 'order_statistics'", TextView1.class),
        Utils.findRequiredViewAsType(source, R.id.tv_store_attention_number, "field 'order_statistics'", TextView1.class));
    // Four entries, from tv3_today_order_amount at index 0 to tv3_order_amount_total at index 3.
    target.order_statistics_amount = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv3_today_order_amount, "field 'order_statistics_amount'", TextView2.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_yesterday_order_amount, "field 'order_statistics_amount'", TextView2.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_order_amount, "field 'order_statistics_amount'", TextView2.class),
        Utils.findRequiredViewAsType(source, R.id.tv3_order_amount_total, "field 'order_statistics_amount'", TextView2.class));
  }

  @Override
  public void unbind() {
    HomeFr target = this.target;
    // A second unbind() fails loudly rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above catches any later call.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.titleView = null;
    target.pvMoney = null;
    target.wait_order = null;
    target.order_statistics = null;
    target.order_statistics_amount = null;
    target.tv_total_order = null;
    target.pv_order_amount = null;
    target.pv_order_total_amount = null;
    target.pvWithdraw = null;
    target.smartRefreshLayout = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Removing each listener drops its reference to target, so the views no longer hold the
      // fragment.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
