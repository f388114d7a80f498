package com.yworks.yfiles.graph.portlocationmodels;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.IPort;

/**
 * Stand-in for yFiles (graph drawing library, not served): where a port lies, relative to its
 * owner.
 */
public interface IPortLocationModelParameter {

    PointD getLocation(IPort port);
}
