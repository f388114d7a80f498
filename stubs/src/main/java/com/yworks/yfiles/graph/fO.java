package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): an item of a graph, with a tag that the
 * application attaches to it.
 */
public interface fO extends fI {

    Object getTag();

    void setTag(Object tag);
}
