/*
 * Draws a fixed column of index entries, the location entry first and then A to Z, in equal-height
 * slots, and maps each touch to the slot under the finger. When a touch lands on a new slot, it
 * updates mChoose, notifies the listener, shows the slot's text in the optional overlay TextView
 * and redraws. Any action other than down or move clears the choice and hides the overlay.
 */
package cn.brarorix.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.brarorix.commonlib.utils.DensityUtil;

/**
 * 城市列表右侧的字母索引条："定位" 在最上，其下为 A-Z。
 * 按下或滑过某个字母时回调 OnLetterChangedListener，并在 overlay 中显示该字母，抬起后隐藏
 */
public class SideLetterBar extends View {
    /**
     * There are twenty-seven entries, and both the slot height and the touch index divide by this
     * length.
     */
    private static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * -1 means that no slot is highlighted.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mOverlay;
    private OnLetterChangedListener mListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(DensityUtil.sp2px(context, 11));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置显示当前字母的浮层
     */
    public void setOverlay(TextView overlay) {
        mOverlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // 选中的字母用绿色，其余灰色
            mPaint.setColor(i == mChoose ? Color.parseColor("#47B87A") : Color.parseColor("#5C5C5C"));
            // The baseline puts the text's vertical middle at the slot's centre; for example, a
            // height of 540 gives 20 px slots, so slot 5 ("E") is centred at 110.
            float y = singleHeight * i + singleHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This uses the same scale as onDraw: with a height of 540, y = 100 gives 100 / 540 * 27 =
        // 5, which is "E"; a y past the bottom gives 27 or more and is dropped by the range check.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(LETTERS[index]);
                    }
                    if (mOverlay != null) {
                        mOverlay.setText(LETTERS[index]);
                        mOverlay.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
            default:
                mChoose = -1;
                if (mOverlay != null) {
                    mOverlay.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Every path consumes the event, so the bar keeps receiving the whole gesture.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
