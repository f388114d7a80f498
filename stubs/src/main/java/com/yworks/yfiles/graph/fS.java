package com.yworks.yfiles.graph;

import com.yworks.yfiles.graph.portlocationmodels.IPortLocationModelParameter;
import com.yworks.yfiles.graph.styles.am;

/**
 * Stand-in for yFiles (graph drawing library, not served): a port with its style and the parameter
 * that places it on its owner.
 */
public interface fS extends IPort {

    am getStyle();

    IPortLocationModelParameter getLocationParameter();
}
