package com.yworks.yfiles.graph;

import com.yworks.yfiles.geometry.PointD;

/**
 * Stand-in for yFiles (graph drawing library, not served): a bend of an edge.
 */
public interface fm extends IModelItem {

    PointD getLocation();

    fv getOwner();
}
