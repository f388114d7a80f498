package com.yworks.yfiles.utils;

/**
 * Stand-in for yFiles (graph drawing library, not served): the arguments of an event about one
 * item.
 */
public class O<T> extends D {

    private final T item;

    public O(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
