/*
 * Stand-in for LandscapeVideoCapture's CaptureConfiguration (jmolsmobile): the recording settings
 * handed to VideoCaptureActivity in an Intent extra.
 */
package com.jmolsmobile.landscapevideocapture.configuration;

import java.io.Serializable;

/**
 * Stores settings as given; the library also derives frame size and bit rate from them.
 */
public class CaptureConfiguration implements Serializable {
    private final PredefinedCaptureConfigurations.CaptureResolution mResolution;
    private final PredefinedCaptureConfigurations.CaptureQuality mQuality;
    private final int mMaxDurationSecs;
    private final int mMaxFileSizeMb;
    private final boolean mShowTimer;

    public CaptureConfiguration(PredefinedCaptureConfigurations.CaptureResolution resolution,
                                PredefinedCaptureConfigurations.CaptureQuality quality,
                                int maxDurationSecs, int maxFileSizeMb, boolean showTimer) {
        mResolution = resolution;
        mQuality = quality;
        mMaxDurationSecs = maxDurationSecs;
        mMaxFileSizeMb = maxFileSizeMb;
        mShowTimer = showTimer;
    }
}
