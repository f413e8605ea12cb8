/*
 * Binds VideoPlayAct's recyclerView field to the view with id recyclerView, found under the decor
 * view or a given root, and throws if it is missing or of another type; unbind clears it and
 * throws on a second call.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranobex.shop.R;

public class VideoPlayAct_ViewBinding implements Unbinder {
    private VideoPlayAct target;

    public VideoPlayAct_ViewBinding(VideoPlayAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayAct_ViewBinding(VideoPlayAct target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoPlayAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
