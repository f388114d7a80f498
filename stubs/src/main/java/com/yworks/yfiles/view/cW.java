package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): what the mouse wheel does on a canvas,
 * as a set of flags.
 */
public final class cW {

    /** The wheel zooms. */
    public static final cW cEk = new cW(1);
    /** The wheel scrolls when no modifier is held. */
    public static final cW cEl = new cW(2);

    private final int bits;

    private cW(int bits) {
        this.bits = bits;
    }

    /** Both sets of flags. */
    public cW a(cW other) {
        return new cW(bits | other.bits);
    }

    boolean has(cW flag) {
        return (bits & flag.bits) == flag.bits;
    }
}
