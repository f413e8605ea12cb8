/*
 * Binds SelectKeyWordAct's title bar, both tag flow layouts and the recommendation label from the
 * inflated layout, with no click handlers. Each lookup is a required one, so the layout must
 * already be set. unbind therefore only nulls the four activity fields, and a second call throws.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;
import com.example.base.view.flowlayout.TagFlowLayout;

public class SelectKeyWordAct_ViewBinding implements Unbinder {
    private SelectKeyWordAct target;

    public SelectKeyWordAct_ViewBinding(SelectKeyWordAct target) {
        // The decor view as search root covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectKeyWordAct_ViewBinding(SelectKeyWordAct target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
        target.tvRecommentWord = Utils.findRequiredViewAsType(source, R.id.tvRecommentWord, "field 'tvRecommentWord'", TextView.class);
        target.flowLayout2 = Utils.findRequiredViewAsType(source, R.id.flowLayout2, "field 'flowLayout2'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        SelectKeyWordAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.flowLayout = null;
        target.tvRecommentWord = null;
        target.flowLayout2 = null;
    }
}
