/*
 * Stand-in for Rong Cloud IMKit 2.x's CameraInputProvider: the "+" panel's camera entry of the chat input bar.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {

    public CameraInputProvider(RongContext context) {
    }
}
