/*
 * Keeps one Matrix as the only record of where the picture sits. resetMatrix rebuilds it on size,
 * bitmap or frame changes; drags and pinches post translations and scales onto it, and
 * keepCovering corrects it after every gesture step. onDraw darkens everything outside the frame
 * rectangle that resetMatrix computes, and saveBitmapToFile reuses the same matrix to render the
 * framed region into a new bitmap of the requested size. The frame rectangle is in view
 * coordinates and stays all zeros until the view has a size.
 */
package com.dranobex.shop.activity.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Image view with a centred crop frame: the picture can be dragged and pinch-zoomed under the
 * frame (it always covers it), and saveBitmapToFile writes the framed part, scaled to the
 * expected size, into a new file of the given folder.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    private Style mStyle = Style.RECTANGLE;
    /**
     * Requested frame size in pixels; resetMatrix clamps each side to the view's size.
     */
    private int mFocusWidth = 250;
    private int mFocusHeight = 250;
    private final RectF mFocusRect = new RectF();
    /**
     * Maps bitmap pixels to view coordinates; it is applied through setImageMatrix, which only
     * takes effect with the ScaleType.MATRIX set in the constructor.
     */
    private final Matrix mMatrix = new Matrix();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private OnBitmapSaveCompleteListener mListener;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Last pointer position, used to turn each move event into a delta.
     */
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mMaskPaint.setColor(0xAF000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the fingers' focus keeps the spot under them fixed; keepCovering
                // then enlarges or shifts the picture if a zoom-out left part of the frame
                // uncovered.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovering();
                return true;
            }
        });
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        mListener = listener;
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    public void setFocusWidth(int width) {
        // Changing the frame resets the picture to its initial fit and discards any drag or zoom.
        mFocusWidth = width;
        resetMatrix();
    }

    public void setFocusHeight(int height) {
        mFocusHeight = height;
        resetMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Centres the frame and scales the picture so it fits the view but still covers the frame.
     */
    private void resetMatrix() {
        int w = getWidth(), h = getHeight();
        // Before layout the size is zero; onSizeChanged calls this again once the view has been
        // measured.
        if (w == 0 || h == 0) return;
        float fw = Math.min(mFocusWidth, w), fh = Math.min(mFocusHeight, h);
        mFocusRect.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        if (mBitmap == null) return;
        float bw = mBitmap.getWidth(), bh = mBitmap.getHeight();
        // The scale is the fit scale unless covering the frame needs more: a 1000x100 bitmap in a
        // 1000x1000 view with a 500x500 frame gives max(min(1, 10), max(0.5, 5)) = 5, so the
        // picture becomes 5000x500 and fills the frame.
        float scale = Math.max(Math.min(w / bw, h / bh), Math.max(fw / bw, fh / bh));
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((w - bw * scale) / 2, (h - bh * scale) / 2);
        setImageMatrix(mMatrix);
    }

    /**
     * Pulls the picture back (and up in size) so no part of the frame is left empty.
     */
    private void keepCovering() {
        if (mBitmap == null) return;
        RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(r);
        // An s above 1 means the mapped picture is narrower or shorter than the frame; scaling by
        // s about the frame centre makes it just cover that side.
        float s = Math.max(mFocusRect.width() / r.width(), mFocusRect.height() / r.height());
        if (s > 1) {
            mMatrix.postScale(s, s, mFocusRect.centerX(), mFocusRect.centerY());
            // The bounds are mapped again after the extra scale so that the shift below uses the
            // new edges.
            r.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(r);
        }
        // A gap on the left is closed by moving left, otherwise a gap on the right by moving
        // right: picture left 30 with frame left 20 gives dx = -10, and picture right 260 with
        // frame right 270 gives dx = 10.
        float dx = r.left > mFocusRect.left ? mFocusRect.left - r.left : Math.max(0, mFocusRect.right - r.right);
        float dy = r.top > mFocusRect.top ? mFocusRect.top - r.top : Math.max(0, mFocusRect.bottom - r.bottom);
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a single finger drags, and never during a pinch, so the scale detector and
                // the drag do not both move the picture for one event.
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepCovering();
                }
                // The last position is updated even when no drag is applied, so the picture does
                // not jump when a drag resumes after a pinch.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to another pointer: index 1 if pointer 0
                // lifted, otherwise index 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(keep);
                mLastY = event.getY(keep);
                break;
        }
        // Every event is consumed so that move and pointer events keep arriving after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        // With EVEN_ODD, the frame shape inside the full-view rectangle becomes a hole, so the
        // mask paint covers only the area outside the frame.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mStyle == Style.CIRCLE) {
            mPath.addCircle(mFocusRect.centerX(), mFocusRect.centerY(), Math.min(mFocusRect.width(), mFocusRect.height()) / 2, Path.Direction.CW);
        } else {
            mPath.addRect(mFocusRect, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mMaskPaint);
        if (mStyle == Style.CIRCLE) {
            canvas.drawCircle(mFocusRect.centerX(), mFocusRect.centerY(), Math.min(mFocusRect.width(), mFocusRect.height()) / 2, mBorderPaint);
        } else {
            canvas.drawRect(mFocusRect, mBorderPaint);
        }
    }

    /**
     * Saves the framed part as expectX x expectY into a new file in folder and reports it to the
     * listener; a circle frame is cut round (PNG) unless isSaveRectangle.
     */
    public void saveBitmapToFile(File folder, int expectX, int expectY, boolean isSaveRectangle) {
        // A circle frame saved with isSaveRectangle gives a plain JPEG of the frame's bounding
        // rectangle.
        boolean circle = mStyle == Style.CIRCLE && !isSaveRectangle;
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        if (mBitmap == null) {
            // The error callback still receives the file name, although nothing has been written
            // to it.
            if (mListener != null) mListener.onBitmapSaveError(file);
            return;
        }
        Bitmap out = Bitmap.createBitmap(expectX, expectY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (circle) {
            // The circle is drawn first, then SRC_IN keeps bitmap pixels only where the circle is,
            // leaving the corners transparent; that is why this case is saved as PNG.
            canvas.drawCircle(expectX / 2f, expectY / 2f, Math.min(expectX, expectY) / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        // Maps the frame onto the output bitmap, carrying the picture's current position with it.
        Matrix m = new Matrix(mMatrix);
        m.postTranslate(-mFocusRect.left, -mFocusRect.top);
        // A 250x250 frame saved as 500x500 scales by 2 on each axis; if the output's aspect ratio
        // differs from the frame's, the picture is stretched.
        m.postScale(expectX / mFocusRect.width(), expectY / mFocusRect.height());
        canvas.drawBitmap(mBitmap, m, paint);
        // The folder is created before the stream opens, since FileOutputStream cannot create a
        // file in a missing directory.
        folder.mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
            // Listeners are called synchronously on the caller's thread, after compress and before
            // the stream closes.
            if (mListener != null) mListener.onBitmapSaveSuccess(file);
        } catch (Exception e) {
            if (mListener != null) mListener.onBitmapSaveError(file);
        } finally {
            // The output bitmap is recycled after either outcome, so listeners only ever receive
            // the file, never the bitmap.
            out.recycle();
        }
    }
}
