/*
 * Binds VideoShowAct's player field and its close icon. The constructor finds the JzvdStd by id
 * and sets a debounced click listener on ivClose that calls onViewClicked; unbind nulls the player
 * field and detaches the listener.
 */
package com.dranobex.shop.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.dranobex.shop.R;

public class VideoShowAct_ViewBinding implements Unbinder {
  private VideoShowAct target;

  /**
   * Held so unbind can remove the listener from this view.
   */
  private View ivCloseView;

  @UiThread
  public VideoShowAct_ViewBinding(VideoShowAct target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoShowAct_ViewBinding(final VideoShowAct target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JzvdStd.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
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
    VideoShowAct target = this.target;
    // The target is cleared next, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
