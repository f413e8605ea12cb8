/*
 * Connects GoodParameterAct's titleView and recyclerView fields to views found by id in a source
 * view, and clears them again on unbind. The single-argument constructor uses the activity
 * window's decor view as the source.
 */
package com.dranobex.shop.activity.good;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class GoodParameterAct_ViewBinding implements Unbinder {
  private GoodParameterAct target;

  public GoodParameterAct_ViewBinding(GoodParameterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodParameterAct_ViewBinding(GoodParameterAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodParameterAct target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
