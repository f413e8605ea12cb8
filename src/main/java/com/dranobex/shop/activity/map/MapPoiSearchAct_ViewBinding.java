/*
 * Connects a MapPoiSearchAct to its layout. It stores the title, search box, list and empty view
 * in the activity's fields. Debounced clicks on the search button are sent to onViewClicked.
 * unbind clears the fields and the listener, and a second call throws.
 */
package com.dranobex.shop.activity.map;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;

public class MapPoiSearchAct_ViewBinding implements Unbinder {
  private MapPoiSearchAct target;
  /**
   * The search button has no activity field, so this reference is what lets unbind remove its
   * listener.
   */
  private View rtvSearchView;

  public MapPoiSearchAct_ViewBinding(MapPoiSearchAct target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MapPoiSearchAct_ViewBinding(final MapPoiSearchAct target, View source) {
    this.target = target;

    // Required lookups throw on a missing id or a wrong class, so a layout mismatch fails at bind
    // time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    View view;
    // The description names only the method, because the button is bound for its click and not
    // stored in a field.
    view = Utils.findRequiredView(source, R.id.rtvSearch, "method 'onViewClicked'");
    rtvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapPoiSearchAct target = this.target;
    // The first unbind clears target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edtSearch = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Detaching the listener drops its reference to the activity.
    rtvSearchView.setOnClickListener(null);
    rtvSearchView = null;
  }
}
