/*
 * Connects GoodTypeAct's six view fields to views found by id in a source view. Clicks on ivTop
 * are routed to the activity's onViewClicked through ButterKnife's DebouncingOnClickListener.
 * unbind nulls the fields, detaches that listener and forgets the target, so a second call throws.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodTypeAct_ViewBinding implements Unbinder {
  private GoodTypeAct target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View ivTopView;

  public GoodTypeAct_ViewBinding(GoodTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodTypeAct_ViewBinding(final GoodTypeAct target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // findRequiredView throws if the id is absent, and castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodTypeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvMenu = null;
    target.smartRefreshLayout = null;
    target.scrollView = null;
    target.ivTop = null;
    target.recyclerView = null;

    // The listener captures target, so clearing it stops the view from referencing the activity.
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
