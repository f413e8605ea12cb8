/*
 * Binds EditTypeAct's title view and name input by id and releases them on unbind.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.ClearEditText;
import com.example.base.view.TitleView;

public class EditTypeAct_ViewBinding implements Unbinder {
  private EditTypeAct target;

  @UiThread
  public EditTypeAct_ViewBinding(EditTypeAct target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTypeAct_ViewBinding(EditTypeAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    EditTypeAct target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edtName = null;
  }
}
