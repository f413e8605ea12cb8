/*
 * Binds GoodManagerAct's seven view fields and its three clickable views to the layout, and
 * releases them again on unbind. The one-argument constructor searches the activity's window decor
 * view. The two-argument form fills each field with findRequiredViewAsType and routes clicks on
 * ivLeftReturn, tvSearch and rtvSubmit to onViewClicked. unbind clears the fields and detaches the
 * listeners, and may run only once.
 */
package com.dranobex.shop.activity.good;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodManagerAct_ViewBinding implements Unbinder {
  private GoodManagerAct target;

  /**
   * Kept so that unbind can remove the click listener from this view; the same holds for the two
   * view fields below.
   */
  private View ivLeftReturnView;

  private View tvSearchView;

  private View rtvSubmitView;

  public GoodManagerAct_ViewBinding(GoodManagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodManagerAct_ViewBinding(final GoodManagerAct target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.ivLeftReturn, "method 'onViewClicked'");
    ivLeftReturnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    GoodManagerAct target = this.target;
    // Throws on a second call rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.llSearch = null;
    target.edtSearch = null;
    target.magicIndicator = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Removing the listeners drops their references to the activity, and nulling the fields drops
    // the references to the views.
    ivLeftReturnView.setOnClickListener(null);
    ivLeftReturnView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
