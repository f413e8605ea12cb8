/*
 * Links a PicZoomAct to its layout. tvIndex and viewPager are looked up as required views of their
 * own types, and ivClose forwards debounced clicks to onViewClicked. unbind() nulls the target,
 * both view fields and the close listener. Because the target is cleared first, a second unbind()
 * throws IllegalStateException.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class PicZoomAct_ViewBinding implements Unbinder {
  private PicZoomAct target;

  private View ivCloseView;

  @UiThread
  public PicZoomAct_ViewBinding(PicZoomAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicZoomAct_ViewBinding(final PicZoomAct target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    // A missing view or a wrong type fails here, before any listener is attached.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicZoomAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.viewPager = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
