/*
 * Binds SelectOpenShopTypeAct's person and company rows from the inflated layout and sends clicks
 * on either to onViewClicked through debouncing listeners. Each lookup is a required one, so the
 * layout must already be set. unbind nulls both activity fields, removes both listeners and may
 * run only once.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.flyco.roundview.RoundLinearLayout;

public class SelectOpenShopTypeAct_ViewBinding implements Unbinder {
    private SelectOpenShopTypeAct target;

    private View rllPersonView;

    private View rllCompanyView;

    public SelectOpenShopTypeAct_ViewBinding(SelectOpenShopTypeAct target) {
        // The decor view as search root covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectOpenShopTypeAct_ViewBinding(final SelectOpenShopTypeAct target, View source) {
        this.target = target;

        View view;
        // Kept both as the activity field and in rllPersonView, so unbind can remove the listener
        // after the field is nulled.
        view = Utils.findRequiredView(source, R.id.rllPerson, "field 'rllPerson' and method 'onViewClicked'");
        target.rllPerson = Utils.castView(view, R.id.rllPerson, "field 'rllPerson'", RoundLinearLayout.class);
        rllPersonView = view;
        // The debouncing listener lets rapid repeat taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rllCompany, "field 'rllCompany' and method 'onViewClicked'");
        target.rllCompany = Utils.castView(view, R.id.rllCompany, "field 'rllCompany'", RoundLinearLayout.class);
        rllCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectOpenShopTypeAct target = this.target;
        // A second unbind throws instead of silently nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rllPerson = null;
        target.rllCompany = null;

        // Each listener captures target, so removing it drops that reference from the row view.
        rllPersonView.setOnClickListener(null);
        rllPersonView = null;
        rllCompanyView.setOnClickListener(null);
        rllCompanyView = null;
    }
}
