/*
 * Binds SelectFreightModelAct's title bar, refresh layout, list and empty view from the inflated
 * layout, and sends clicks on the submit control to onViewClicked through a debouncing listener.
 * Each lookup is a required one, so the layout must already be set. unbind nulls the four fields
 * and removes the submit listener, and it may run only once.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectFreightModelAct_ViewBinding implements Unbinder {
    private SelectFreightModelAct target;

    private View rtvSubmitView;

    public SelectFreightModelAct_ViewBinding(SelectFreightModelAct target) {
        // The decor view as search root covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectFreightModelAct_ViewBinding(final SelectFreightModelAct target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        // The submit control has no activity field, so rtvSubmitView is the only reference unbind
        // can use.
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
        SelectFreightModelAct target = this.target;
        // A second unbind throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;

        // Removing the listener drops the captured target reference held by the view.
        rtvSubmitView.setOnClickListener(null);
        rtvSubmitView = null;
    }
}
