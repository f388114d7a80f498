package com.yworks.yfiles.graph.portlocationmodels;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.INode;

/**
 * Stand-in for yFiles (graph drawing library, not served): places a port at an offset from the
 * center of its node.
 */
public class a {

    public IPortLocationModelParameter createParameter(PointD offset) {
        return port -> {
            if (!(port.getOwner() instanceof INode)) {
                return offset;
            }
            PointD center = ((INode) port.getOwner()).getLayout().getCenter();
            return new PointD(center.x + offset.x, center.y + offset.y);
        };
    }
}
