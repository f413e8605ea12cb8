/*
 * Connects AccountSafeAct's annotated fields to views under a root view and routes clicks on five
 * of those views to its onViewClicked. The one-argument constructor uses the activity window's
 * decor view as the root. Each required lookup throws with a message naming the field or method if
 * the view is missing or of the wrong type. The clickable views are kept in fields so unbind can
 * detach their listeners and drop every reference; unbind may run only once.
 */
package com.dranobex.shop.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.ItemView;

public class AccountSafeAct_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private AccountSafeAct target;

    /**
     * Each of these holds one view that has a click listener, so unbind can remove it; IVUID and
     * ITVersion get no listener and are not kept here.
     */
    private View view7f09002e;
    private View view7f090024;
    private View view7f090022;
    private View view7f090015;
    private View view7f090012;

    public AccountSafeAct_ViewBinding(AccountSafeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountSafeAct_ViewBinding(final AccountSafeAct target, View source) {
        this.target = target;

        View view;
        // Lookup only, because IVUID is displayed but never clicked.
        target.IVUID = Utils.findRequiredViewAsType(source, R.id.IVUID, "field 'IVUID'", ItemView.class);
        view = Utils.findRequiredView(source, R.id.IVPhone, "field 'IVPhone' and method 'onViewClicked'");
        target.IVPhone = Utils.castView(view, R.id.IVPhone, "field 'IVPhone'", ItemView.class);
        view7f09002e = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the first one is
        // handled, so a rapid double tap does not start two screens or two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.IVBindWetchat, "field 'IVBindWetchat' and method 'onViewClicked'");
        target.IVBindWetchat = Utils.castView(view, R.id.IVBindWetchat, "field 'IVBindWetchat'", ItemView.class);
        view7f090024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.IVAlipay, "field 'IVAlipay' and method 'onViewClicked'");
        target.IVAlipay = Utils.castView(view, R.id.IVAlipay, "field 'IVAlipay'", ItemView.class);
        view7f090022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ITVersion = Utils.findRequiredViewAsType(source, R.id.ITVersion, "field 'ITVersion'", ItemView.class);
        // ITPassWord and ITLogoutAccount have no fields in the activity; they are looked up only
        // to receive clicks.
        view = Utils.findRequiredView(source, R.id.ITPassWord, "method 'onViewClicked'");
        view7f090015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ITLogoutAccount, "method 'onViewClicked'");
        view7f090012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSafeAct target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.IVUID = null;
        target.IVPhone = null;
        target.IVBindWetchat = null;
        target.IVAlipay = null;
        target.ITVersion = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold
        // anonymous listeners that capture the activity.
        view7f09002e.setOnClickListener(null);
        view7f09002e = null;
        view7f090024.setOnClickListener(null);
        view7f090024 = null;
        view7f090022.setOnClickListener(null);
        view7f090022 = null;
        view7f090015.setOnClickListener(null);
        view7f090015 = null;
        view7f090012.setOnClickListener(null);
        view7f090012 = null;
    }
}
