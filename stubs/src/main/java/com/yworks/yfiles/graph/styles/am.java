package com.yworks.yfiles.graph.styles;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a port is drawn.
 */
public interface am {

    /** The renderer. */
    an mv();
}
