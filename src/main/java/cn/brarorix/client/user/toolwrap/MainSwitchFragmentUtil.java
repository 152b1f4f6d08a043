/*
 * Switches the main screen between four tab fragments that share one container. Each fragment is
 * added on first use and afterwards hidden and shown by tag. switchFragment records the chosen tab
 * id in mCurrentFragmentIndex. saveFragmentIndex writes that id into the saved-state bundle, and
 * avoidOverLap reads it back after recreation and switches to it, so the rebuilt screen shows only
 * the last selected tab. avoidOverlapAction instead shows the last fragment in the manager's list
 * and hides the others.
 */
package cn.brarorix.client.user.toolwrap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.fragment.JobFilterListFragment;
import cn.brarorix.client.user.ui.fragment.PersonalFragment;
import cn.brarorix.client.user.ui.fragment.RankListFragment;
import cn.brarorix.commonlib.utils.LogUtils;

import java.util.List;

public class MainSwitchFragmentUtil {

    private MainSwitchFragmentUtil() {
    }

    private volatile static MainSwitchFragmentUtil sInstance;

    public static MainSwitchFragmentUtil getInstance() {
        if (sInstance == null) {
            synchronized (Object.class) {
                if (sInstance == null) {
                    sInstance = new MainSwitchFragmentUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 界面被重建时只显示最后一个fragment，隐藏其余的
     */
    @Deprecated
    public boolean avoidOverlapAction(FragmentManager fm, Bundle savedInstanceState) {
        // Returns true only when there is no saved state. Any non-null bundle returns false, even
        // if no fragments were found.
        boolean result = true;
        if (savedInstanceState != null) {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null && fragments.size() > 0) {
                boolean showFlag = false;
                FragmentTransaction ft = fm.beginTransaction();
                // Walks the list backwards so the last non-null fragment is shown and every
                // earlier one hidden. Null slots are skipped without using up the single show.
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (fragment != null) {
                        if (!showFlag) {
                            ft.show(fragments.get(i));
                            showFlag = true;
                            LogUtils.w("showfragment");
                        } else {
                            LogUtils.w("hidefragment");
                            ft.hide(fragments.get(i));
                        }
                    }
                }
                ft.commit();
            }
            result = false;
        }
        return result;
    }

    /**
     * 恢复保存的选中fragment
     * @param supportFragmentManager
     * @param savedInstanceState
     * @return 未恢复任何fragment时返回true
     */
    public boolean avoidOverLap(FragmentManager supportFragmentManager, Bundle savedInstanceState) {
        // The stored value is a tab view id, not a position. getInt returns 0 for a missing key,
        // and 0 means nothing was selected, so the method returns true and the caller picks the
        // first tab. Example: a bundle holding the mine tab id reruns switchFragment with that id
        // and returns false.
        boolean result = true;
        if (savedInstanceState != null) {
            mCurrentFragmentIndex = savedInstanceState.getInt(_KEY_INDEX);
            if (mCurrentFragmentIndex != 0) {
                switchFragment(supportFragmentManager, mCurrentFragmentIndex);
                result = false;
            }
        }
        return result;
    }


    /**
     * Holds the view id of the tab last passed to switchFragment, starting at 0. This is the value
     * saveFragmentIndex persists.
     */
    private int mCurrentFragmentIndex = 0;
    /**
     * switchFragment uses these tags with findFragmentByTag to find fragments already added,
     * including those the FragmentManager restored after recreation.
     */
    public static final String _FULLTIMEJOB_FRAGMENT_TAG = "fulltimejobfragment";
    public static final String _PARTTIMEJOB_FRAGMENT_TAG = "parttimejobfragment";
    private static final String _RANK_FRAGMENT_TAG = "rankfragment";
    private static final String _PERSONAL_FRAGMENT_TAG = "personalfragment";
    private static final String _KEY_INDEX = "curentFragmentIndex";

    /**
     * 隐藏所有fragment
     *
     * @param ft
     * @param fulltimeFragment
     * @param parttimeFragment
     * @param rankFragment
     * @param personFragment
     */
    private void hideAllFragment(FragmentTransaction ft, Fragment fulltimeFragment, Fragment
            parttimeFragment, Fragment rankFragment, Fragment personFragment) {
        // A fragment is null until its tab has been opened once, so only existing ones are hidden.
        if (parttimeFragment != null) {
            ft.hide(parttimeFragment);
        }
        if (fulltimeFragment != null) {
            ft.hide(fulltimeFragment);
        }
        if (rankFragment != null) {
            ft.hide(rankFragment);
        }
        if (personFragment != null) {
            ft.hide(personFragment);
        }
    }

    /**
     * 保存fragment的选中情况
     *
     * @param outState
     */
    public void saveFragmentIndex(Bundle outState) {
        outState.putInt(_KEY_INDEX, mCurrentFragmentIndex);
    }

    /**
     * 切换fragment,只支持四个item的切换
     *
     * @param id
     */
    public void switchFragment(FragmentManager fm, int id) {
        // All four fragments are looked up and hidden in the same transaction before the selected
        // one is added or shown, so after commit only the selected tab's fragment is visible.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment parttimeFragment = fm.findFragmentByTag(_PARTTIMEJOB_FRAGMENT_TAG);
        Fragment fulltimeFragment = fm.findFragmentByTag(_FULLTIMEJOB_FRAGMENT_TAG);
        Fragment rankFragment = fm.findFragmentByTag(_RANK_FRAGMENT_TAG);
        Fragment personalFragment = fm.findFragmentByTag(_PERSONAL_FRAGMENT_TAG);
        hideAllFragment(ft, fulltimeFragment, parttimeFragment, rankFragment, personalFragment);
        // The first selection of a tab creates its fragment and adds it under its tag. Later
        // selections find it by tag and show it again. The part-time and full-time tabs both use
        // JobFilterListFragment, told apart by the boolean passed to newInstance.
        switch (id) {
            case R.id.tab_jz:
                if (parttimeFragment == null) {
                    parttimeFragment = JobFilterListFragment.newInstance(true);
                    ft.add(R.id.fl_fragment_container, parttimeFragment, _PARTTIMEJOB_FRAGMENT_TAG);
                } else {
                    ft.show(parttimeFragment);
                }
                break;
            case R.id.tab_qz:
                if (fulltimeFragment == null) {
                    fulltimeFragment = JobFilterListFragment.newInstance(false);
                    ft.add(R.id.fl_fragment_container, fulltimeFragment, _FULLTIMEJOB_FRAGMENT_TAG);
                } else {
                    ft.show(fulltimeFragment);
                }
                break;
            case R.id.tab_message:
                if (rankFragment == null) {
                    rankFragment = new RankListFragment();
                    ft.add(R.id.fl_fragment_container, rankFragment, _RANK_FRAGMENT_TAG);
                } else {
                    ft.show(rankFragment);
                }
                break;
            case R.id.tab_mine:
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    ft.add(R.id.fl_fragment_container, personalFragment, _PERSONAL_FRAGMENT_TAG);
                } else {
                    ft.show(personalFragment);
                }
                break;
            // An unknown id leaves all four hidden, but it is still committed and stored as the
            // current index.
            default:
                break;
        }
        ft.commit();
        mCurrentFragmentIndex = id;
    }

}
