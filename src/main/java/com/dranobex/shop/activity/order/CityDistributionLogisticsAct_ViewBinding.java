/*
 * Connects CityDistributionLogisticsAct to its layout: the constructor looks up each view by id,
 * stores it in the matching activity field and routes rtv_cancel clicks to onViewClicked, while
 * unbind reverses all of this. The one-argument constructor searches the activity's decor view, so
 * the content layout has to be set before binding or the required lookups fail.
 */
package com.dranobex.shop.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.ItemView;

public class CityDistributionLogisticsAct_ViewBinding implements Unbinder {
  private CityDistributionLogisticsAct target;

  /**
   * Kept apart from target.rtv_cancel so that unbind can still remove the listener after the
   * activity field has been cleared.
   */
  private View rtvCancelView;

  @UiThread
  public CityDistributionLogisticsAct_ViewBinding(CityDistributionLogisticsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityDistributionLogisticsAct_ViewBinding(final CityDistributionLogisticsAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.IV_send_name = Utils.findRequiredViewAsType(source, R.id.IV_send_name, "field 'IV_send_name'", ItemView.class);
    target.IV_send_phone = Utils.findRequiredViewAsType(source, R.id.IV_send_phone, "field 'IV_send_phone'", ItemView.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.tv_receive_name = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tv_receive_name'", ItemView.class);
    target.tv_receive_phone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tv_receive_phone'", ItemView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_cancel, "field 'rtv_cancel' and method 'onViewClicked'");
    target.rtv_cancel = Utils.castView(view, R.id.rtv_cancel, "field 'rtv_cancel'", TextView.class);
    rtvCancelView = view;
    // The debouncing listener filters rapid repeated taps, which reduces duplicate cancel
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDistributionLogisticsAct target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IV_send_name = null;
    target.IV_send_phone = null;
    target.tv_send_address = null;
    target.tv_receive_name = null;
    target.tv_receive_phone = null;
    target.tv_receive_address = null;
    target.recyclerView = null;
    target.rtv_cancel = null;

    // Removing the listener drops the inner class's reference to target, so the activity can be
    // released.
    rtvCancelView.setOnClickListener(null);
    rtvCancelView = null;
  }
}
