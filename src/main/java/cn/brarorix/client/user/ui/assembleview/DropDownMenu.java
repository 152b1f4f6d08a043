/*
 * Shows a row of equal-width tabs above a content area. Tapping a tab opens its popup view over a
 * dimming mask, and tapping that tab again, the mask, or Back closes it. setDropDownMenu must run
 * before any tab is switched, because it creates the mask and the popup container and pairs popup
 * i with tab i by index. current_tab_position is the state all methods share: -1 means closed, and
 * any other value indexes both mTabs and the children of popupMenuViews. An optional listener is
 * told each time an open menu closes.
 */
package cn.brarorix.client.user.ui.assembleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.adapter.selectpop.ScreeningAdapter;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private int current_tab_position = -1;//当前tab位置,-1表示没有tab被选中
    /**
     * These colour and icon fields hold resource ids, which are resolved through getResources each
     * time a tab is styled.
     */
    private int dividerColor = R.color.item_press;//分割线颜色
    private int textSelectedColor = R.color.color_47b87a;//tab选中颜色
    private int textUnselectedColor = R.color.color_040404;//tab未选中颜色
    private int maskColor = 0x88888888;//遮罩颜色
    private int menuTextSize = 13;//tab字体大小
    private int menuSelectedIcon = R.drawable.ic_dropdown_actived;//tab选中图标
    private int menuUnselectedIcon = R.drawable.ic_dropdown_normal;//tab未选中图标
    /**
     * Holds the tabs alternating with divider views, so tab k sits at child index 2k;
     * setTabClickable depends on this layout.
     */
    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private List<TextView> mTabs;
    private View maskView;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabs = new ArrayList<>();
        // Explicit indexes fix the vertical order: the tab row at 0, a 1dp underline at 1 and the
        // container at 2.
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(getResources().getColor(android.R.color.white));
        tabMenuView.setLayoutParams(params);
        addView(tabMenuView, 0);

        View underLine = new View(getContext());
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underLine.setBackgroundColor(getResources().getColor(R.color.listview_divider));
        addView(underLine, 1);

        containerView = new FrameLayout(context);
        containerView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        containerView.setBackgroundResource(android.R.color.transparent);
        addView(containerView, 2);

        // Back closes any open menu and is consumed even when no menu is open, since onKey returns
        // true for both key down and key up.
        setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeMenu();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 初始化下拉菜单
     */
    public void setDropDownMenu(@NonNull String[] tabTexts, @NonNull List<View> popupViews) {
        // The counts must be equal; for example, 3 titles with 2 popups throws before any view is
        // added.
        if (tabTexts.length != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }

        for (int i = 0; i < tabTexts.length; i++) {
            addTab(tabTexts, i);
        }

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // The mask goes at index 0 and the popup frame at index 1 so the frame draws above the
        // mask. Both start hidden until a tab is switched.
        containerView.addView(maskView, 0);
        maskView.setVisibility(GONE);

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 1);

        for (int i = 0; i < popupViews.size(); i++) {
            View view = popupViews.get(i);
            // Each popup fills the width but takes only its own height, which leaves the mask
            // visible below it to catch outside taps.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));
            popupMenuViews.addView(view, i);
            // All popups start hidden, and switchMenu shows only the one that matches the chosen
            // tab.
            view.setVisibility(View.GONE);
        }
    }


    /**
     * 查找下拉视图
     */
    public View getMenuViewByTag(int tag) {
        // Returns the first popup whose tag equals the Integer tag, or null if none matches or
        // setDropDownMenu has not run. Tags must be Integer objects, because a String tag never
        // equals an Integer.
        if (popupMenuViews != null) {
            for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
                View childAt = popupMenuViews.getChildAt(i);
                if (childAt.getTag() != null && Integer.valueOf(tag).equals(childAt.getTag())) {
                    return childAt;
                }
            }
        }
        return null;
    }


    /**
     * 重置默认tab筛选状态
     */
    public void resetAllFilterDefaultSelect() {

        if (popupMenuViews != null) {
            for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
                View view = popupMenuViews.getChildAt(i);
                // Only ListView popups are reset, and the cast means their adapter must be a
                // ScreeningAdapter. Setting -1 clears every row marker.
                if (view instanceof ListView) {
                    ListView listView = (ListView) view;
                    if (listView.getAdapter() != null) {
                        ((ScreeningAdapter) listView.getAdapter()).setCurrentSelected(-1);
                    }
                }
            }
        }
    }

    /**
     * 初始化tab
     */

    private void addTab(@NonNull String[] tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuTextSize);
        // A width of 0 with weight 1 gives every tab an equal share of the row.
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        tab.setTextColor(getResources().getColor(textUnselectedColor));
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
        tab.setText(tabTexts[i]);
        tab.setPadding(dpTpPx(9), dpTpPx(9), dpTpPx(9),
                dpTpPx(9));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });

        tabMenuView.addView(tab);

        // A divider goes between tabs but not after the last one, so n tabs give 2n-1 children;
        // for example, 3 tabs give 5.
        if (i < tabTexts.length - 1) {
            View view = new View(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(dpTpPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(getResources().getColor(dividerColor));
            tabMenuView.addView(view);
        }

        mTabs.add(tab);
    }

    /**
     * 显示popup
     */
    public void showTabPop(int index) {
        // The index must be a valid tab index, since List.get throws when it is out of range.
        TextView view = mTabs.get(index);
        if (view != null) {
            switchMenu(view);
        }
    }

    /**
     * 设置Tab文字
     */
    public void setTabText(String text) {
        // Renames only the tab that is currently open; when the menu is closed the text is
        // dropped.
        if (current_tab_position != -1) {
            mTabs.get(current_tab_position).setText(text);
        }
    }

    /**
     * 设置菜单是否可以点击
     */
    public void setTabClickable(boolean tabClickable) {
        // Steps by 2 to reach the tabs at even indexes and skip the dividers between them; for
        // three tabs that is children 0, 2 and 4.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            tabMenuView.getChildAt(i).setClickable(tabClickable);
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Acts only when a menu is open, so the listener fires once per close and repeated calls
        // have no effect.
        if (current_tab_position != -1) {
            if (mListener != null) {
                mListener.onDismiss();
            }
            TextView textView = mTabs.get(current_tab_position);
            textView.setTextColor(getResources().getColor(textUnselectedColor));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
            popupMenuViews.setVisibility(GONE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            // The index is reset last because the steps above still read the old index to find the
            // tab and its popup.
            current_tab_position = -1;
        }
    }

    public boolean isShowing() {
        return current_tab_position != -1;
    }

    /**
     * 切换菜单
     */
    public void switchMenu(View target) {
        // Walks every tab: the target toggles, while every other tab is restyled as unselected and
        // its popup hidden.
        for (int i = 0; i < mTabs.size(); i++) {
            final TextView view = mTabs.get(i);
            if (view == target) {
                if (current_tab_position != i) {
                    // Closing the previous tab first fires the dismiss listener and clears its
                    // styling before the new tab opens; on a first open this call does nothing.
                    closeMenu();
                    popupMenuViews.setVisibility(VISIBLE);
                    popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                    maskView.setVisibility(VISIBLE);
                    maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                    view.setVisibility(VISIBLE);
                    view.setTextColor(getResources().getColor(textSelectedColor));
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuSelectedIcon), null);
                    popupMenuViews.getChildAt(i).setVisibility(View.VISIBLE);
                    current_tab_position = i;
                    // Returns at once, so tabs after the target are not restyled; earlier tabs
                    // were already reset by this loop.
                    return;
                } else {
                    // Tapping the tab that is already open closes it, and the loop then goes on
                    // restyling the remaining tabs as unselected.
                    closeMenu();
                }
            } else {
                view.setTextColor(getResources().getColor(textUnselectedColor));
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
                popupMenuViews.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Rounds the converted pixels to the nearest int by adding 0.5 before truncating; for example,
     * 0.5dp at density 3.0 gives 1.5 + 0.5, which is 2 pixels.
     */
    public int dpTpPx(float value) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, dm) + 0.5);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnDissmissListener {
        void onDismiss();
    }

    private OnDissmissListener mListener;

    public void setDismissListener(OnDissmissListener listener) {
        this.mListener = listener;
    }
}
