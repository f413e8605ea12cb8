/*
 * Connects AddMessageAct's annotated fields and submit click to views found under a root view, and
 * later clears those references. Lookups fail fast when a view is missing or of the wrong type.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class AddMessageAct_ViewBinding implements Unbinder {
  private AddMessageAct target;

  private View rtvSubmitView;

  public AddMessageAct_ViewBinding(AddMessageAct target) {
    // The window's decor view is used as the root, so every view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddMessageAct_ViewBinding(final AddMessageAct target, View source) {
    this.target = target;

    View view;
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    // The submit view is kept so unbind can detach its listener; the debouncing listener forwards
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "method 'onViewClicked'");
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMessageAct target = this.target;
    // Unbind clears the target reference first, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRemark = null;
    target.tvWordCount = null;
    target.rvPicture = null;

    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
