/*
 * Links the activity's five annotated view fields to views found by id under a root view, and
 * clears them again on unbind. The single-argument constructor uses the activity window's decor
 * view as that root, so it needs the content view to be set already.
 */
package com.dranobex.shop.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopOrderListAct_ViewBinding implements Unbinder {
    private ShopOrderListAct target;

    public ShopOrderListAct_ViewBinding(ShopOrderListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopOrderListAct_ViewBinding(ShopOrderListAct target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type; the quoted field name is used in the
        // error raised when the view is not found.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        ShopOrderListAct target = this.target;
        // A second unbind fails fast because target was already set to null. Nulling the fields
        // afterwards drops the activity's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.magicIndicator = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
