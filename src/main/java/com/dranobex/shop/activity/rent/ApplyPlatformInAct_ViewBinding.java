/*
 * Butter Knife binding for ApplyPlatformInAct. It fills the four @BindView fields from the layout
 * and routes taps on the submit button to onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, so the activity's view fields are null afterwards.
 */
package com.dranobex.shop.activity.rent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class ApplyPlatformInAct_ViewBinding implements Unbinder {
    private ApplyPlatformInAct target;

    private View view7f0902cc;

    public ApplyPlatformInAct_ViewBinding(ApplyPlatformInAct target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyPlatformInAct_ViewBinding(final ApplyPlatformInAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the string names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rtvSubmit, "method 'onViewClicked'");
        view7f0902cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the view fields can still be
        // nulled after this.target is reset.
        ApplyPlatformInAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.edtRemark = null;
        target.tvWordCount = null;
        target.rvPicture = null;

        // Detaches the click listener so the submit button no longer reaches the activity after
        // unbinding.
        view7f0902cc.setOnClickListener(null);
        view7f0902cc = null;
    }
}
