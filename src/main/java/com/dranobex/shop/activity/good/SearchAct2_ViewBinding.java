/*
 * Connects SearchAct2's view fields and click handler to the views of its layout, and undoes that
 * link. The constructor looks up each view by id and assigns it to the matching field. It then
 * attaches debounced click listeners to ivLeftReturn and ivClearHistory that both forward to
 * onViewClicked. unbind may run only once: it nulls the fields, removes the two listeners and
 * drops the target.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.flowlayout.TagFlowLayout;

public class SearchAct2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private SearchAct2 target;

  /**
   * Kept so unbind can detach the ivLeftReturn listener.
   */
  private View view7f090175;

  /**
   * Kept so unbind can detach the ivClearHistory listener.
   */
  private View view7f09016a;

  public SearchAct2_ViewBinding(SearchAct2 target) {
    // Uses the activity window's decor view as the root, so lookups cover the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAct2_ViewBinding(final SearchAct2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rlStatusBar, "field 'rlStatusBar'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.llHistorySearch, "field 'llHistorySearch'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.llHotSearch, "field 'llHotSearch'", LinearLayout.class);
    target.flowLayout2 = Utils.findRequiredViewAsType(source, R.id.flowLayout2, "field 'flowLayout2'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeftReturn, "method 'onViewClicked'");
    view7f090175 = view;
    // Debounced so a rapid second tap is dropped before reaching onViewClicked, which switches on
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearHistory, "method 'onViewClicked'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAct2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStatusBar = null;
    target.edtSearch = null;
    target.llHistorySearch = null;
    target.flowLayout = null;
    target.llHotSearch = null;
    target.flowLayout2 = null;

    // Listeners are removed so the views no longer reach back to the target after unbinding.
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
