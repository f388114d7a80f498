package com.yworks.yfiles.b;

/**
 * Stand-in for yFiles (graph drawing library, not served): what a layout is told about the items
 * of the graph beyond the graph itself.
 */
public interface bX {
}
