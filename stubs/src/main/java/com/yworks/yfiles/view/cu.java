package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a canvas treats what it shows; the
 * one kind here has its visual made again on every paint.
 */
public final class cu {

    /** The visual is made again on every paint. */
    public static final cu cDb = new cu();

    private cu() {
    }
}
