package com.yworks.yfiles.b;

import com.yworks.yfiles.graph.INode;

/**
 * Stand-in for yFiles (graph drawing library, not served): what a layered layout is told: the
 * layer and the place in its layer of given nodes, and extra distances.
 */
public class dD implements bX {

    private final ItemMapping<INode, Integer> layers = new ItemMapping<>();
    private final ItemMapping<INode, Integer> orders = new ItemMapping<>();
    private dA distances;

    /** Sets the extra distances. */
    public void a(dA distances) {
        this.distances = distances;
    }

    public dA getDistances() {
        return distances;
    }

    /** The layer of each given node. */
    public ItemMapping<INode, Integer> BE() {
        return layers;
    }

    /** The place of each given node in its layer. */
    public ItemMapping<INode, Integer> BF() {
        return orders;
    }
}
