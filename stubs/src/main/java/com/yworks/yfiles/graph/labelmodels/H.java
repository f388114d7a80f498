package com.yworks.yfiles.graph.labelmodels;

/**
 * Stand-in for yFiles (graph drawing library, not served): a label's place on a segment of its
 * edge.
 */
public interface H extends ILabelModelParameter {
}
