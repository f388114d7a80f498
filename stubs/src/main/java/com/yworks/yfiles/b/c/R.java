package com.yworks.yfiles.b.c;

/**
 * Stand-in for yFiles (graph drawing library, not served): the layering of a layered layout that
 * puts the nodes in the layers that the layout data gives, and the others after their
 * predecessors.
 */
public class R {
}
