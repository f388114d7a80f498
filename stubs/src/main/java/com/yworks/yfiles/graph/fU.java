package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;

/**
 * Stand-in for yFiles (graph drawing library, not served): a graph item that carries ports.
 */
public interface fU extends IModelItem {

    /** The ports. */
    IListEnumerable<fS> iL();
}
