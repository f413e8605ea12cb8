/*
 * Looks up the record list screen's refresh layout, list and empty view by id inside a source
 * view, stores them in that screen's fields, and clears those fields again on unbind.
 */
package com.dranobex.shop.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithDrawRecordListAct_ViewBinding implements Unbinder {
    private WithDrawRecordListAct target;

    public WithDrawRecordListAct_ViewBinding(WithDrawRecordListAct target) {
        // The decor view spans the whole window, so every id in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public WithDrawRecordListAct_ViewBinding(WithDrawRecordListAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        WithDrawRecordListAct target = this.target;
        // Unbind may run only once; a second call fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
