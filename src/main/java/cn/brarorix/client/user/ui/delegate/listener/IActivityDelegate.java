/*
 * Declares Android activity lifecycle callbacks, with onCreate taking the saved-state Bundle, for
 * a delegate.
 */
package cn.brarorix.client.user.ui.delegate.listener;

import android.os.Bundle;

public interface IActivityDelegate {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onCreate(Bundle savedInstanceState);
}
