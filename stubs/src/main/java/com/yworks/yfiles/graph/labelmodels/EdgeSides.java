package com.yworks.yfiles.graph.labelmodels;

/**
 * Stand-in for yFiles (graph drawing library, not served): the side of an edge that a label goes
 * on.
 */
public enum EdgeSides {
    ABOVE_EDGE, BELOW_EDGE, LEFT_OF_EDGE, RIGHT_OF_EDGE
}
