package com.yworks.yfiles.geometry;

import com.yworks.yfiles.graph.aX;

/**
 * Stand-in for yFiles (graph drawing library, not served): a point.
 */
public final class PointD {

    public static final PointD ORIGIN = new PointD(0, 0);

    public final double x;
    public final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** A copy of the point. */
    public PointD(PointD point) {
        this(point.x, point.y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double distanceTo(PointD other) {
        return Math.hypot(x - other.x, y - other.y);
    }

    /** Whether the point lies on the path, within the distance epsilon. */
    public boolean a(aX path, double epsilon) {
        return path.distanceTo(this) <= epsilon;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PointD && ((PointD) other).x == x && ((PointD) other).y == y;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
