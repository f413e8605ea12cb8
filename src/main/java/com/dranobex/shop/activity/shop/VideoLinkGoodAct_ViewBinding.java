/*
 * Finds smartRefreshLayout, recyclerView and emptyView by id in the given view, or in the
 * activity's decor view, and stores them in VideoLinkGoodAct's fields. unbind clears all three
 * fields, and calling it a second time throws IllegalStateException.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoLinkGoodAct_ViewBinding implements Unbinder {
  private VideoLinkGoodAct target;

  public VideoLinkGoodAct_ViewBinding(VideoLinkGoodAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoLinkGoodAct_ViewBinding(VideoLinkGoodAct target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    VideoLinkGoodAct target = this.target;
    // target is nulled on the first unbind, so a second call reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
