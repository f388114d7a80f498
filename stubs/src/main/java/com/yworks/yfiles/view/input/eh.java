package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.fS;

/**
 * Stand-in for yFiles (graph drawing library, not served): finds the port of an item at a point.
 */
public interface eh {

    fS c(dM context, PointD location);
}
