/*
 * Binds ShopQrCodeAct to its layout. The title, shop-name and QR-image fields are filled by
 * lookups that fail if a view is missing or has the wrong type. The save view's debounced clicks
 * go to onViewClicked. unbind nulls those fields, detaches the listener and throws
 * IllegalStateException if it is called twice.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class ShopQrCodeAct_ViewBinding implements Unbinder {
  private ShopQrCodeAct target;

  /**
   * The save view has no field on the activity, so it is held here to remove its listener on
   * unbind.
   */
  private View tvSaveView;

  public ShopQrCodeAct_ViewBinding(ShopQrCodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopQrCodeAct_ViewBinding(final ShopQrCodeAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopQrCodeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind reach the exception above.
    this.target = null;

    target.titleView = null;
    target.tv_group_name = null;
    target.iv_qr_code = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
