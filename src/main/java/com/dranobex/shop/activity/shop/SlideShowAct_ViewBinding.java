/*
 * Finds titleView and recyclerView by id in the given view, or in the activity's decor view, and
 * stores them in SlideShowAct's fields. unbind clears both fields and throws IllegalStateException
 * if it is called a second time.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class SlideShowAct_ViewBinding implements Unbinder {
  private SlideShowAct target;

  public SlideShowAct_ViewBinding(SlideShowAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SlideShowAct_ViewBinding(SlideShowAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SlideShowAct target = this.target;
    // target is set to null on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
