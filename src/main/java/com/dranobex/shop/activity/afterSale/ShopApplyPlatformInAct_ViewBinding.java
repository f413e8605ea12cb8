package com.dranobex.shop.activity.afterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class ShopApplyPlatformInAct_ViewBinding implements Unbinder {
  private ShopApplyPlatformInAct target;
  private View rtvSubmitView;

  public ShopApplyPlatformInAct_ViewBinding(ShopApplyPlatformInAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopApplyPlatformInAct_ViewBinding(final ShopApplyPlatformInAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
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
    ShopApplyPlatformInAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edtRemark = null;
    target.tvWordCount = null;
    target.rvPicture = null;

    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
