/*
 * Connects SetStepPriceAct to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and wires the add button to onViewClicked through a
 * debouncing click listener. unbind reverses all of it.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class SetStepPriceAct_ViewBinding implements Unbinder {
  private SetStepPriceAct target;

  private View viewRtvAdd;

  /**
   * Without an explicit root view, lookups search from the activity window's decor view.
   */
  public SetStepPriceAct_ViewBinding(SetStepPriceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetStepPriceAct_ViewBinding(final SetStepPriceAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.edtEndTime = Utils.findRequiredViewAsType(source, R.id.edtEndTime, "field 'edtEndTime'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edtPrice, "field 'edtPrice'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.edtPriceBottom = Utils.findRequiredViewAsType(source, R.id.edtPriceBottom, "field 'edtPriceBottom'", EditText.class);
    View view;
    // The add button is kept in viewRtvAdd so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.rtvAdd, "method 'onViewClicked'");
    viewRtvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetStepPriceAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edtEndTime = null;
    target.edtPrice = null;
    target.recyclerView = null;
    target.tvStartTime = null;
    target.edtPriceBottom = null;

    viewRtvAdd.setOnClickListener(null);
    viewRtvAdd = null;
  }
}
