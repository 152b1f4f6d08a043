/*
 * Builds a settings-style row in code from XML attributes: an optional left icon, a label, a fixed
 * right arrow and a small status text just left of the arrow. The constructor reads the attributes
 * into fields first, and initView then creates and positions the child views, so those fields must
 * be set before initView runs. refreshCloseArrow later replaces only the status text.
 */
package cn.brarorix.client.user.ui.assembleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.commonlib.utils.DensityUtil;

public class CustomItemViewLayout extends RelativeLayout {

    private int leftImageResouceId;
    private String des;
    private String closeArrowDes;
    private int closeArrowDesColor;
    private ImageView iv_left;
    private ImageView iv_arrow;
    private TextView tv_des;
    private TextView tv_close_arrow;

    public CustomItemViewLayout(Context context) {
        this(context, null);
    }

    public CustomItemViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is the default status colour, kept when the XML gives no colour at attribute index
        // 3.
        closeArrowDesColor = Color.parseColor("#fb1818");
        // Attributes are read by index within custom_item_layout: 0 is the icon resource, 1 the
        // label, 2 the status text and 3 the status colour. A missing icon gives 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_item_layout);
        leftImageResouceId = typedArray.getResourceId(0, 0);
        des = typedArray.getString(1);
        closeArrowDes = typedArray.getString(2);
        closeArrowDesColor = typedArray.getColor(3, closeArrowDesColor);
        // The array is recycled right after reading, because TypedArray objects are pooled and
        // must not be used afterwards.
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context ctx) {
        setBackgroundResource(R.drawable.selector_list_item);
        // A resource id of 0 means no icon, so iv_left stays null and the label aligns to the
        // parent's left edge instead.
        if (leftImageResouceId != 0) {
            iv_left = new ImageView(ctx);
        }
        tv_des = new TextView(ctx);
        iv_arrow = new ImageView(ctx);
        // The arrow is added first and gets its id in setDefault, so the later LEFT_OF rule can
        // refer to it.
        setDefault();

        tv_close_arrow = new TextView(ctx);
        if (leftImageResouceId != 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(ctx,
                    30), DensityUtil.dip2px(getContext(), 30));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(DensityUtil.dip2px(ctx, 10), 0, 0, 0);
            iv_left.setImageResource(leftImageResouceId);
            iv_left.setId(R.id.civ_iv_left);
            addView(iv_left, params);
        }

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (iv_left != null) {
            params1.addRule(RelativeLayout.RIGHT_OF, iv_left.getId());
        } else {
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.setMargins(DensityUtil
                .dip2px(ctx, 10), 0, 0, 0);
        tv_des.setText(des);
        tv_des.setTextColor(getResources().getColor(R.color.color_494949));
        tv_des.setSingleLine(true);
        tv_des.setTextSize(15f);
        addView(tv_des, params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, DensityUtil.dip2px(ctx, 5), 0);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        // Anchors the status text left of the arrow. This works only because setDefault has
        // already assigned the arrow's id.
        params2.addRule(RelativeLayout.LEFT_OF, iv_arrow.getId());
        tv_close_arrow.setText(closeArrowDes);
        tv_close_arrow.setTextSize(12f);
        tv_close_arrow.setTextColor(closeArrowDesColor);
        addView(tv_close_arrow, params2);
        // A 45dp minimum height keeps the rows even when the texts are short.
        setMinimumHeight(DensityUtil.dip2px(getContext(),45));
    }


    /**
     * Only the text changes here; the colour and size stay as initView set them.
     */
    public void refreshCloseArrow(String msg) {
        tv_close_arrow.setText(msg);
    }


    /**
     * Places a 12dp arrow icon at the right edge, centred vertically with a 10dp right margin, and
     * adds it as the first right-side child.
     */
    private void setDefault() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 12)
                , DensityUtil.dip2px(getContext(), 12));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(0, 0, DensityUtil.dip2px(getContext(), 10), 0);
        iv_arrow.setImageResource(R.drawable.iconfont_arrow);
        iv_arrow.setId(R.id.civ_iv_arrow);
        addView(iv_arrow, params);
    }
}
