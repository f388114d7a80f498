package com.yworks.yfiles.geometry;

/**
 * Stand-in for yFiles (graph drawing library, not served): an oriented rectangle, as a label's
 * layout: its anchor is the lower left corner, its up vector points from there to the upper left
 * corner.
 */
public interface j {

    /** The anchor's x. */
    double di();

    /** The anchor's y. */
    double dj();

    /** The up vector's x. */
    double dl();

    /** The up vector's y. */
    double dm();

    double getWidth();

    double getHeight();

    /** The bounds of the rectangle parallel to the axes. */
    default RectD hz() {
        double upX = dl();
        double upY = dm();
        // the width runs along the right-hand normal of the up vector
        double rightX = -upY;
        double rightY = upX;
        double[] xs = { di(), di() + upX * getHeight(), di() + upX * getHeight() + rightX * getWidth(), di() + rightX * getWidth() };
        double[] ys = { dj(), dj() + upY * getHeight(), dj() + upY * getHeight() + rightY * getWidth(), dj() + rightY * getWidth() };
        double minX = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
        double minY = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
        double maxX = Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3]));
        double maxY = Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3]));
        return new RectD(minX, minY, maxX - minX, maxY - minY);
    }
}
