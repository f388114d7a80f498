package com.yworks.yfiles.graph.portlocationmodels;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.INode;

/**
 * Stand-in for yFiles (graph drawing library, not served): places a port anywhere on its node, at a
 * ratio of the node's size from its upper left corner, moved by an offset.
 */
public class FreeNodePortLocationModel {

    public static final i NODE_CENTER_ANCHORED = parameter(new PointD(0.5, 0.5), PointD.ORIGIN);
    public static final i NODE_LEFT_ANCHORED = parameter(new PointD(0, 0.5), PointD.ORIGIN);
    public static final i NODE_RIGHT_ANCHORED = parameter(new PointD(1, 0.5), PointD.ORIGIN);
    public static final i NODE_TOP_ANCHORED = parameter(new PointD(0.5, 0), PointD.ORIGIN);

    public i createParameter(PointD ratio, PointD offset) {
        return parameter(ratio, offset);
    }

    private static i parameter(PointD ratio, PointD offset) {
        return port -> {
            if (!(port.getOwner() instanceof INode)) {
                return offset;
            }
            RectD layout = ((INode) port.getOwner()).getLayout();
            return new PointD(layout.x + ratio.x * layout.width + offset.x, layout.y + ratio.y * layout.height + offset.y);
        };
    }
}
