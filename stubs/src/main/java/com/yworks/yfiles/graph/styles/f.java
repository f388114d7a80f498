package com.yworks.yfiles.graph.styles;

import com.yworks.yfiles.geometry.SizeD;
import com.yworks.yfiles.geometry.j;
import com.yworks.yfiles.graph.fF;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

import java.awt.geom.AffineTransform;

/**
 * Stand-in for yFiles (graph drawing library, not served): the base of label styles that make
 * their visuals themselves.
 */
public abstract class f implements ILabelStyle, Cloneable {

    /** Makes the visual that draws the label. */
    protected abstract cH c(cC context, fF label);

    /** Brings an old visual up to date, or makes a new one. */
    protected cH a(cC context, cH oldVisual, fF label) {
        return c(context, label);
    }

    /** The size that the label asks for. */
    protected abstract SizeD F(fF label);

    /**
     * The transform from the label's own space (origin at its upper left corner, x to the right,
     * y down, in its width and height) to the world. With auto flip, a label that would be upside
     * down is turned around.
     */
    protected AffineTransform b(j layout, boolean autoFlip) {
        double upX = layout.dl();
        double upY = layout.dm();
        if (autoFlip && upY > 0) {
            // turned by half a turn around the center: the anchor moves to the opposite corner
            double rightX = -upY;
            double rightY = upX;
            double anchorX = layout.di() + upX * layout.getHeight() + rightX * layout.getWidth();
            double anchorY = layout.dj() + upY * layout.getHeight() + rightY * layout.getWidth();
            return transform(anchorX, anchorY, -upX, -upY, layout.getHeight());
        }
        return transform(layout.di(), layout.dj(), upX, upY, layout.getHeight());
    }

    private static AffineTransform transform(double anchorX, double anchorY, double upX, double upY, double height) {
        double rightX = -upY;
        double rightY = upX;
        double topLeftX = anchorX + upX * height;
        double topLeftY = anchorY + upY * height;
        return new AffineTransform(rightX, rightY, -upX, -upY, topLeftX, topLeftY);
    }

    @Override
    public cH getVisual(cC context, cH oldVisual, fF label) {
        return oldVisual == null ? c(context, label) : a(context, oldVisual, label);
    }

    @Override
    public SizeD getPreferredSize(fF label) {
        return F(label);
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
