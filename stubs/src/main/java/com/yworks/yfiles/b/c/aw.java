package com.yworks.yfiles.b.c;

import com.yworks.yfiles.b.ItemMapping;
import com.yworks.yfiles.b.bX;
import com.yworks.yfiles.b.dl;
import com.yworks.yfiles.b.ec;
import com.yworks.yfiles.graph.IEdge;
import com.yworks.yfiles.graph.INode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for yFiles (graph drawing library, not served): what a layered layout is told: the room
 * around given nodes and the sides where given edges end.
 */
public class aw implements bX {

    private final Map<INode, dl> halos = new HashMap<>();
    private final ItemMapping<IEdge, ec> sourceConstraints = new ItemMapping<>();
    private final ItemMapping<IEdge, ec> targetConstraints = new ItemMapping<>();

    /** Sets the room around the nodes. */
    public void p(Map<INode, dl> nodeHalos) {
        halos.clear();
        halos.putAll(nodeHalos);
    }

    public Map<INode, dl> getHalos() {
        return new HashMap<>(halos);
    }

    /** The sides where the edges leave their sources. */
    public ItemMapping<IEdge, ec> yF() {
        return sourceConstraints;
    }

    /** The sides where the edges reach their targets. */
    public ItemMapping<IEdge, ec> yG() {
        return targetConstraints;
    }
}
