/*
 * Draws a horizontal progress bar: a track line, a gradient-colored filled segment and a dot at
 * the leading end, all centered vertically. Colors, stroke width, dot radius and the starting
 * percentage come from XML attributes in setViewAttrs, and init then copies them into three Paint
 * objects, so the attributes must be read first. onDraw computes the filled length from progress
 * on every draw; LineBarAnim, while running, moves progress from 0 toward progress_data and
 * requests redraws.
 */
package com.example.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.example.base.R;
import com.example.base.utils.MyLog;
import com.example.base.utils.ScreenUtils;

/**
 * @description 进度条View
 */
public class ProgressBarView extends View {
    private int bg_color;
    private int progress_start_color = 0;
    private int progress_end_color = 0;
    private int small_radius_color;
    float paint_size = 0;
    float small_radius;

    private Animation anim;//进度动画
    private Paint paint_bg, paint_Progress, paint_small_circle;
    private Context mContext;

    public ProgressBarView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * The one-argument constructor reads no XML attributes; it draws with zero stroke
     * width and radius and with transparent background and dot colors.
     */
    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setViewAttrs(attrs);
        init();
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setViewAttrs(attrs);
        init();
    }

    /**
     * Field initializers run before any constructor body, so these zeros are set before
     * setViewAttrs, which may then overwrite progress.
     */
    private double progress = 0;//当前进度
    private double progress_data = 0;//目标进度

    private void setViewAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.progressBarView);
        bg_color = typedArray.getColor(R.styleable.progressBarView_progressBgColor, Color.parseColor("#FF999999"));
        progress_start_color = typedArray.getColor(R.styleable.progressBarView_progressStartColor, Color.parseColor("#D39F53"));
        progress_end_color = typedArray.getColor(R.styleable.progressBarView_progressEndColor, Color.parseColor("#D39F53"));
        // getDimension returns pixels, and the fallbacks 2.5 and 4.0 are likewise taken as pixels,
        // not dp.
        paint_size = typedArray.getDimension(R.styleable.progressBarView_paint_size, 2.5f);
        // percent is on a 0 to 100 scale, matching the division by 100 in onDraw.
        progress = typedArray.getFloat(R.styleable.progressBarView_percent, 0);
        small_radius = typedArray.getDimension(R.styleable.progressBarView_small_radius, 4.0f);
        small_radius_color = typedArray.getColor(R.styleable.progressBarView_smallColor, Color.parseColor("#D39F53"));/*important:释放资源*/
        typedArray.recycle();
    }

    /*** 初始化参数*/
    private void init() {
        //背景画笔
        paint_bg = new Paint();
        paint_bg.setAntiAlias(true);
        paint_bg.setDither(true);
        paint_bg.setStrokeWidth(paint_size);
        paint_bg.setColor(bg_color);

        //进度条画笔
        paint_Progress = new Paint();
        paint_Progress.setAntiAlias(true);
        paint_Progress.setDither(true);
        paint_Progress.setStrokeWidth(paint_size);

        //进度前端小圆画笔
        paint_small_circle = new Paint();
        paint_small_circle.setAntiAlias(true);
        paint_small_circle.setDither(true);
        paint_small_circle.setStrokeWidth(ScreenUtils.dip2px(mContext, 1));
        paint_small_circle.setColor(small_radius_color);

        anim = new LineBarAnim();
    }

    // GUI更新时触发
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track spans from small_radius to width minus small_radius so the dot fits at both
        // ends; with width 200 px, radius 4 and progress 50, left_data is 96 and the fill runs
        // from x=4 to x=100, where the dot is centered.
        double left_data = progress * (getWidth() - small_radius * 2) / 100;//进度条长度，减去两侧小圆半径
        MyLog.d("progress=" + progress);
        canvas.drawLine(small_radius, getHeight() / 2, getWidth() - small_radius, getHeight() / 2, paint_bg);//画底下横线
        // The gradient runs horizontally from x=0 to the current fill length, so the end color is
        // always reached near the tip of the fill whatever the progress; a new Shader is built on
        // every draw.
        Shader shader = new LinearGradient(0f, 12f, (float) left_data, 12f, progress_start_color, progress_end_color, Shader.TileMode.CLAMP);
        paint_Progress.setShader(shader);
        canvas.drawLine(small_radius, getHeight() / 2, (float) (small_radius + left_data), getHeight() / 2, paint_Progress);//画进度
        canvas.drawCircle((float) (left_data + small_radius), getHeight() / 2, small_radius, paint_small_circle);//画前面圆圈
    }

    /**
     * 当前进度描绘动画
     */
    private class LineBarAnim extends Animation {

        /*** interpolatedTime 从0开始递增到1*/
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Each frame sets progress to the target progress_data scaled by the elapsed fraction,
            // and postInvalidate schedules onDraw from any thread.
            progress = interpolatedTime * progress_data;

            postInvalidate();//刷新当前进度动画,不阻塞
        }
    }

}
