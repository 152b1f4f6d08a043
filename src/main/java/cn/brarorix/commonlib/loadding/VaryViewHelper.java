/*
 * Puts one layer at a time over a target view and takes it off again, recording and restoring the
 * visibility of every view it hid. isInside, fixed at construction, chooses where the layer goes.
 * showLayout swaps layers without hiding more views, so the visibilities recorded at the first
 * show are the ones restoreView puts back.
 */
package cn.brarorix.commonlib.loadding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一个层盖在目标视图上。目标视图始终留在视图树中（其中 post 的任务照常执行），只是隐藏：
 * 1.目标已有父布局时，层插在父布局中目标的位置，使用目标的 LayoutParams，目标设为 GONE；
 * 2.目标还没有父布局时（如 Fragment 在 onCreateView 中的根布局），目标须是普通的 ViewGroup
 * （FrameLayout、LinearLayout、RelativeLayout 等），层作为它的子视图铺满，原有子视图设为 GONE。
 * 恢复时移除层，还原各视图原来的可见性
 */
public class VaryViewHelper implements IVaryViewHelper {
    private final View mView;
    //层是否放在目标内部
    private final boolean isInside;
    //当前显示的层，显示内容时为 null
    private View mCurrentLayer;
    //被隐藏的视图及其原来的可见性
    private final List<View> mHiddenViews = new ArrayList<>();
    private final List<Integer> mHiddenVisibilities = new ArrayList<>();

    public VaryViewHelper(View view) {
        mView = view;
        // Decided once: a ViewGroup with no parent yet, such as a fragment's root before it is
        // attached, takes layers inside itself. Any other target has its layer placed in its
        // parent.
        isInside = view.getParent() == null && view instanceof ViewGroup;
    }

    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public View getCurrentLayout() {
        // Whatever is on screen now, either the layer or the target when no layer is showing.
        return mCurrentLayer != null ? mCurrentLayer : mView;
    }

    @Override
    public void restoreView() {
        // With no layer shown nothing was hidden, so there is nothing to put back.
        if (mCurrentLayer == null) {
            return;
        }
        removeLayer();
        for (int i = 0; i < mHiddenViews.size(); i++) {
            mHiddenViews.get(i).setVisibility(mHiddenVisibilities.get(i));
        }
        mHiddenViews.clear();
        mHiddenVisibilities.clear();
    }

    @Override
    public void showLayout(View layer) {
        // Showing the layer already on screen does nothing, so the hidden views are not recorded a
        // second time.
        if (layer == mCurrentLayer) {
            return;
        }
        ViewGroup host = isInside ? (ViewGroup) mView : (ViewGroup) mView.getParent();
        // An outside target with no parent gives no place for the layer, so the call is ignored.
        if (host == null) {
            return;
        }
        // When one layer replaces another, only the old layer is removed; the views hidden for the
        // first layer stay hidden and keep their recorded visibility.
        if (mCurrentLayer != null) {
            removeLayer();
        } else if (isInside) {
            // Every child present at this point is hidden; the new layer is added only after the
            // loop, so it is not among them.
            for (int i = 0; i < host.getChildCount(); i++) {
                hide(host.getChildAt(i));
            }
        } else {
            hide(mView);
        }
        // A layer can have only one parent, so it is taken off any earlier one before being added.
        if (layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        if (isInside) {
            host.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Put at the target's index, so the target moves up one slot and the layer takes its
            // place and its layout params.
            host.addView(layer, host.indexOfChild(mView), mView.getLayoutParams());
        }
        mCurrentLayer = layer;
    }

    @Override
    public View inflate(int layoutId) {
        // No parent is given, so the layout params of the layout's root are dropped; showLayout
        // supplies the params when it adds the layer.
        return LayoutInflater.from(getContext()).inflate(layoutId, null, false);
    }

    @Override
    public boolean isLayyerTopContentView() {
        return mCurrentLayer != null;
    }

    private void hide(View view) {
        mHiddenViews.add(view);
        mHiddenVisibilities.add(view.getVisibility());
        view.setVisibility(View.GONE);
    }

    private void removeLayer() {
        ViewGroup parent = (ViewGroup) mCurrentLayer.getParent();
        if (parent != null) {
            parent.removeView(mCurrentLayer);
        }
        mCurrentLayer = null;
    }
}
