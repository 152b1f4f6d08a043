/*
 * Stand-in for Rong Cloud IMKit 2.x's ImageInputProvider: the "+" panel's picture entry of the chat input bar.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {

    public ImageInputProvider(RongContext context) {
    }
}
