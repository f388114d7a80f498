package com.yworks.yfiles.graph;

import com.yworks.yfiles.graph.styles.IEdgeStyle;

/**
 * Stand-in for yFiles (graph drawing library, not served): an edge.
 */
public interface IEdge extends fv {

    IEdgeStyle getStyle();
}
