/*
 * Connects an OpenShopAct to its views. The constructor finds each required view under a root view
 * and stores it in the matching field. Clicks on the address item, the logo image and the submit
 * button are routed to onViewClicked. unbind() clears every field and detaches those three
 * listeners; a second call throws because target is already null.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView1;
import com.example.base.view.TitleView;
import com.flyco.roundview.RoundTextView;

public class OpenShopAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private OpenShopAct target;

  /**
   * The three View fields exist only so unbind() can remove the listeners set on them.
   */
  private View view7f090021;

  private View view7f090176;

  private View view7f0902cc;

  @UiThread
  public OpenShopAct_ViewBinding(OpenShopAct target) {
    // Searches the whole window from the decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenShopAct_ViewBinding(final OpenShopAct target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tevShopnName = Utils.findRequiredViewAsType(source, R.id.tevShopnName, "field 'tevShopnName'", TextEditViewView1.class);
    target.tevLinkMan = Utils.findRequiredViewAsType(source, R.id.tevLinkMan, "field 'tevLinkMan'", TextEditViewView1.class);
    target.tevPhone = Utils.findRequiredViewAsType(source, R.id.tevPhone, "field 'tevPhone'", TextEditViewView1.class);
    // Looked up untyped once so the same View is cast into the field, kept for unbind(), and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.IVAddress, "field 'IVAddress' and method 'onViewClicked'");
    target.IVAddress = Utils.castView(view, R.id.IVAddress, "field 'IVAddress'", ItemView9.class);
    view7f090021 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a double
    // tap submits or opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.TEVDetailAddress = Utils.findRequiredViewAsType(source, R.id.TEVDetailAddress, "field 'TEVDetailAddress'", TextEditViewView1.class);
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", RoundTextView.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenShopAct target = this.target;
    // A repeated unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tevShopnName = null;
    target.tevLinkMan = null;
    target.tevPhone = null;
    target.IVAddress = null;
    target.TEVDetailAddress = null;
    target.ivLogo = null;
    target.rtvSubmit = null;

    // The listeners captured target, so removing them stops the views from keeping the activity
    // reachable.
    view7f090021.setOnClickListener(null);
    view7f090021 = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
  }
}
