package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): a port, where edges meet their node.
 */
public interface IPort extends fH {

    fU getOwner();
}
