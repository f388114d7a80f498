/*
 * Replaces JIDE's com.jidesoft.chart.annotation.Annotation, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.annotation;

import java.awt.Graphics2D;

/**
 * Something a chart draws over its plot, placed by the chart's axes.
 */
public interface Annotation {

    /** Draws the annotation; the positioner turns a position on an axis into pixels. */
    void draw(Graphics2D g, AnnotationPositioner positioner);

    /** Turns the positions of the x and y axes into the pixels of the plot. */
    interface AnnotationPositioner {
        double xToPixel(double x);

        double yToPixel(double y);
    }
}
