package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): decorates a graph's items; here it keeps
 * how selected nodes, edges and ports are highlighted.
 */
public final class eU {

    private final Decorator nodes = new Decorator();
    private final Decorator edges = new Decorator();
    private final Decorator ports = new Decorator();

    /** The decorator of the nodes. */
    public Decorator mI() {
        return nodes;
    }

    /** The decorator of the edges. */
    public Decorator mJ() {
        return edges;
    }

    /** The decorator of the ports. */
    public Decorator mL() {
        return ports;
    }

    /** Decorates items of one kind. */
    public static final class Decorator {

        private final Slot selectionDecoration = new Slot();

        /** How selected items are highlighted. */
        public Slot jv() {
            return selectionDecoration;
        }
    }

    /** One implementation that the decorator hands out. */
    public static final class Slot {

        private Object implementation;

        /** Sets the implementation. */
        public void af(Object implementation) {
            this.implementation = implementation;
        }

        public Object get() {
            return implementation;
        }
    }
}
