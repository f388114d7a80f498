package com.yworks.yfiles.geometry;

import java.awt.geom.AffineTransform;

/**
 * Stand-in for yFiles (graph drawing library, not served): an affine transformation matrix.
 */
public final class o {

    final AffineTransform transform;

    /** The identity. */
    public o() {
        transform = new AffineTransform();
    }

    public o(double m11, double m12, double m21, double m22, double dx, double dy) {
        transform = new AffineTransform(m11, m12, m21, m22, dx, dy);
    }

    public AffineTransform toAffineTransform() {
        return new AffineTransform(transform);
    }
}
