package com.yworks.yfiles.b.j.a;

import com.yworks.yfiles.b.ItemMapping;
import com.yworks.yfiles.b.ec;
import com.yworks.yfiles.graph.IEdge;

/**
 * Stand-in for yFiles (graph drawing library, not served): what a tree layout is told: the sides
 * where given edges end.
 */
public class ao {

    private final ItemMapping<IEdge, ec> sourceConstraints = new ItemMapping<>();
    private final ItemMapping<IEdge, ec> targetConstraints = new ItemMapping<>();

    /** The sides where the edges leave their sources. */
    public ItemMapping<IEdge, ec> yF() {
        return sourceConstraints;
    }

    /** The sides where the edges reach their targets. */
    public ItemMapping<IEdge, ec> yG() {
        return targetConstraints;
    }
}
