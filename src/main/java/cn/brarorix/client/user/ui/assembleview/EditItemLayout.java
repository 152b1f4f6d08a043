/*
 * Builds a form row in code with a label on the left, a grey right-aligned value in the middle and
 * an arrow on the right, taking the label and initial value from XML attributes. The constructor
 * reads the attributes and init then creates the children, so the value setters work only after
 * construction. A label containing '*' gets its first character painted red.
 */
package cn.brarorix.client.user.ui.assembleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.commonlib.utils.DensityUtil;

public class EditItemLayout extends RelativeLayout {

    private String mLeftStr;
    private String mContent;
    private TextView tv_left;
    private TextView tv_content;
    private ImageView iv_arrow;

    public EditItemLayout(Context context) {
        this(context, null);
    }

    public EditItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the label and index 1 the initial value; either is null when its attribute is
        // absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_edit_item_layout);
        mLeftStr = typedArray.getString(0);
        mContent = typedArray.getString(1);
        typedArray.recycle();
        init();
    }

    public void setFillContent(String content) {
        // Empty or null text is ignored and the old value stays, so this method cannot clear the
        // field.
        if (!TextUtils.isEmpty(content))
            tv_content.setText(content);
    }

    public String getContentText() {
        // Returns the displayed value with surrounding whitespace removed.
        return tv_content.getText().toString().trim();
    }

    private void init() {
        setMinimumHeight(DensityUtil.dip2px(getContext(),45));
        setBackgroundResource(R.drawable.selector_list_item);
        int padding = DensityUtil.dip2px(getContext(), 10);
        // Adds 10dp of padding on all sides inside the 45dp minimum height.
        setPadding(padding, padding, padding, padding);
        iv_arrow = new ImageView(getContext());
        tv_left = new TextView(getContext());
        tv_content = new TextView(getContext());
        iv_arrow.setImageResource(R.drawable.iconfont_arrow);
        RelativeLayout.LayoutParams iv_arrow_lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(),
                15), DensityUtil.dip2px(getContext(), 15));
        iv_arrow_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        iv_arrow_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The arrow and label ids must be set before the content's RIGHT_OF and LEFT_OF rules read
        // them.
        iv_arrow.setId(R.id.edit_icon_arrow);
        addView(iv_arrow, iv_arrow_lp);

        tv_left.setTextColor(getResources().getColor(R.color.color_252525));
        tv_left.setTextSize(14f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tv_left.setLayoutParams(params);
        tv_left.setId(R.id.edit_info_tv_left);

        // mLeftStr must be non-null, because a row without the label attribute would throw on
        // contains.
        if (!mLeftStr.contains("*")) {
            tv_left.setText(mLeftStr);
        } else {
            SpannableString spannableString = new SpannableString(mLeftStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            // Colours only the first character, so for '*Name' the star turns red while the rest
            // keeps the normal colour.
            spannableString.setSpan(foregroundColorSpan, 0, 1, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_left.setText(spannableString);
        }
        addView(tv_left);

        tv_content.setTextSize(13f);
        tv_content.setTextColor(getResources().getColor(R.color.color_a1a1a1));

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        // The value stretches between the label and the arrow with a 10dp gap to each, so gravity
        // RIGHT pushes the text against the arrow.
        params1.addRule(RelativeLayout.RIGHT_OF, tv_left.getId());
        params1.addRule(RelativeLayout.LEFT_OF, iv_arrow.getId());
        params1.setMargins(DensityUtil
                .dip2px(getContext(), 10), 0, DensityUtil.dip2px(getContext(), 10), 0);
        tv_content.setGravity(Gravity.RIGHT);
        // The initial value is filled in before the view is added, and a missing attribute leaves
        // the field empty.
        setFillContent(mContent);
        addView(tv_content, params1);
    }
}
