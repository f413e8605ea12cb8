/*
 * Binds LogisticsInfoAct's five view fields from a root view and routes taps on the copy button to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener, and
 * throws if called a second time.
 */
package com.dranobex.shop.activity.rent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;

public class LogisticsInfoAct_ViewBinding implements Unbinder {
  private LogisticsInfoAct target;

  private View rtvCopyNoView;

  /**
   * Searches the activity's decor view, so the content view must be set first.
   */
  public LogisticsInfoAct_ViewBinding(LogisticsInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInfoAct_ViewBinding(final LogisticsInfoAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvkd_no = Utils.findRequiredViewAsType(source, R.id.tvkd_no, "field 'tvkd_no'", TextView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    View view;
    // The copy button has no activity field; its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.rtvCopyNo, "method 'onViewClicked'");
    rtvCopyNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvkd_no = null;
    target.rvAddress = null;
    target.recyclerView = null;
    target.emptyView = null;

    rtvCopyNoView.setOnClickListener(null);
    rtvCopyNoView = null;
  }
}
