package com.yworks.yfiles.geometry;

/**
 * Stand-in for yFiles (graph drawing library, not served): a size.
 */
public final class SizeD implements m {

    public final double width;
    public final double height;

    public SizeD(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SizeD && ((SizeD) other).width == width && ((SizeD) other).height == height;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(width) * 31 + Double.hashCode(height);
    }
}
