/*
 * Replaces JIDE's com.jidesoft.chart.style.LabelStyle, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.style;

import java.awt.Color;
import java.awt.Font;

/**
 * How a chart label looks: color, font and rotation (in radians).
 */
public class LabelStyle {

    private Color _color;
    private Font _font;
    private double _rotation;

    public LabelStyle() {
        this(Color.BLACK, null, 0);
    }

    public LabelStyle(Color color, Font font, double rotation) {
        _color = color;
        _font = font;
        _rotation = rotation;
    }

    public Color getColor() {
        return _color;
    }

    public void setColor(Color color) {
        _color = color;
    }

    public Font getFont() {
        return _font;
    }

    public void setFont(Font font) {
        _font = font;
    }

    public double getRotation() {
        return _rotation;
    }

    public void setRotation(double rotation) {
        _rotation = rotation;
    }
}
