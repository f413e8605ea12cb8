/*
 * Connects TallRecordAct's refresh layout, list, empty view and bottom bar fields to views under a
 * root view. The message button's clicks are sent to onViewClicked through a debouncing listener.
 * unbind nulls the fields, detaches that listener and throws if called twice.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TallRecordAct_ViewBinding implements Unbinder {
  private TallRecordAct target;

  private View view7f0902b4;

  public TallRecordAct_ViewBinding(TallRecordAct target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TallRecordAct_ViewBinding(final TallRecordAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has a different type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // The message button is bound only for its click, so its view is kept solely for unbinding.
    view = Utils.findRequiredView(source, R.id.rtvMessage, "method 'onViewClicked'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TallRecordAct target = this.target;
    // Clearing target first makes a repeat unbind fail instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.llBottom = null;

    // Detaching the listener drops the reference it holds to the activity.
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
