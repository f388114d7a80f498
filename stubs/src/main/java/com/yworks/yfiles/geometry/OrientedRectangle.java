package com.yworks.yfiles.geometry;

/**
 * Stand-in for yFiles (graph drawing library, not served): an oriented rectangle of an anchor (its
 * lower left corner), a size and an up vector.
 */
public final class OrientedRectangle implements j {

    private final double anchorX;
    private final double anchorY;
    private final double width;
    private final double height;
    private final double upX;
    private final double upY;

    public OrientedRectangle(double anchorX, double anchorY, double width, double height, double upX, double upY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
        this.upX = upX;
        this.upY = upY;
    }

    /** An upright rectangle with that upper left corner and size. */
    public static OrientedRectangle upright(double x, double y, double width, double height) {
        return new OrientedRectangle(x, y + height, width, height, 0, -1);
    }

    @Override
    public double di() {
        return anchorX;
    }

    @Override
    public double dj() {
        return anchorY;
    }

    @Override
    public double dl() {
        return upX;
    }

    @Override
    public double dm() {
        return upY;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }
}
