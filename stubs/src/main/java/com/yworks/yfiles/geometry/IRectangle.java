package com.yworks.yfiles.geometry;

/**
 * Stand-in for yFiles (graph drawing library, not served): a rectangle parallel to the axes, with
 * its corner, size and a snapshot of it.
 */
public interface IRectangle extends l {

    default PointD getTopLeft() {
        return new PointD(getX(), getY());
    }

    /** The size. */
    default SizeD hM() {
        return new SizeD(getWidth(), getHeight());
    }

    /** A snapshot of the rectangle. */
    default RectD hR() {
        return new RectD(getX(), getY(), getWidth(), getHeight());
    }
}
