/*
 * Connects a SearchResultAct2 to its layout. The list, refresh layout and empty view go straight
 * into the activity's fields. The back icon, the search button and the three tabs tv1 to tv3 all
 * send debounced clicks to the single onViewClicked, which must tell them apart by view id. Four
 * of the clickable views are also stored as typed fields. unbind nulls every field, detaches every
 * listener and throws if it is called again.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultAct2_ViewBinding implements Unbinder {
  private SearchResultAct2 target;
  /**
   * These five fields hold the clickable views so that unbind can detach their listeners. The back
   * icon has no activity field, so this is its only reference.
   */
  private View ivLeftReturnView;
  private View rtvSearchView;
  private View tv1View;
  private View tv2View;
  private View tv3View;

  public SearchResultAct2_ViewBinding(SearchResultAct2 target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultAct2_ViewBinding(final SearchResultAct2 target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view has the wrong class, rather than
    // leaving a null field to fail later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeftReturn, "method 'onViewClicked'");
    ivLeftReturnView = view;
    // Rapid repeat taps are collapsed into one, so onViewClicked does not run twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view that is both a field and a click source is found only once. castView then checks its
    // type before it is stored in the field. The description string names both uses so that a
    // failure message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.rtvSearch, "field 'rtvSearch' and method 'onViewClicked'");
    target.rtvSearch = Utils.castView(view, R.id.rtvSearch, "field 'rtvSearch'", TextView.class);
    rtvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tabs share the same handler, so onViewClicked must branch on the view id to know
    // which tab was tapped.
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
  }

  @Override
  public void unbind() {
    SearchResultAct2 target = this.target;
    // target is cleared before any field, so a second unbind throws instead of running on an
    // activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.rtvSearch = null;
    target.tv2 = null;
    target.tv3 = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it alive.
    ivLeftReturnView.setOnClickListener(null);
    ivLeftReturnView = null;
    rtvSearchView.setOnClickListener(null);
    rtvSearchView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
