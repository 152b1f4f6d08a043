/*
 * Stand-in for LandscapeVideoCapture's PredefinedCaptureConfigurations (jmolsmobile): the
 * resolution and quality choices of a CaptureConfiguration.
 */
package com.jmolsmobile.landscapevideocapture.configuration;

public class PredefinedCaptureConfigurations {
    public enum CaptureResolution {
        RES_720P
    }

    public enum CaptureQuality {
        HIGH
    }
}
