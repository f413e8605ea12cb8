/*
 * Links a PictureTextDetailAct to its layout. It fills titleView, rvPicture and emptyView with
 * required views of the expected types, and forwards debounced clicks on rtvSubmit to
 * onViewClicked. rtvSubmitView is kept only so that unbind() can remove that listener. unbind()
 * can run once, because it clears the stored target before it nulls the view fields.
 */
package com.dranobex.shop.activity.good;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;

public class PictureTextDetailAct_ViewBinding implements Unbinder {
  private PictureTextDetailAct target;

  private View rtvSubmitView;

  @UiThread
  public PictureTextDetailAct_ViewBinding(PictureTextDetailAct target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureTextDetailAct_ViewBinding(final PictureTextDetailAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    View view;
    // rtvSubmit is looked up only for its click handler, so the activity has no field for it.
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
  @CallSuper
  public void unbind() {
    PictureTextDetailAct target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvPicture = null;
    target.emptyView = null;

    // Removing the click listener drops the listener's reference to the activity.
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
