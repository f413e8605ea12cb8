/*
 * Binds a WorkBenchFr's two RecyclerView fields and four clickable views from its root view, and
 * sends every click to the single onViewClicked(v) method. The constructor looks up and wires the
 * views. The four view fields keep the clickable views so that unbind can detach their listeners
 * and drop the references.
 */
package com.dranobex.shop.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class WorkBenchFr_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so a second unbind fails fast.
   */
  private WorkBenchFr target;

  private View view7f090438;

  private View view7f09044b;

  private View view7f09043c;

  private View view7f090434;

  public WorkBenchFr_ViewBinding(final WorkBenchFr target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView; the
    // string names the field in that error.
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
    target.rv_rent = Utils.findRequiredViewAsType(source, R.id.rv_rent, "field 'rv_rent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_issue_good, "method 'onViewClicked'");
    view7f090438 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession. Passing the view
    // lets onViewClicked tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent_good_manager, "method 'onViewClicked'");
    view7f09044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_good_manager, "method 'onViewClicked'");
    view7f09043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_type, "method 'onViewClicked'");
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkBenchFr target = this.target;
    // A repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order = null;
    target.rv_rent = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    view7f090438.setOnClickListener(null);
    view7f090438 = null;
    view7f09044b.setOnClickListener(null);
    view7f09044b = null;
    view7f09043c.setOnClickListener(null);
    view7f09043c = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
  }
}
