package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.fm;

/**
 * Stand-in for yFiles (graph drawing library, not served): finds the bend of an edge at a point.
 */
public interface ds {

    fm b(dM context, PointD location);
}
