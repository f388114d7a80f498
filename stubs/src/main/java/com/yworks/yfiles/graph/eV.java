package com.yworks.yfiles.graph;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.view.GraphComponent;
import com.yworks.yfiles.view.cz;
import com.yworks.yfiles.view.input.dM;

/**
 * Stand-in for yFiles (graph drawing library, not served): helpers for graph items.
 */
public final class eV {

    private eV() {
    }

    /** The selection of the graph component that the context works on, or null. */
    public static cz g(dM context) {
        if (context != null && context.jg() instanceof GraphComponent) {
            return ((GraphComponent) context.jg()).getSelection();
        }
        return null;
    }

    /** Where the port lies. */
    public static PointD w(IPort port) {
        if (port instanceof fS && ((fS) port).getLocationParameter() != null) {
            return ((fS) port).getLocationParameter().getLocation(port);
        }
        return PointD.ORIGIN;
    }
}
