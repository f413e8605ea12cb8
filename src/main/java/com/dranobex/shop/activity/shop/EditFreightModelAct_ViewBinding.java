/*
 * Binds the five view fields of EditFreightModelAct by resource id and sets them back to null on
 * unbind.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.TitleView;

public class EditFreightModelAct_ViewBinding implements Unbinder {
  private EditFreightModelAct target;

  @UiThread
  public EditFreightModelAct_ViewBinding(EditFreightModelAct target) {
    // Uses the activity's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFreightModelAct_ViewBinding(EditFreightModelAct target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source, and the message names the
    // field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tevName, "field 'tevName'", TextEditViewView.class);
    target.tevFee = Utils.findRequiredViewAsType(source, R.id.tevFee, "field 'tevFee'", TextEditViewView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditFreightModelAct target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.titleView = null;
    target.tevName = null;
    target.tevFee = null;
    target.recyclerView = null;
    target.llBottom = null;
  }
}
