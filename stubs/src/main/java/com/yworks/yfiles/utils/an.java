package com.yworks.yfiles.utils;

/**
 * Stand-in for yFiles (graph drawing library, not served): a holder of a value that a method hands
 * back through an argument.
 */
public final class an<T> {

    public T value;

    public an() {
    }

    public an(T value) {
        this.value = value;
    }
}
