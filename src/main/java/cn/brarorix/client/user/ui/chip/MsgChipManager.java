/*
 * Process-wide singleton that swaps BaseChip screens inside one ViewGroup container. changeUI
 * looks up or reflectively creates the requested chip and caches it by simple class name. It then
 * stops the previous chip, swaps the container's child with an enter animation and starts the new
 * chip a second later. setContainer must be called before changeUI, because the container also
 * supplies the Context for creation and animations. The host Activity forwards its start and stop
 * to hostOnStartAction and hostOnStopAction, and freeMemeory destroys and drops every cached chip.
 */
package cn.brarorix.client.user.ui.chip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.chip.base.BaseChip;
import cn.brarorix.commonlib.utils.MemoryManager;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class MsgChipManager {

    private ViewGroup view_container;
    //  创建View的缓存容器
    private Map<String, BaseChip> VIEWCACHES;
    //  当前UI,防止重复叠加
    private BaseChip mCurrentUI;

    private static volatile MsgChipManager sInstance;

    /**
     * Picks a strong HashMap when MemoryManager reports spare memory, otherwise a WeakHashMap
     * whose entries may be dropped once their keys are otherwise unreachable, so a chip may be
     * rebuilt on a later changeUI.
     */
    private void initCacheViewContainer() {
        if (MemoryManager.hasAcailMemory()) {
            VIEWCACHES = new HashMap<>();
        } else {
            VIEWCACHES = new WeakHashMap<>();
        }
    }

    private MsgChipManager() {
        initCacheViewContainer();
    }

    /*
     * 获取单例
     * */
    public static MsgChipManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (sInstance == null) {
            synchronized (MsgChipManager.class) {
                if (sInstance == null) {
                    sInstance = new MsgChipManager();
                }
            }
        }
        return sInstance;
    }

    /*
     * 设置container
     * */
    public void setContainer(ViewGroup container) {
        view_container = container;
    }

    /*
     * 更新UI
     * @param clazz 需要更新到的UI的类型，通过反射去得到
     * */

    public void changeUI(Class<? extends BaseChip> clazz, Bundle bundle, boolean isFromLeft) {
        /*
         * 判断是否需要更新，如果前后两次UI相同则无需更新
         * */
        if (mCurrentUI == null || !mCurrentUI.getClass().equals(clazz)) {
            // Reached only when the requested class differs from the shown one; asking for the
            // current class changes nothing, and its bundle is not applied.
            BaseChip targetUI;
            String key = clazz.getSimpleName();
            if (VIEWCACHES.containsKey(key)) {
                //  缓存容器已经有ui
                targetUI = VIEWCACHES.get(key);
            } else {
                try {
                    // Needs a public constructor taking a single Context; a missing constructor or
                    // a failing constructor surfaces as a RuntimeException without the original
                    // cause.
                    Constructor<? extends BaseChip> constructor = (Constructor<? extends BaseChip>) Class.forName(clazz.getName()).getConstructor(Context.class);
                    targetUI = constructor.newInstance(getContext());//通过constructor来创建实例
                    //  放入缓存容器里面
                    VIEWCACHES.put(key, targetUI);
                } catch (Exception e) {
                    throw new RuntimeException("constructor new instance error");
                }
            }
            //  设置bundle给当前chip
            if (bundle != null) {
                // A null bundle leaves any bundle already set on a cached chip in place.
                targetUI.setBundle(bundle);
            }

            // 移除原来所有的View
            view_container.removeAllViews();

            //  停止原来view中的所有消息
            if (mCurrentUI != null) {
                mCurrentUI.onStop();
            }

            //  开启当前消息
            View child = targetUI.getShowChipView();
            view_container.addView(child);

            Animation animation = null;
            if (isFromLeft) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.ia_view_change_from_left);
            } else {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.ia_view_change_from_right);
            }

            //  延迟1秒再启动当前chip
            final BaseChip finalTargetUI = targetUI;
            // onStart runs 1000 ms later through the container's message queue, after the enter
            // animation has begun.
            view_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalTargetUI.onStart();
                }
            }, 1000);
            //start enter animation
            child.startAnimation(animation);

            // Recorded immediately, so later host start and stop calls and the next changeUI act
            // on this chip even before its delayed onStart.
            mCurrentUI = targetUI;
        }
    }

    /*
     * 在宿主activity中调用，开启消息，主要是对每一个UI的统一处理
     * */
    public void hostOnStartAction() {
        if (mCurrentUI != null) {
            mCurrentUI.onStart();
        }
    }

    /*
     * 在宿主activity中调用，停止消息，主要是对每一个UI的统一处理
     * */
    public void hostOnStopAction() {
        if (mCurrentUI != null) {
            mCurrentUI.onStop();
        }
    }

    private Context getContext() {
        return view_container.getContext();
    }

    /**
     * Calls onDestory on every cached chip, then empties the cache so later changeUI calls build
     * fresh instances.
     */
    public void freeMemeory() {
        if (VIEWCACHES != null) {
            Iterator<Map.Entry<String, BaseChip>> iterator = VIEWCACHES.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BaseChip> entry = iterator.next();
                BaseChip value = entry.getValue();
                value.onDestory();
            }
            VIEWCACHES.clear();
        }
    }

}
