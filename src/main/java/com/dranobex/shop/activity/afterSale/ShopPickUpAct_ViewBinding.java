/*
 * Connects a ShopPickUpAct to its layout. The constructor finds the title, name, address and code
 * views under the given root and stores them in the activity's fields. It also sends clicks on the
 * submit button to onViewClicked through a debouncing listener. unbind clears both of these and
 * can run only once.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class ShopPickUpAct_ViewBinding implements Unbinder {
  private ShopPickUpAct target;
  /**
   * The submit button has no field on the activity, so it is kept here so that unbind can remove
   * its listener.
   */
  private View rtvSubmitView;

  public ShopPickUpAct_ViewBinding(ShopPickUpAct target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopPickUpAct_ViewBinding(final ShopPickUpAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, so a layout mismatch fails here at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    View view;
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
    ShopPickUpAct target = this.target;
    // The first unbind clears target, so any later unbind call throws instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvName = null;
    target.tvAddress = null;
    target.edtCode = null;

    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
