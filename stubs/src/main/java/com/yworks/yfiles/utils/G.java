package com.yworks.yfiles.utils;

/**
 * Stand-in for yFiles (graph drawing library, not served): a listener that belongs to an owner and
 * a key and hands events on to another listener.
 */
public class G<T> implements F<T> {

    private final Object owner;
    private final ai key;
    private final F<T> handler;

    public G(Object owner, ai key, F<T> handler) {
        this.owner = owner;
        this.key = key;
        this.handler = handler;
    }

    public Object getOwner() {
        return owner;
    }

    public ai getKey() {
        return key;
    }

    @Override
    public void onEvent(Object sender, T args) {
        handler.onEvent(sender, args);
    }
}
