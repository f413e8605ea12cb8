/*
 * Connects LogisticsCompanyAct to its layout by finding the search box, list and empty view by id
 * and routing taps on ivLeftReturn to onViewClicked. unbind clears those fields and the listener,
 * and it may run only once.
 */
package com.dranobex.shop.activity.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;

public class LogisticsCompanyAct_ViewBinding implements Unbinder {
  private LogisticsCompanyAct target;

  /**
   * Only the back button's view is kept, because it is the only view given a listener that unbind
   * must remove.
   */
  private View ivLeftReturnView;

  @UiThread
  public LogisticsCompanyAct_ViewBinding(LogisticsCompanyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsCompanyAct_ViewBinding(final LogisticsCompanyAct target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    // ivLeftReturn has no activity field, so it is looked up only to attach the click handler;
    // binding fails if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.ivLeftReturn, "method 'onViewClicked'");
    ivLeftReturnView = view;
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
    LogisticsCompanyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.recyclerView = null;
    target.emptyView = null;

    ivLeftReturnView.setOnClickListener(null);
    ivLeftReturnView = null;
  }
}
