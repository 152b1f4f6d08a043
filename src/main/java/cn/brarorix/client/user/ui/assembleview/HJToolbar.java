/*
 * Custom title bar built from the hj_toolbar layout, holding a title, a back button and an
 * optional right-hand text action. The title comes from the first attribute of custom_toolbar when
 * attributes are supplied, or from a fixed default string in code. When inflated from XML, the
 * back button finishes the hosting Activity unless setBackAction later replaces that listener.
 */
package cn.brarorix.client.user.ui.assembleview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brarorix.client.user.R;

public class HJToolbar extends RelativeLayout {

    private TextView tv_title;
    private ImageButton ib_back;
    private TextView tv_right;

    public HJToolbar(Context context) {
        super(context);
        initView(null);
    }

    public HJToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public HJToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        View.inflate(getContext(), R.layout.hj_toolbar, this);
        // Default used only by the code-only constructor; when attrs are given it is overwritten,
        // and a missing attribute yields null, which leaves the layout's own title text in place.
        String title = "标题";
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.custom_toolbar);
            title = typedArray.getString(0);
            typedArray.recycle();
        }
        tv_title = (TextView) findViewById(R.id.tv_title);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public void setBackVisible(boolean isVisible) {
        ib_back.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitle(int title) {
        //  先翻译
        getContext().getResources().getString(title);
        tv_title.setText(title);
    }

    /**
     * Makes the right text visible on every call, so it shows even if the layout starts it hidden.
     */
    public void setRightTxtAndAction(String rightText, OnClickListener listener) {
        tv_right.setVisibility(VISIBLE);
        tv_right.setText(rightText);
        tv_right.setOnClickListener(listener);
    }

    /**
     * A null listener is ignored, keeping the current back behaviour.
     */
    public void setBackAction(OnClickListener listener) {
        if (listener != null) {
            ib_back.setOnClickListener(listener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation and assumes the Context is an Activity; because it is set here
        // rather than in initView, a setBackAction call made after inflation overrides it.
        ib_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

}
