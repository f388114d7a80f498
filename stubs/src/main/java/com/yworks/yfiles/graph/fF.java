package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): a label.
 */
public interface fF extends ILabel {
}
