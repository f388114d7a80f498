package com.yworks.yfiles.b;

/**
 * Stand-in for yFiles (graph drawing library, not served): the side of a node where an edge ends.
 */
public enum eu {
    /** The side that the layout's flow leaves from. */
    aEh,
    /** The side that the layout's flow comes in at. */
    aEi
}
