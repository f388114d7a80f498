package com.yworks.yfiles.utils;

/**
 * Stand-in for yFiles (graph drawing library, not served): a key that names a listener, so that it
 * can be told apart.
 */
public final class ai {

    private final String name;

    private ai(String name) {
        this.name = name;
    }

    /** The key of that name. */
    public static ai cB(String name) {
        return new ai(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
