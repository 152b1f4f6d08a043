/*
 * BasePresenterFragment subclass whose createView returns null, so it supplies no layout and adds
 * nothing beyond the base class.
 */
package cn.brarorix.client.user.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;

public class ForgetPwdFragment extends BasePresenterFragment {
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
