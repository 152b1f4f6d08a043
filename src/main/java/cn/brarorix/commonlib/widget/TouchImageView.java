/*
 * Adds pinch zoom up to 4x and one-finger panning to an ImageView. Until the first zoom, the
 * layout's scale type places the image. scaleBy then copies the matrix that type produced,
 * switches to MATRIX and scales about the pinch focus, and panning translates the same matrix.
 * Zooming back to 1, a double tap or a new drawable restores mOriginScaleType, and a confirmed
 * single tap still reaches performClick.
 */
package cn.brarorix.commonlib.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的 ImageView。未缩放时按布局中的 scaleType 显示，
 * 单击仍然触发点击事件，双击或更换图片时恢复原样
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private ScaleType mOriginScaleType;
    private final Matrix mMatrix = new Matrix();
    //相对原始显示的缩放倍数
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read again here so that it holds the scale type in effect once the superclass
        // constructor has finished, whatever the override saw during it.
        mOriginScaleType = getScaleType();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        // 缩放时内部切换为 MATRIX，不算作布局指定的方式
        if (scaleType != ScaleType.MATRIX || mScale == 1f) {
            mOriginScaleType = scaleType;
        }
    }

    private void resetZoom() {
        // The null check skips a drawable set from the superclass constructor, before
        // mOriginScaleType has been recorded.
        if (mScale != 1f && mOriginScaleType != null) {
            mScale = 1f;
            super.setScaleType(mOriginScaleType);
        }
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        if (target == mScale) {
            return;
        }
        if (mScale == 1f) {
            // 从 scaleType 计算出的矩阵开始缩放
            mMatrix.set(getImageMatrix());
            // super.setScaleType bypasses this class's override, so mOriginScaleType keeps the
            // layout's type.
            super.setScaleType(ScaleType.MATRIX);
        }
        // The matrix step is relative to the current zoom: from 3 with a factor of 2, the target
        // clamps to 4 and the matrix scales by 4/3.
        float real = target / mScale;
        mScale = target;
        if (mScale == 1f) {
            // Back at 1, the layout's scale type takes over again, and mMatrix is re-seeded from
            // it at the next zoom.
            super.setScaleType(mOriginScaleType);
            return;
        }
        mMatrix.postScale(real, real, focusX, focusY);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 放大后单指拖动
                if (mScale > 1f && event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                // These are updated on every move, whether dragging or not, so that a pan starts
                // from the finger's current position without a jump.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
