package cn.brarorix.client.user.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.fragment.base.BaseFragment;

/**
 * Shows a spinner and a message in place of a page that is not ready yet; the fragment twin of
 * LoaddingDialog, with the same layout.
 */
public class LoaddingFragment extends BaseFragment {

    public static Fragment newInstance(String message) {
        LoaddingFragment fragment = new LoaddingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loadding_dialog, container, false);
        ((TextView) view.findViewById(R.id.content_tv)).setText(getArguments().getString("message"));
        return view;
    }
}
