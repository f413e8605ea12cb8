/*
 * Binds the four view fields of AppH5Act to their layout views by ID and nulls them again on
 * unbind. Every lookup is required, so a missing view or a wrong type fails during binding.
 */
package com.dranobex.shop.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.NumberProgressBar;
import com.example.base.view.TitleView;

public class AppH5Act_ViewBinding implements Unbinder {
  private AppH5Act target;

  public AppH5Act_ViewBinding(AppH5Act target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AppH5Act_ViewBinding(AppH5Act target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NumberProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    AppH5Act target = this.target;
    // unbind() works once. A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.progressBar = null;
    target.webView = null;
    target.emptyView = null;
  }
}
