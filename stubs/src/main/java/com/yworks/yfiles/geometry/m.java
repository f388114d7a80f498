package com.yworks.yfiles.geometry;

/**
 * Stand-in for yFiles (graph drawing library, not served): a size, read only.
 */
public interface m {

    double getWidth();

    double getHeight();
}
