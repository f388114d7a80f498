package com.yworks.yfiles.graph;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.geometry.RectD;

/**
 * Stand-in for yFiles (graph drawing library, not served): a graph's node hierarchy and layouts.
 */
public interface fC {

    /** Sets the node's layout. */
    void a(INode node, RectD layout);

    /** The children of the group node. */
    IListEnumerable<INode> v(INode group);

    /** Whether the node is a group node. */
    boolean y(INode node);

    /** The folding view that this graph is, or null. */
    fB np();
}
