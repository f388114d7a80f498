package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): an item of a graph.
 */
public interface IModelItem extends fO {
}
