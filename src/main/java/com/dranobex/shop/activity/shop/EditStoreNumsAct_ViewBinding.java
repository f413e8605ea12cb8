/*
 * Binds EditStoreNumsAct's title view and list view by id and sets them back to null on unbind.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class EditStoreNumsAct_ViewBinding implements Unbinder {
  private EditStoreNumsAct target;

  @UiThread
  public EditStoreNumsAct_ViewBinding(EditStoreNumsAct target) {
    // Looks the views up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStoreNumsAct_ViewBinding(EditStoreNumsAct target, View source) {
    this.target = target;

    // Throws if either id is not found under source.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditStoreNumsAct target = this.target;
    // Unbinding twice throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
