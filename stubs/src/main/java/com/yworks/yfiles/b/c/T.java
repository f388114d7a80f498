package com.yworks.yfiles.b.c;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a layered layout places the parts
 * of a graph that are not connected: side by side.
 */
public enum T {
    aPh
}
