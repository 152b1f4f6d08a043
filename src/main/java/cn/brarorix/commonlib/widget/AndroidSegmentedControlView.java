/*
 * A RadioGroup that builds one styled RadioButton per configured item at construction. The items,
 * the values and the initial index come from styled attributes. addSegments creates equal-width
 * buttons with state-based backgrounds and text colors, and checks the default segment before the
 * change listener is attached. On later changes the checked view id is mapped back to a child
 * index. That index selects both the text and the value passed to OnSelectionChangedListener.
 */
package cn.brarorix.commonlib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.brarorix.commonlib.R;
import cn.brarorix.commonlib.utils.DensityUtil;

/**
 * 分段选择控件（横向单选）。布局属性：
 * ascv_items 各段显示的文字（string-array），ascv_values 各段对应的值（string-array，
 * 缺省时用文字），ascv_defaultSelection 初始选中的段（默认 0）。
 * 用户选中另一段时回调 newSelection(该段文字, 该段的值)；控件放在绿色标题栏上，选中段为白底绿字，其余为绿底白字
 */
public class AndroidSegmentedControlView extends RadioGroup {
    /**
     * White is used as the selected fill, as the unselected text color and as the stroke of every
     * segment.
     */
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    /**
     * Green is used as the unselected fill and as the selected text color.
     */
    private static final int COLOR_UNSELECTED = 0xFF47B87A;

    private CharSequence[] mItems;
    private CharSequence[] mValues;
    private OnSelectionChangedListener mListener;

    public AndroidSegmentedControlView(Context context) {
        this(context, null);
    }

    public AndroidSegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AndroidSegmentedControlView);
        mItems = a.getTextArray(R.styleable.AndroidSegmentedControlView_ascv_items);
        mValues = a.getTextArray(R.styleable.AndroidSegmentedControlView_ascv_values);
        int defaultSelection = a.getInt(R.styleable.AndroidSegmentedControlView_ascv_defaultSelection, 0);
        a.recycle();
        // Missing items give an empty array, so the control shows no segments instead of failing.
        if (mItems == null) {
            mItems = new CharSequence[0];
        }
        if (mValues == null) {
            mValues = mItems;
        }
        addSegments(defaultSelection);
        // 在初始选中之后设置，初始选中不回调
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This mapping assumes the segments are the only children, in item order. If the
                // id is not a child, for example the -1 passed by clearCheck, the index is -1 and
                // no callback is made.
                int index = indexOfChild(findViewById(checkedId));
                if (mListener != null && index >= 0) {
                    mListener.newSelection(mItems[index].toString(), valueAt(index));
                }
            }
        });
    }

    private void addSegments(int defaultSelection) {
        Context context = getContext();
        // Padding is 16dp horizontally and 6dp vertically, converted to pixels.
        int paddingH = DensityUtil.dip2px(context, 16);
        int paddingV = DensityUtil.dip2px(context, 6);
        // The first matching state wins. A checked segment gets green text on its white fill; any
        // other segment gets white text on green.
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{COLOR_UNSELECTED, COLOR_SELECTED});
        for (int i = 0; i < mItems.length; i++) {
            RadioButton button = new RadioButton(context);
            // Removing the radio circle leaves only the text and the background.
            button.setButtonDrawable(null);
            button.setText(mItems[i]);
            button.setTextColor(textColors);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setGravity(Gravity.CENTER);
            // Each segment gets its own drawable, because its corner shape depends on its
            // position.
            button.setBackgroundDrawable(createBackground(i));
            button.setPadding(paddingH, paddingV, paddingH, paddingV);
            // 加入时 RadioGroup 为没有 id 的按钮生成 id
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            if (i == defaultSelection) {
                // check runs after addView, because the button has no id until it is added. An
                // out-of-range defaultSelection leaves every segment unchecked.
                check(button.getId());
            }
        }
    }

    private String valueAt(int index) {
        // If ascv_values is shorter than ascv_items, the item text is used. For example, with 3
        // items and 2 values the third segment's value is its text.
        return (index < mValues.length ? mValues[index] : mItems[index]).toString();
    }

    /**
     * 选中为白色填充，未选中为绿色填充，都带白色描边；两端的段为外侧圆角
     */
    private StateListDrawable createBackground(int index) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, createShape(index, COLOR_SELECTED));
        drawable.addState(new int[]{}, createShape(index, COLOR_UNSELECTED));
        return drawable;
    }

    private GradientDrawable createShape(int index, int fillColor) {
        // The 4dp corner radius is converted to pixels and applied only on the outer edges.
        float r = DensityUtil.dip2px(getContext(), 4);
        float left = index == 0 ? r : 0;
        // With a single item, index 0 is also the last, so both sides are rounded.
        float right = index == mItems.length - 1 ? r : 0;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        shape.setStroke(DensityUtil.dip2px(getContext(), 1), COLOR_SELECTED);
        // Radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so the
        // left values come first and last.
        shape.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
        return shape;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        // Only the internal RadioGroup listener calls this. Calling setOnCheckedChangeListener on
        // the control would replace that forwarding.
        mListener = listener;
    }

    public interface OnSelectionChangedListener {
        /**
         * @param identifier 选中段的文字
         * @param value      选中段的值（ascv_values 中的对应项）
         */
        void newSelection(String identifier, String value);
    }
}
