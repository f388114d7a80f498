package com.yworks.yfiles.graph;

/**
 * Stand-in for yFiles (graph drawing library, not served): something that hands out
 * implementations of a type on request, or null.
 */
public interface fI {

    <T> T b(Class<T> type);
}
