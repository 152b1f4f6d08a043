package cn.brarorix.sdk.fragment;

import android.support.v4.app.Fragment;

/**
 * SDK 基类Fragment
 */
public class BaseSDKFragment extends Fragment {
}
