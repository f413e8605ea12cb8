/*
 * Binds ShopEditUploadVideoAct's annotated fields to views found by id in a source view, and sends
 * clicks on the goods row, cover image and submit button to its onViewClicked. The clickable views
 * are kept in private fields so unbind can detach their listeners. unbind also nulls the target's
 * view fields, and calling it a second time throws.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextEditViewView1;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;

public class ShopEditUploadVideoAct_ViewBinding implements Unbinder {
  private ShopEditUploadVideoAct target;

  private View iVLinkGoodView;

  private View ivVideoCoverView;

  private View btSubmitView;

  public ShopEditUploadVideoAct_ViewBinding(ShopEditUploadVideoAct target) {
    // Binds against the window's decor view, so the layout must already be set; otherwise
    // findRequiredView throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  public ShopEditUploadVideoAct_ViewBinding(final ShopEditUploadVideoAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.IVLinkGood, "field 'IVLinkGood' and method 'onViewClicked'");
    target.IVLinkGood = Utils.castView(view, R.id.IVLinkGood, "field 'IVLinkGood'", ItemView.class);
    iVLinkGoodView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevGoodTitle = Utils.findRequiredViewAsType(source, R.id.tevGoodTitle, "field 'tevGoodTitle'", TextEditViewView1.class);
    view = Utils.findRequiredView(source, R.id.ivVideoCover, "field 'ivVideoCover' and method 'onViewClicked'");
    target.ivVideoCover = Utils.castView(view, R.id.ivVideoCover, "field 'ivVideoCover'", ImageView.class);
    ivVideoCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopEditUploadVideoAct target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.IVLinkGood = null;
    target.tevGoodTitle = null;
    target.ivVideoCover = null;
    target.tv_progress = null;
    target.btSubmit = null;

    // Detaching the listeners stops these views from still reaching the activity through
    // onViewClicked.
    iVLinkGoodView.setOnClickListener(null);
    iVLinkGoodView = null;
    ivVideoCoverView.setOnClickListener(null);
    ivVideoCoverView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
