// Stand-in for FlycoRoundView (not served): only the members this app calls.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A plain TextView with a rounded solid background from the rv_* attributes. */
public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The background is repainted only when the layout changed and rv_isRadiusHalfHeight is
        // set. The library repaints on every layout.
        if (changed && delegate.isRadiusHalfHeight()) delegate.setBgSelector();
    }
}
