/*
 * Connects a SearchTypeAct to its layout. It stores the search box and the list in the activity's
 * fields and sends debounced clicks on the back icon to onViewClicked. unbind clears the fields
 * and the listener and throws on a second call.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class SearchTypeAct_ViewBinding implements Unbinder {
  private SearchTypeAct target;
  /**
   * The back icon has no activity field, so it is kept here only so that unbind can remove its
   * click listener.
   */
  private View ivLeftReturnView;

  public SearchTypeAct_ViewBinding(SearchTypeAct target) {
    // Searches the window's decor view, so the activity must have set its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTypeAct_ViewBinding(final SearchTypeAct target, View source) {
    this.target = target;

    // Throws if either id is missing or has another type, so a layout mismatch shows up at bind
    // time.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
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
  public void unbind() {
    SearchTypeAct target = this.target;
    // A repeated unbind throws because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.recyclerView = null;

    ivLeftReturnView.setOnClickListener(null);
    ivLeftReturnView = null;
  }
}
