// Stand-in for FlycoRoundView (not served): only the members this app calls.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads the rv_* attributes (declared in the app's resources, found by name) and paints the view's
 * background: a solid colour with rounded corners and an optional stroke.
 */
public class RoundViewDelegate {
    private final View view;
    private final int backgroundColor;
    private final int cornerRadius;
    private final int strokeWidth;
    private final int strokeColor;
    private final boolean isRadiusHalfHeight;
    private final int[] corners = new int[4]; // TL, TR, BR, BL

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        backgroundColor = (int) read(context, attrs, "rv_backgroundColor", 'c');
        cornerRadius = (int) read(context, attrs, "rv_cornerRadius", 'd');
        strokeWidth = (int) read(context, attrs, "rv_strokeWidth", 'd');
        strokeColor = (int) read(context, attrs, "rv_strokeColor", 'c');
        isRadiusHalfHeight = read(context, attrs, "rv_isRadiusHalfHeight", 'b') != 0;
        corners[0] = (int) read(context, attrs, "rv_cornerRadius_TL", 'd');
        corners[1] = (int) read(context, attrs, "rv_cornerRadius_TR", 'd');
        corners[2] = (int) read(context, attrs, "rv_cornerRadius_BR", 'd');
        corners[3] = (int) read(context, attrs, "rv_cornerRadius_BL", 'd');
        setBgSelector();
    }

    /** One attribute by name: a colour ('c', default transparent), a size in px ('d') or a boolean ('b'). */
    private static long read(Context context, AttributeSet attrs, String name, char kind) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) return 0;
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return kind == 'c' ? ta.getColor(0, 0) : kind == 'd' ? ta.getDimensionPixelSize(0, 0) : ta.getBoolean(0, false) ? 1 : 0;
        } finally {
            ta.recycle();
        }
    }

    /** Paints the background; with rv_isRadiusHalfHeight the radius is half the current height. */
    public void setBgSelector() {
        // One plain drawable is set here, with no pressed colours and no ripple. The library
        // builds a state list, or a ripple drawable where ripples are enabled.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor);
        if (isRadiusHalfHeight) {
            bg.setCornerRadius(view.getHeight() / 2f);
        } else if (cornerRadius > 0) {
            bg.setCornerRadius(cornerRadius);
        } else {
            // A positive rv_cornerRadius wins over the per-corner radii here. The library uses the
            // per-corner radii whenever any of them is positive.
            bg.setCornerRadii(new float[]{corners[0], corners[0], corners[1], corners[1], corners[2], corners[2], corners[3], corners[3]});
        }
        if (strokeWidth > 0) bg.setStroke(strokeWidth, strokeColor);
        view.setBackground(bg);
    }

    boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }
}
