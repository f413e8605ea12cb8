/*
 * Draws a thin horizontal bar with the percentage text inside it. The reached segment runs from
 * the left up to the text, the text follows, and the unreached segment fills the rest. setProgress
 * stores a clamped value and redraws, onMeasure fits the height to the text, and onDraw works out
 * every position from the current size and padding.
 */
package com.example.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.base.utils.ScreenUtils;

/**
 * @description 网页加载进度条：左侧已完成进度条，中间百分比文字，右侧未完成进度条
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress = 0;
    private Paint reachedPaint, unreachedPaint, textPaint;
    /**
     * Both in px, converted once from 1.5 dp and 3 dp; textOffset is the gap on each side of the
     * text.
     */
    private float barHeight, textOffset;

    public NumberProgressBar(Context context) {
        super(context);
        init(context);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        barHeight = ScreenUtils.dip2px(context, 1.5);
        textOffset = ScreenUtils.dip2px(context, 3);
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(Color.parseColor("#FF6A00"));
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FF6A00"));
        textPaint.setTextSize(ScreenUtils.sp2px(context, 10));
    }

    /**
     * @param progress 0 to 100; larger values are capped at 100 and negative ones ignored
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            return;
        }
        // For example, 150 is stored as 100.
        this.progress = Math.min(progress, MAX);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content height fits the percentage text.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        // The width follows the parent's spec; the height is the text height plus padding, limited
        // by the height spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        // The text width changes with the number of digits, so the end of the reached segment
        // shifts slightly, e.g. between 9% and 10%.
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The text sits right after the reached part, e.g. at 50% the bar fills half of the width
        // left over by the text.
        float reachedEnd = left + (width - textWidth - textOffset * 2) * progress / MAX;
        // At 0, the reached segment and its gap are skipped, and the text starts at the left edge.
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        // Subtracting half of descent plus ascent centers the glyphs on centerY, since ascent is
        // negative.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // With a content width of 300, text width 30 and offset 9, at 50% reachedEnd is left +
        // 126, the text starts at 135, and the unreached segment starts at 174. At 100% it starts
        // exactly at the right edge.
        float unreachedStart = textStart + textWidth + textOffset;
        // When the text reaches the right edge, no unreached segment is drawn, which avoids an
        // empty or inverted rectangle.
        if (unreachedStart < left + width) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, left + width, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
