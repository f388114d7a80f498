package com.yworks.yfiles.b;

/**
 * Stand-in for yFiles (graph drawing library, not served): the direction of a layout's flow;
 * without one, it runs from top to bottom.
 */
public enum dc {
    /** From left to right. */
    aAA
}
