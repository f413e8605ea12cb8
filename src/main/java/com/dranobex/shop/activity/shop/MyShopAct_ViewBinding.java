/*
 * Connects a MyShopAct to its layout. The two-argument constructor looks up each required view by
 * resource id under a root view and stores it in the activity's matching field. It also gives
 * three text views click listeners that forward to the activity's onViewClicked. unbind() reverses
 * this by clearing every field and detaching those three listeners, and it works only once: a
 * second call finds target already null and throws. The constructor must have run before unbind(),
 * because unbind() uses the three stored click views without a null check.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.wsj.library.AndRatingBar;

public class MyShopAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private MyShopAct target;

  /**
   * Kept only so unbind() can remove the click listener set on it; this one holds the distance
   * view.
   */
  private View view7f0902a0;

  /**
   * Holds the attention view so its click listener can be removed in unbind().
   */
  private View view7f090293;

  /**
   * Holds the link view so its click listener can be removed in unbind().
   */
  private View view7f0902ae;

  @UiThread
  public MyShopAct_ViewBinding(MyShopAct target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window when this runs; a missing required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopAct_ViewBinding(final MyShopAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.llBody, "field 'llBody'", LinearLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.ivShopLogo, "field 'ivShopLogo'", ImageView.class);
    target.rtvType = Utils.findRequiredViewAsType(source, R.id.rtvType, "field 'rtvType'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    // Looked up untyped first so the same View can be cast into the field, kept for unbind(), and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rtvDistance, "field 'rtvDistance' and method 'onViewClicked'");
    target.rtvDistance = Utils.castView(view, R.id.rtvDistance, "field 'rtvDistance'", TextView.class);
    view7f0902a0 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three click views share one handler; the activity tells them apart by the view
        // passed in.
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtvAttentionShop, "field 'rtvAttentionShop' and method 'onViewClicked'");
    target.rtvAttentionShop = Utils.castView(view, R.id.rtvAttentionShop, "field 'rtvAttentionShop'", TextView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvLinkShop, "field 'rtvLinkShop' and method 'onViewClicked'");
    target.rtvLinkShop = Utils.castView(view, R.id.rtvLinkShop, "field 'rtvLinkShop'", TextView.class);
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.andRatingBar = Utils.findRequiredViewAsType(source, R.id.andRatingBar, "field 'andRatingBar'", AndRatingBar.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tvAttentionNum, "field 'tvAttentionNum'", TextView.class);
    target.rtvShopComment = Utils.findRequiredViewAsType(source, R.id.rtvShopComment, "field 'rtvShopComment'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.llrecommend = Utils.findRequiredViewAsType(source, R.id.llrecommend, "field 'llrecommend'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopAct target = this.target;
    // A second unbind() finds target already null and fails loudly here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding itself stops referencing the activity.
    this.target = null;

    // Nulling the fields lets the old view tree be collected even while the activity object is
    // still reachable.
    target.titleView = null;
    target.llBody = null;
    target.ivShopLogo = null;
    target.rtvType = null;
    target.tvShopName = null;
    target.rtvDistance = null;
    target.tvAddress = null;
    target.rtvAttentionShop = null;
    target.rtvLinkShop = null;
    target.andRatingBar = null;
    target.tvOrderAmount = null;
    target.tvAttentionNum = null;
    target.rtvShopComment = null;
    target.magicIndicator = null;
    target.smartRefreshLayout = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.llrecommend = null;
    target.rvRecommend = null;
    target.emptyView = null;
    target.rvType = null;

    // The anonymous listeners captured target, so removing them breaks the link from each view
    // back to the activity.
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
  }
}
