package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;

/**
 * Stand-in for yFiles (graph drawing library, not served): tells whether a point hits what is
 * drawn.
 */
public interface dJ {

    boolean isHit(dM context, PointD location);
}
