/*
 * Adds pinch zoom, double-tap zoom, panning and tap callbacks to an ImageView by switching it to
 * matrix scaling and taking its touch and layout events. Touches feed a ScaleGestureDetector and a
 * GestureDetector whose callbacks edit mSuppMatrix. Each edit then runs checkAndDisplay, which
 * shifts the image back into bounds and pushes the base matrix times the gesture matrix to the
 * view. update rebuilds the base matrix and clears the zoom after image or size changes.
 */
package com.milatec.ceramshop.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放手势：双指缩放、双击放大/还原、放大后拖动，单击回调 OnPhotoTapListener。
 * <p>
 * 显示矩阵 = 基础矩阵（图片居中完整显示在控件内）× 手势矩阵（缩放和平移）。
 * 手势矩阵的缩放限制在 MIN_SCALE..MAX_SCALE 之间，每次变换后把图片拉回边界内：
 * 比控件小的一边居中，比控件大的一边不露出空白。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * 单击回调
     */
    public interface OnPhotoTapListener {
        /**
         * 点击在图片显示范围内
         *
         * @param view 图片控件
         * @param x    点击位置相对图片显示宽度的比例（0..1）
         * @param y    点击位置相对图片显示高度的比例（0..1）
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * 点击在图片显示范围外
         */
        void onOutsidePhotoTap();
    }

    /**
     * Gesture-matrix scales: 1 is the fitted image, a double tap goes to 2, and pinching stops at
     * 4.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 4.0f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused by every getDisplayRect call, so a returned rect changes on the next call and should
     * not be kept.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // ImageView applies setImageMatrix only under ScaleType.MATRIX.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Clamps the resulting scale, then zooms by the ratio because zoom multiplies onto
                // the current matrix. Example: at 3.5 with factor 1.5 the target 5.25 becomes 4,
                // so zoom gets 4 / 3.5 ≈ 1.14.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                zoom(target / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch is running, finger movement belongs to the scale detector and must
                // not also pan.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX/Y are the previous position minus the current one, so the image moves
                // by their negation to follow the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplay();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2, a double tap zooms to exactly 2 around the tap point; for example, from
                // 1.5 it zooms by 2 / 1.5 ≈ 1.33. At 2 or more, it resets to the fitted view.
                if (scale < MID_SCALE) {
                    zoom(MID_SCALE / scale, e.getX(), e.getY());
                } else {
                    mSuppMatrix.reset();
                    checkAndDisplay();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    // Fractions of the displayed image: a rect from 100 to 1100 tapped at x 350
                    // gives 0.25.
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    mPhotoTapListener.onPhotoTap(mImageView, x, y);
                } else {
                    mPhotoTapListener.onOutsidePhotoTap();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * 图片或控件尺寸变化后重新计算基础矩阵，并还原缩放。
     */
    public void update() {
        // With no drawable or no laid-out size yet, the base matrix stays the identity and the
        // image draws unscaled until onLayoutChange calls update again.
        mBaseMatrix.reset();
        Drawable drawable = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth();
        int viewHeight = mImageView.getHeight();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight),
                    Matrix.ScaleToFit.CENTER);
        }
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * 当前缩放倍数（1 为完整显示）
     */
    public float getScale() {
        mSuppMatrix.getValues(mValues);
        // Both axes get the same factor in postScale, and translations leave MSCALE_X alone, so
        // this one entry is the zoom relative to the fitted image.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 图片当前在控件中的显示范围；没有图片时为 null。
     */
    public RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * 放大后图片在 direction 方向（负数向左，正数向右）还有没显示的部分时返回 true，
     * ViewPager 据此判断是拖动图片还是翻页。
     */
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        if (direction < 0) {
            // Half a pixel of slack keeps float rounding at the edge from counting as content
            // still to scroll.
            return rect.left < -0.5f;
        }
        return rect.right > mImageView.getWidth() + 0.5f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        if (event.getPointerCount() > 1) {
            // 双指缩放时不让父控件（ViewPager）拦截
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The scale detector runs first, so isInProgress is up to date when the gesture detector
        // calls onScroll.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of size needs a refit; a view that merely moved keeps its zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private void zoom(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplay();
    }

    private void checkAndDisplay() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = mImageView.getWidth();
            int viewHeight = mImageView.getHeight();
            mSuppMatrix.postTranslate(
                    boundOffset(rect.left, rect.right, viewWidth),
                    boundOffset(rect.top, rect.bottom, viewHeight));
        }
        applyMatrix();
    }

    /**
     * 一个方向上把图片拉回边界所需的平移量：比控件小则居中，否则不留空白。
     */
    private float boundOffset(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // Example: an image 500 wide in a 1080 view, starting at 100, gets (1080 - 500) / 2 -
            // 100 = 190, so it starts at 290 and is centered.
            return (viewSize - size) / 2 - start;
        }
        // Larger than the view, any gap is closed: a start of 50 gives -50, and an end of 1000 in
        // a 1080 view gives 80.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the gesture matrix after the base fit, so gestures act in view
        // pixels.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private void applyMatrix() {
        mImageView.setImageMatrix(getDrawMatrix());
    }
}
