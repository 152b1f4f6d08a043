/*
 * Stand-in for Rong Cloud IMKit 2.x's TextInputProvider: the text input of the chat input bar.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class TextInputProvider extends InputProvider.MainInputProvider {

    public TextInputProvider(RongContext context) {
    }
}
