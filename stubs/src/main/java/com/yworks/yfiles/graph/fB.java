package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): a view of a graph whose group nodes can
 * be folded, with the graph that it shows.
 */
public interface fB {

    /** The manager of the view. */
    Manager ng();

    /** The item of the shown graph that a view item stands for. */
    Object x(INode viewItem);

    /** Keeps the graph that the views show. */
    interface Manager {

        /** The shown graph. */
        IGraph lt();
    }
}
