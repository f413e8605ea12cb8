/*
 * Draws the span's drawable vertically centered in its text line; getSize first stretches the
 * line's font metrics to the drawable's height, then draw centers it between the line's top and
 * bottom.
 */
package com.dranobex.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 知识点：
 * 1、ImageSpan中图片居中显示
 */

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable drawable = getDrawable();

        canvas.save();

        // Centers within the line box: top 0, bottom 60 and a 40-pixel-high drawable give transY =
        // 0 + (60 - 40) / 2 = 10.
        int transY = top + (bottom - top - drawable.getBounds().bottom) / 2;

        //平移画布
        canvas.translate(x, transY);

        drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        if (fm != null) {

            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.bottom - fmPaint.top;

            int drawHeight = rect.bottom - rect.top;
            //按图片高度与四分之一字体高度调整行的上下范围
            int transY = drawHeight / 2 - fontHeight / 4;

            // Splits the drawable height around a point a quarter font height below its middle:
            // drawHeight 40 and fontHeight 20 give ascent -25 and descent 15, a 40-pixel line.
            fm.ascent = -(drawHeight / 2 + fontHeight / 4);
            fm.top = fm.ascent;
            fm.descent = transY;
            fm.bottom = transY;
        }
        return rect.right;
    }

}
