/*
 * Stand-in for Rong Cloud IMKit 2.x's InputProvider: a part of the chat input bar, either the
 * main (text) input or an extension of the "+" panel. The stand-in's chat screen has no input bar;
 * RongIM keeps the providers set.
 */
package io.rong.imkit.widget.provider;

public abstract class InputProvider {

    public abstract static class MainInputProvider extends InputProvider {
    }

    public abstract static class ExtendProvider extends InputProvider {
    }
}
