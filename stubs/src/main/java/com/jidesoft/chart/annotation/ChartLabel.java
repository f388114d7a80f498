/*
 * Replaces JIDE's com.jidesoft.chart.annotation.ChartLabel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.annotation;

import com.jidesoft.chart.style.LabelStyle;
import com.jidesoft.range.Positionable;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * A text on a chart at a position (x and y on the chart's axes), moved by a pixel offset, in its
 * label style.
 */
public class ChartLabel implements Annotation {

    private Positionable _x;
    private Positionable _y;
    private String _label;
    private LabelStyle _labelStyle = new LabelStyle();
    private Point _pixelOffset = new Point(0, 0);

    public ChartLabel(String label) {
        this(null, null, label);
    }

    public ChartLabel(Positionable x, Positionable y, String label) {
        _x = x;
        _y = y;
        _label = label;
    }

    public Positionable getX() {
        return _x;
    }

    public Positionable getY() {
        return _y;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public LabelStyle getLabelStyle() {
        return _labelStyle;
    }

    public void setLabelStyle(LabelStyle labelStyle) {
        _labelStyle = labelStyle == null ? new LabelStyle() : labelStyle;
    }

    public Point getPixelOffset() {
        return _pixelOffset;
    }

    public void setPixelOffset(Point pixelOffset) {
        _pixelOffset = pixelOffset == null ? new Point(0, 0) : pixelOffset;
    }

    @Override
    public void draw(Graphics2D g, AnnotationPositioner positioner) {
        if (_x == null || _y == null || _label == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (_labelStyle.getFont() != null) {
                g2.setFont(_labelStyle.getFont());
            }
            if (_labelStyle.getColor() != null) {
                g2.setColor(_labelStyle.getColor());
            }
            double x = positioner.xToPixel(_x.position()) + _pixelOffset.x;
            double y = positioner.yToPixel(_y.position()) + _pixelOffset.y;
            g2.translate(x, y);
            if (_labelStyle.getRotation() != 0) {
                g2.rotate(_labelStyle.getRotation());
            }
            g2.drawString(_label, 0, g2.getFontMetrics().getAscent() / 2);
        }
        finally {
            g2.dispose();
        }
    }
}
