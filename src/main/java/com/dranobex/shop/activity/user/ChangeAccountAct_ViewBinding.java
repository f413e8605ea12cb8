/*
 * Assigns ChangeAccountAct's title bar, list and empty-view fields from a root view, which
 * defaults to the window's decor view, and nulls them again on unbind. No click listeners are
 * attached here, because ChangeAccountAct sets its own in initView. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dranobex.shop.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;

public class ChangeAccountAct_ViewBinding implements Unbinder {

    private ChangeAccountAct target;

    public ChangeAccountAct_ViewBinding(ChangeAccountAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeAccountAct_ViewBinding(ChangeAccountAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so
        // act_change_account must contain all three views.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        ChangeAccountAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
