package com.yworks.yfiles.geometry;

import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * Stand-in for yFiles (graph drawing library, not served): a path of lines and curves.
 */
public class a {

    private final Path2D.Double path = new Path2D.Double();

    public void moveTo(double x, double y) {
        path.moveTo(x, y);
    }

    public void lineTo(double x, double y) {
        path.lineTo(x, y);
    }

    public void quadTo(double controlX, double controlY, double x, double y) {
        path.quadTo(controlX, controlY, x, y);
    }

    /** A cubic curve through two control points. */
    public void i(double control1X, double control1Y, double control2X, double control2Y, double x, double y) {
        path.curveTo(control1X, control1Y, control2X, control2Y, x, y);
    }

    public void close() {
        path.closePath();
    }

    /** Transforms the path in place. */
    public void c(o matrix) {
        path.transform(matrix.transform);
    }

    /** Replaces the content of the target with this path, transformed. */
    public void a(Path2D target, o matrix) {
        target.reset();
        target.append(path.getPathIterator(matrix.transform), false);
    }

    public Shape toShape() {
        return (Shape) path.clone();
    }
}
