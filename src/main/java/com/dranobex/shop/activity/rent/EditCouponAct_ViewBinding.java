/*
 * Wires up EditCouponAct's views and clicks. The constructor looks up each field by id under the
 * given root view and assigns it to the activity. The two date labels and the submit button get
 * debouncing click listeners that all call onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may run only once.
 */
package com.dranobex.shop.activity.rent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.TitleView;

public class EditCouponAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private EditCouponAct target;

  /**
   * The clickable views are held so unbind can detach their listeners later.
   */
  private View tvStartTimeView;

  private View tvTimeEndView;

  private View rtvSubmitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public EditCouponAct_ViewBinding(EditCouponAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCouponAct_ViewBinding(final EditCouponAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch surfaces at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.TEVName = Utils.findRequiredViewAsType(source, R.id.TEVName, "field 'TEVName'", TextEditViewView.class);
    target.TEVderate = Utils.findRequiredViewAsType(source, R.id.TEVderate, "field 'TEVderate'", TextEditViewView.class);
    target.TEVcondition = Utils.findRequiredViewAsType(source, R.id.TEVcondition, "field 'TEVcondition'", TextEditViewView.class);
    target.TEVAmount = Utils.findRequiredViewAsType(source, R.id.TEVAmount, "field 'TEVAmount'", TextEditViewView.class);
    View view;
    // Each date label is looked up once and stored both in the activity field and here. It then
    // gets a listener that suppresses rapid repeat taps before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeEnd, "field 'tvTimeEnd' and method 'onViewClicked'");
    target.tvTimeEnd = Utils.castView(view, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    tvTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtDays = Utils.findRequiredViewAsType(source, R.id.edtDays, "field 'edtDays'", EditText.class);
    target.edtHours = Utils.findRequiredViewAsType(source, R.id.edtHours, "field 'edtHours'", EditText.class);
    // The submit button is looked up only for its click; no activity field holds it.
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
    EditCouponAct target = this.target;
    // A second unbind throws rather than silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.TEVName = null;
    target.TEVderate = null;
    target.TEVcondition = null;
    target.TEVAmount = null;
    target.tvStartTime = null;
    target.tvTimeEnd = null;
    target.edtDays = null;
    target.edtHours = null;

    // Listeners are removed as well, so later taps no longer reach the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvTimeEndView.setOnClickListener(null);
    tvTimeEndView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
