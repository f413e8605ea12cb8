/*
 * Connects the activity's two view fields to the views in its layout, and clears them again in
 * unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails at once if an id is missing or the view has another type.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.TitleView;

public class AddKeyWordAct_ViewBinding implements Unbinder {
  private AddKeyWordAct target;

  public AddKeyWordAct_ViewBinding(AddKeyWordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddKeyWordAct_ViewBinding(AddKeyWordAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tevKeyWord = Utils.findRequiredViewAsType(source, R.id.tevKeyWord, "field 'tevKeyWord'", TextEditViewView.class);
  }

  @Override
  public void unbind() {
    AddKeyWordAct target = this.target;
    // The first unbind clears target, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tevKeyWord = null;
  }
}
