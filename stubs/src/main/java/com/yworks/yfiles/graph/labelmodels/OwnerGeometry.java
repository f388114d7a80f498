package com.yworks.yfiles.graph.labelmodels;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.IPort;
import com.yworks.yfiles.graph.aX;
import com.yworks.yfiles.graph.eV;
import com.yworks.yfiles.graph.fH;
import com.yworks.yfiles.graph.fv;

/**
 * Stand-in for yFiles (graph drawing library, not served): the geometry of a label's owner.
 */
final class OwnerGeometry {

    private OwnerGeometry() {
    }

    /** The owner's bounds: a node's layout, a port's location, an edge's path. */
    static RectD bounds(fH owner) {
        if (owner instanceof INode) {
            return ((INode) owner).getLayout();
        }
        if (owner instanceof IPort) {
            PointD location = eV.w((IPort) owner);
            return new RectD(location.x, location.y, 0, 0);
        }
        if (owner instanceof fv) {
            return aX.of((fv) owner).getBounds();
        }
        return new RectD(0, 0, 0, 0);
    }
}
