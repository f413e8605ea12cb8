/*
 * Links a PicZoomAct2 to its layout. imageView is looked up as a required ImageView, and ivClose
 * gets a debouncing click listener that forwards to onViewClicked. ivCloseView is kept so that
 * unbind() can remove that listener. unbind() nulls the target first, so a second call throws.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class PicZoomAct2_ViewBinding implements Unbinder {
  private PicZoomAct2 target;

  private View ivCloseView;

  @UiThread
  public PicZoomAct2_ViewBinding(PicZoomAct2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicZoomAct2_ViewBinding(final PicZoomAct2 target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener ignores a click that comes before the next frame after another
    // click, so a double tap does not call onViewClicked twice.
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
    PicZoomAct2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Removing the listener drops its reference to the target activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
