package com.yworks.yfiles.graph.styles;

/**
 * Stand-in for yFiles (graph drawing library, not served): how an edge is drawn.
 */
public interface IEdgeStyle {

    /** The renderer. */
    IEdgeStyleRenderer mt();
}
