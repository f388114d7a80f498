package com.yworks.yfiles.graph.portlocationmodels;

/**
 * Stand-in for yFiles (graph drawing library, not served): where a port lies on its node, as a
 * ratio of the node's size plus an offset.
 */
public interface i extends IPortLocationModelParameter {
}
