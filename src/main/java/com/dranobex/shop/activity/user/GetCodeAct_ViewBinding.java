/*
 * Connects GetCodeAct's title, phone text, code field, get-code text and submit button to its
 * layout. Taps on tvGetCode and btSubmit both go to onViewClicked, which chooses the action by
 * view id. unbind detaches everything, once.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class GetCodeAct_ViewBinding implements Unbinder {
  private GetCodeAct target;

  private View view7f0903c2;

  private View view7f0900c7;

  public GetCodeAct_ViewBinding(GetCodeAct target) {
    // Lookups start from the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  public GetCodeAct_ViewBinding(final GetCodeAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the layout lacks the id or the view has the wrong
    // type, so a layout change surfaces at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    view7f0903c2 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GetCodeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws rather than touching the already released
    // fields.
    this.target = null;

    target.titleView = null;
    target.tvPhone = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.btSubmit = null;

    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
