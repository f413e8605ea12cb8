/*
 * Butter Knife binding for ImageCropActivity. It routes taps on the back and confirm buttons to
 * onViewClicked through debouncing click listeners. It keeps both views so that unbind can detach
 * those listeners.
 */
package com.dranobex.shop.activity.picture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class ImageCropActivity_ViewBinding implements Unbinder {
    private ImageCropActivity target;

    private View view2131297144;
    private View view2131296460;

    public ImageCropActivity_ViewBinding(ImageCropActivity target) {
        // Searches the window's decor view, so the whole activity layout is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view2131297144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view2131296460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding is allowed once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297144.setOnClickListener(null);
        view2131297144 = null;
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
    }
}
