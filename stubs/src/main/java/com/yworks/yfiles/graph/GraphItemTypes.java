package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): a set of kinds of graph items.
 */
public final class GraphItemTypes {

    public static final GraphItemTypes NODE = new GraphItemTypes(1);
    public static final GraphItemTypes EDGE = new GraphItemTypes(2);
    public static final GraphItemTypes PORT = new GraphItemTypes(4);
    public static final GraphItemTypes BEND = new GraphItemTypes(8);
    public static final GraphItemTypes NODE_LABEL = new GraphItemTypes(16);
    public static final GraphItemTypes EDGE_LABEL = new GraphItemTypes(32);
    public static final GraphItemTypes PORT_LABEL = new GraphItemTypes(64);
    public static final GraphItemTypes LABEL = new GraphItemTypes(16 | 32 | 64);
    public static final GraphItemTypes ALL = new GraphItemTypes(127);

    private final int bits;

    private GraphItemTypes(int bits) {
        this.bits = bits;
    }

    /** The kinds in either set. */
    public GraphItemTypes a(GraphItemTypes other) {
        return new GraphItemTypes(bits | other.bits);
    }

    /** The kinds in both sets. */
    public GraphItemTypes b(GraphItemTypes other) {
        return new GraphItemTypes(bits & other.bits);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GraphItemTypes && ((GraphItemTypes) other).bits == bits;
    }

    @Override
    public int hashCode() {
        return bits;
    }
}
