/*
 * Connects CompanyAuthenticationAct's view fields to its layout and sends clicks on the submit and
 * open-shop buttons to onViewClicked. unbind undoes all of it. Every lookup is required, so a
 * missing id or a wrong view type fails during binding rather than later. The two clickable views
 * are also kept in their own fields, so unbind can remove their listeners after the activity's
 * fields are nulled.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView3;
import com.dranobex.shop.view.TitleView2;

public class CompanyAuthenticationAct_ViewBinding implements Unbinder {
  private CompanyAuthenticationAct target;

  private View rtvSubmitView;

  private View rtvOpenShopView;

  public CompanyAuthenticationAct_ViewBinding(CompanyAuthenticationAct target) {
    // With no source view given, the activity's decor view is searched, which covers the whole
    // window layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAuthenticationAct_ViewBinding(final CompanyAuthenticationAct target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView2.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rllFront = Utils.findRequiredViewAsType(source, R.id.rllFront, "field 'rllFront'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tevCompanyName = Utils.findRequiredViewAsType(source, R.id.tevCompanyName, "field 'tevCompanyName'", TextEditViewView3.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tevName, "field 'tevName'", TextEditViewView3.class);
    target.tevNo = Utils.findRequiredViewAsType(source, R.id.tevNo, "field 'tevNo'", TextEditViewView3.class);
    target.IVTime = Utils.findRequiredViewAsType(source, R.id.IVTime, "field 'IVTime'", ItemView9.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap on submit triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvOpenShop, "field 'rtvOpenShop' and method 'onViewClicked'");
    target.rtvOpenShop = Utils.castView(view, R.id.rtvOpenShop, "field 'rtvOpenShop'", TextView.class);
    rtvOpenShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAuthenticationAct target = this.target;
    // The first call clears target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.swipeRefreshLayout = null;
    target.rllFront = null;
    target.tv1 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.tevCompanyName = null;
    target.tevName = null;
    target.tevNo = null;
    target.IVTime = null;
    target.tvRefuse = null;
    target.rtvSubmit = null;
    target.rtvOpenShop = null;

    // The anonymous listeners hold the activity through target. They are removed before the view
    // references are dropped.
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    rtvOpenShopView.setOnClickListener(null);
    rtvOpenShopView = null;
  }
}
