package com.yworks.yfiles.graph.labelmodels;

import com.yworks.yfiles.geometry.OrientedRectangle;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.geometry.SizeD;

/**
 * Stand-in for yFiles (graph drawing library, not served): places a port's label freely around the
 * port.
 */
public final class FreePortLabelModel {

    public static final FreePortLabelModel INSTANCE = new FreePortLabelModel();

    private FreePortLabelModel() {
    }

    /**
     * The label's reference point (at the ratio of its size, moved by the label offset) lies at the
     * port's location moved by the offset; the label is turned by the angle, in radians.
     */
    public ILabelModelParameter a(PointD offset, PointD labelRatio, PointD labelOffset, double angle) {
        return (label, size) -> {
            RectD port = OwnerGeometry.bounds(label.getOwner());
            double referenceX = port.x + offset.x;
            double referenceY = port.y + offset.y;
            double upX = Math.sin(angle);
            double upY = -Math.cos(angle);
            double rightX = -upY;
            double rightY = upX;
            // the point of the label at the ratio, from its lower left anchor
            double alongRight = labelRatio.x * size.width + labelOffset.x;
            double alongUp = (1 - labelRatio.y) * size.height - labelOffset.y;
            double anchorX = referenceX - rightX * alongRight - upX * alongUp;
            double anchorY = referenceY - rightY * alongRight - upY * alongUp;
            return new OrientedRectangle(anchorX, anchorY, size.width, size.height, upX, upY);
        };
    }
}
