/*
 * Connects PersonIdentificationAct's eleven view fields to a view tree and routes clicks on four
 * views, namely submit, title_back, rllFront and rllReverse, to its single onViewClicked, which
 * branches on the view id. Each clickable view is also kept in a field here so unbind can detach
 * its listener; unbind may run only once and throws on a second call.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TitleView2;

public class PersonIdentificationAct_ViewBinding implements Unbinder {
  private PersonIdentificationAct target;

  private View rtvSubmitView;

  private View titleBackView;

  private View rllFrontView;

  private View rllReverseView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public PersonIdentificationAct_ViewBinding(PersonIdentificationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonIdentificationAct_ViewBinding(final PersonIdentificationAct target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the quoted field or
    // method name, so the layout must contain all fourteen ids used here.
    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView2.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_idcard_no = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'tv_idcard_no'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    // rtvSubmit is both a field and a click source, so it is looked up once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    // ButterKnife's debouncing listener drops further clicks until the next main-loop pass, so a
    // double tap does not open the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_back, rllFront and rllReverse are bound for clicks only; the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rllFront, "method 'onViewClicked'");
    rllFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rllReverse, "method 'onViewClicked'");
    rllReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonIdentificationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tv_name = null;
    target.tv_idcard_no = null;
    target.tvRefuse = null;
    target.rtvSubmit = null;

    // Clearing each listener drops the anonymous listener, and with it the reference to the
    // activity captured in target.
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rllFrontView.setOnClickListener(null);
    rllFrontView = null;
    rllReverseView.setOnClickListener(null);
    rllReverseView = null;
  }
}
