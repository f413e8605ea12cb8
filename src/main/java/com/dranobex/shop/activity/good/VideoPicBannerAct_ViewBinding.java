/*
 * Connects a VideoPicBannerAct to its layout. It stores the banner list and the counter label in
 * the activity's fields, and unbind nulls them once.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class VideoPicBannerAct_ViewBinding implements Unbinder {
  private VideoPicBannerAct target;
  public VideoPicBannerAct_ViewBinding(VideoPicBannerAct target) {
    // Binds against the window's decor view, which requires the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPicBannerAct_ViewBinding(VideoPicBannerAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPicBannerAct target = this.target;
    // target is cleared before any field, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvIndex = null;
  }
}
