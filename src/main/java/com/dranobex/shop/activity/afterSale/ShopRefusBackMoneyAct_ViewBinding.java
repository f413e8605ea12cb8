/*
 * Connects ShopRefusBackMoneyAct's bound fields to views found by id under a source view, and
 * sends clicks on the refusal-reason item, the submit button and the back button to onViewClicked.
 * The views that get listeners are kept so unbind can detach them. unbind also nulls the
 * activity's fields and may run only once.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;

public class ShopRefusBackMoneyAct_ViewBinding implements Unbinder {
  private ShopRefusBackMoneyAct target;

  private View iVRefuseReasonView;
  private View rtvSubmitView;
  private View rtvBackView;

  @UiThread
  public ShopRefusBackMoneyAct_ViewBinding(ShopRefusBackMoneyAct target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRefusBackMoneyAct_ViewBinding(final ShopRefusBackMoneyAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rvStatus, "field 'rvStatus'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.IVRefuseReason, "field 'IVRefuseReason' and method 'onViewClicked'");
    target.IVRefuseReason = Utils.castView(view, R.id.IVRefuseReason, "field 'IVRefuseReason'", ItemView.class);
    iVRefuseReasonView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run, so a
    // rapid double tap gives one onViewClicked call.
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
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, only the click binding, so it is looked up by id and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rtvBack, "method 'onViewClicked'");
    rtvBackView = view;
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
    ShopRefusBackMoneyAct target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvStatus = null;
    target.IVRefuseReason = null;
    target.edtRemark = null;
    target.tvWordCount = null;
    target.rvPicture = null;
    target.rtvSubmit = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // callbacks, which capture target.
    iVRefuseReasonView.setOnClickListener(null);
    iVRefuseReasonView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    rtvBackView.setOnClickListener(null);
    rtvBackView = null;
  }
}
