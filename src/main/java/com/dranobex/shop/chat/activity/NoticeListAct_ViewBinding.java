/*
 * Connects NoticeListAct's two annotated fields to views in its layout and clears them again: the
 * constructor looks each view up by id, casts it to the field's type and stores it on the
 * activity, while unbind sets both fields back to null.
 */
package com.dranobex.shop.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeListAct_ViewBinding implements Unbinder {
  private NoticeListAct target;

  @UiThread
  public NoticeListAct_ViewBinding(NoticeListAct target) {
    // With no source view given, the lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListAct_ViewBinding(NoticeListAct target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListAct target = this.target;
    // The target is cleared right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
