package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;

/**
 * Stand-in for yFiles (graph drawing library, not served): a graph item that carries labels.
 */
public interface fH extends IModelItem {

    IListEnumerable<fF> getLabels();
}
