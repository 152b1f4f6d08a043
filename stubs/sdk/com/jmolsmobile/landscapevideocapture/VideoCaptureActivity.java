/*
 * Stand-in for LandscapeVideoCapture's VideoCaptureActivity (jmolsmobile): the camera screen that
 * records a video. Only its class is named (CapturePhotoHelper.recordVideo, which nothing calls);
 * no camera is built.
 */
package com.jmolsmobile.landscapevideocapture;

import android.app.Activity;

public class VideoCaptureActivity extends Activity {
}
