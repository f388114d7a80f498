package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.PointD;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Path2D;

/**
 * Stand-in for yFiles (graph drawing library, not served): an arrow of a shape, a paint and a
 * scale.
 */
public class Arrow implements IArrow {

    private static final double LENGTH = 8;
    private static final double WIDTH = 6;

    private final ArrowType type;
    private final Paint paint;
    private final double scale;
    private final double cropLength;

    public Arrow(ArrowType type, Paint paint) {
        this(type, paint, 1, 0);
    }

    public Arrow(ArrowType type, Paint paint, double cropLength, double scale) {
        this.type = type;
        this.paint = paint;
        this.cropLength = cropLength;
        this.scale = scale;
    }

    public ArrowType getType() {
        return type;
    }

    @Override
    public double getCropLength() {
        return cropLength;
    }

    @Override
    public void paint(Graphics2D g, PointD tip, PointD direction, Paint edgePaint) {
        double length = Math.hypot(direction.x, direction.y);
        if (length == 0) {
            return;
        }
        double dx = direction.x / length;
        double dy = direction.y / length;
        double arrowLength = LENGTH * scale;
        double halfWidth = WIDTH * scale / 2;
        // Every ArrowType gets this same filled triangle, whereas yFiles draws each arrow type in
        // its own shape.
        Path2D.Double arrow = new Path2D.Double();
        arrow.moveTo(tip.x, tip.y);
        arrow.lineTo(tip.x - dx * arrowLength - dy * halfWidth, tip.y - dy * arrowLength + dx * halfWidth);
        arrow.lineTo(tip.x - dx * arrowLength + dy * halfWidth, tip.y - dy * arrowLength - dx * halfWidth);
        arrow.closePath();
        g.setPaint(paint != null ? paint : edgePaint);
        g.fill(arrow);
    }
}
