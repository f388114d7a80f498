package com.yworks.yfiles.geometry;

/**
 * Stand-in for yFiles (graph drawing library, not served): helpers for rectangles.
 */
public final class A {

    private A() {
    }

    /** A snapshot of the rectangle. */
    public static RectD d(IRectangle rectangle) {
        return new RectD(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }
}
