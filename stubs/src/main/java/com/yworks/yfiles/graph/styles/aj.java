package com.yworks.yfiles.graph.styles;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a node is drawn.
 */
public interface aj {

    /** The renderer. */
    ak mA();
}
