package com.yworks.yfiles.geometry;

/**
 * Stand-in for yFiles (graph drawing library, not served): a rectangle parallel to the axes, read
 * only.
 */
public interface l {

    double getX();

    double getY();

    double getWidth();

    double getHeight();
}
