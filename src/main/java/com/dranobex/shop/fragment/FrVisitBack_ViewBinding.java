/*
 * Binds a FrVisitBack's four text fields and its map-button click handler to views found under a
 * given root view, and undoes all of it in unbind. The constructor does every lookup and wires the
 * listener, and unbind clears those same references and the listener once, throwing if it is
 * called a second time.
 */
package com.dranobex.shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class FrVisitBack_ViewBinding implements Unbinder {
  private FrVisitBack target;

  /**
   * Held so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f090184;

  public FrVisitBack_ViewBinding(final FrVisitBack target, View source) {
    this.target = target;

    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvShopMsg = Utils.findRequiredViewAsType(source, R.id.tvShopMsg, "field 'tvShopMsg'", TextView.class);
    // findRequiredView throws when the id is absent, and the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivToMap, "method 'onViewClicked'");
    view7f090184 = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FrVisitBack target = this.target;
    // The first unbind sets target to null, so any later call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvShopMsg = null;

    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
