/*
 * Binds ShopAfterSaleDetailAct's views for ButterKnife. The constructor looks up each required
 * view by id in the given root, failing if one is missing or of the wrong type. It also wires the
 * tvTallRecord click to onViewClicked. unbind reverses this, clearing the fields and the listener
 * so the binding stops referencing the activity.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class ShopAfterSaleDetailAct_ViewBinding implements Unbinder {
  private ShopAfterSaleDetailAct target;
  private View tvTallRecordView;

  public ShopAfterSaleDetailAct_ViewBinding(ShopAfterSaleDetailAct target) {
    // The one-argument form binds against the activity's decor view, so the layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopAfterSaleDetailAct_ViewBinding(final ShopAfterSaleDetailAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tvStatusTitle, "field 'tvStatusTitle'", TextView.class);
    target.tvStatusMsg = Utils.findRequiredViewAsType(source, R.id.tvStatusMsg, "field 'tvStatusMsg'", TextView.class);
    target.rvTip = Utils.findRequiredViewAsType(source, R.id.rvTip, "field 'rvTip'", RecyclerView.class);
    target.rvGood = Utils.findRequiredViewAsType(source, R.id.rvGood, "field 'rvGood'", RecyclerView.class);
    target.rvDetailList = Utils.findRequiredViewAsType(source, R.id.rvDetailList, "field 'rvDetailList'", RecyclerView.class);
    target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tvLeaveMsg, "field 'tvLeaveMsg'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    target.rvButton = Utils.findRequiredViewAsType(source, R.id.rvButton, "field 'rvButton'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTallRecord, "method 'onViewClicked'");
    tvTallRecordView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one press opens the record
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAfterSaleDetailAct target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvStatusTitle = null;
    target.tvStatusMsg = null;
    target.rvTip = null;
    target.rvGood = null;
    target.rvDetailList = null;
    target.tvLeaveMsg = null;
    target.rvPicture = null;
    target.rvButton = null;

    // The click listener captures target, so it is removed along with the fields. The view is kept
    // in a field only so this removal is possible.
    tvTallRecordView.setOnClickListener(null);
    tvTallRecordView = null;
  }
}
