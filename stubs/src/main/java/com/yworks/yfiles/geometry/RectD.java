package com.yworks.yfiles.geometry;

import com.yworks.yfiles.graph.aX;

import java.awt.geom.Rectangle2D;

/**
 * Stand-in for yFiles (graph drawing library, not served): a rectangle parallel to the axes. The
 * empty rectangle has a negative size.
 */
public final class RectD implements IRectangle {

    public static final RectD EMPTY = new RectD(0, 0, -1, -1);

    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public RectD(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The rectangle that two corners span. */
    public RectD(PointD corner, PointD other) {
        this(Math.min(corner.x, other.x), Math.min(corner.y, other.y), Math.abs(corner.x - other.x),
                Math.abs(corner.y - other.y));
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }

    public boolean isEmpty() {
        return width < 0 || height < 0;
    }

    public PointD getCenter() {
        return new PointD(x + width / 2, y + height / 2);
    }

    public double getMaxX() {
        return x + width;
    }

    public double getMaxY() {
        return y + height;
    }

    /** The union of two rectangles; an empty one adds nothing. */
    public static RectD a(RectD first, RectD second) {
        if (first == null || first.isEmpty()) {
            return second == null ? EMPTY : second;
        }
        if (second == null || second.isEmpty()) {
            return first;
        }
        double minX = Math.min(first.x, second.x);
        double minY = Math.min(first.y, second.y);
        return new RectD(minX, minY, Math.max(first.getMaxX(), second.getMaxX()) - minX,
                Math.max(first.getMaxY(), second.getMaxY()) - minY);
    }

    /** Whether the point lies in the rectangle grown by epsilon. */
    public boolean c(PointD point, double epsilon) {
        return !isEmpty() && point.x >= x - epsilon && point.x <= getMaxX() + epsilon && point.y >= y - epsilon
                && point.y <= getMaxY() + epsilon;
    }

    public boolean contains(PointD point) {
        return c(point, 0);
    }

    /** Whether the path runs through the rectangle. */
    public boolean l(aX path) {
        return path.intersects(this);
    }

    /** The rectangle grown by the insets. */
    public RectD f(InsetsD insets) {
        if (isEmpty()) {
            return this;
        }
        return new RectD(x - insets.left, y - insets.top, width + insets.left + insets.right,
                height + insets.top + insets.bottom);
    }

    /** The rectangle grown by the same amount on each side. */
    public RectD I(double amount) {
        return new RectD(x - amount, y - amount, width + 2 * amount, height + 2 * amount);
    }

    public boolean intersects(RectD other) {
        return !isEmpty() && !other.isEmpty() && other.x <= getMaxX() && other.getMaxX() >= x && other.y <= getMaxY()
                && other.getMaxY() >= y;
    }

    public Rectangle2D toRectangle2D() {
        return new Rectangle2D.Double(x, y, Math.max(0, width), Math.max(0, height));
    }

    @Override
    public RectD hR() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RectD)) {
            return false;
        }
        RectD rect = (RectD) other;
        return rect.x == x && rect.y == y && rect.width == width && rect.height == height;
    }

    @Override
    public int hashCode() {
        return ((Double.hashCode(x) * 31 + Double.hashCode(y)) * 31 + Double.hashCode(width)) * 31 + Double.hashCode(height);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + width + ", " + height + "]";
    }
}
