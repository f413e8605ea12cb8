/*
 * Links GoodTypeFiltrateAct's Butter Knife fields to the views in its layout and sends clicks on
 * ivUpDown and the three sort tabs to onViewClicked. The one-argument constructor searches the
 * activity's decor view; the two-argument one looks up each id in the given root. The four
 * clickable views are also kept here so that unbind can remove their listeners. unbind clears
 * every bound field on the activity and works once per binding.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodTypeFiltrateAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as cleared.
   */
  private GoodTypeFiltrateAct target;

  private View ivUpDownView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  @UiThread
  public GoodTypeFiltrateAct_ViewBinding(GoodTypeFiltrateAct target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodTypeFiltrateAct_ViewBinding(final GoodTypeFiltrateAct target, View source) {
    this.target = target;

    View view;
    // Butter Knife's Utils throws an IllegalStateException naming the quoted field if the id is
    // missing or the view is of another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivUpDown, "field 'ivUpDown' and method 'onViewClicked'");
    target.ivUpDown = Utils.castView(view, R.id.ivUpDown, "field 'ivUpDown'", ImageView.class);
    ivUpDownView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so one double
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three sort tabs share the same handler; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    GoodTypeFiltrateAct target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.magicIndicator = null;
    target.ivUpDown = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.smartRefreshLayout = null;
    target.rvShop = null;
    target.emptyView = null;

    // Removing the listeners drops their reference to the activity through the listener.
    ivUpDownView.setOnClickListener(null);
    ivUpDownView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
