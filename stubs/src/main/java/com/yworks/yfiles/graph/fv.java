package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;

/**
 * Stand-in for yFiles (graph drawing library, not served): an edge between two ports, with its
 * bends.
 */
public interface fv extends fH {

    fS getSourcePort();

    fS getTargetPort();

    IListEnumerable<fm> getBends();
}
