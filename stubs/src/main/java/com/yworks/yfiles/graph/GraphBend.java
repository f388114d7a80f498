package com.yworks.yfiles.graph;

import com.yworks.yfiles.geometry.PointD;

/**
 * Stand-in for yFiles (graph drawing library, not served): a bend of an edge.
 */
final class GraphBend extends GraphItem implements fm {

    final fv owner;
    PointD location;

    GraphBend(ag graph, fv owner, PointD location) {
        super(graph, null);
        this.owner = owner;
        this.location = location;
    }

    @Override
    public PointD getLocation() {
        return location;
    }

    @Override
    public fv getOwner() {
        return owner;
    }
}
