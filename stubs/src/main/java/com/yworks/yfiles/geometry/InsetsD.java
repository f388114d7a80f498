package com.yworks.yfiles.geometry;

/**
 * Stand-in for yFiles (graph drawing library, not served): the insets of a rectangle.
 */
public final class InsetsD {

    /** No insets. */
    public static final InsetsD nD = new InsetsD(0, 0, 0, 0);

    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    /** No insets. */
    public InsetsD() {
        this(0, 0, 0, 0);
    }

    public InsetsD(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
