/*
 * Attaches four required views from a root view to the matching fields of a LinkGoodAct, and
 * clears them again on unbind. Each lookup fails at once if its id is missing or the view has
 * another type. unbind() nulls the stored target before anything else, so it works only once and a
 * second call throws IllegalStateException.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;

public class LinkGoodAct_ViewBinding implements Unbinder {
  private LinkGoodAct target;

  @UiThread
  public LinkGoodAct_ViewBinding(LinkGoodAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkGoodAct_ViewBinding(LinkGoodAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkGoodAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.checkbox = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
