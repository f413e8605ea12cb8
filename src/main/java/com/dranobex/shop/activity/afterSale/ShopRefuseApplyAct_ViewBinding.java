/*
 * Connects ShopRefuseApplyAct's annotated fields to views found under a root view. Clicks on the
 * reason row, the submit button and the back button are each routed to onViewClicked, which
 * switches on the view id. unbind clears the fields and detaches the listeners; calling it a
 * second time throws.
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
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;

public class ShopRefuseApplyAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings cleared.
   */
  private ShopRefuseApplyAct target;

  private View view7f090031;

  private View view7f0902cc;

  private View view7f090294;

  public ShopRefuseApplyAct_ViewBinding(ShopRefuseApplyAct target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShopRefuseApplyAct_ViewBinding(final ShopRefuseApplyAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, so layout and
    // fields must match.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rvStatus, "field 'rvStatus'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.IVRefuseReason, "field 'IVRefuseReason' and method 'onViewClicked'");
    target.IVRefuseReason = Utils.castView(view, R.id.IVRefuseReason, "field 'IVRefuseReason'", ItemView.class);
    view7f090031 = view;
    // DebouncingOnClickListener ignores a click arriving right after another one, which guards
    // against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, so only its view is kept, for detaching its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rtvBack, "method 'onViewClicked'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopRefuseApplyAct target = this.target;
    // A second unbind fails here instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvStatus = null;
    target.IVRefuseReason = null;
    target.edtRemark = null;
    target.tvWordCount = null;
    target.rvPicture = null;
    target.rtvSubmit = null;

    // Listeners are removed so the views no longer reference the activity.
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
  }
}
