package com.yworks.yfiles.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Stand-in for yFiles (graph drawing library, not served): the paint and thickness of a line.
 */
public class Pen implements Cloneable {

    private Paint paint;
    private double thickness;

    public Pen(Paint paint, double thickness) {
        this.paint = paint;
        this.thickness = thickness;
    }

    public static Pen getBlack() {
        return new Pen(Color.BLACK, 1);
    }

    public static Pen getLightGray() {
        return new Pen(Color.LIGHT_GRAY, 1);
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public double getThickness() {
        return thickness;
    }

    public void setThickness(double thickness) {
        this.thickness = thickness;
    }

    /** A copy that can be changed on its own. */
    public Pen anB() {
        return new Pen(paint, thickness);
    }

    /** Sets the graphics' paint and stroke to this pen. */
    public void b(Graphics2D g) {
        g.setPaint(paint);
        g.setStroke(new BasicStroke((float) thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    }
}
