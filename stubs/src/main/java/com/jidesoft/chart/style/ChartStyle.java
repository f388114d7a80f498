/*
 * Replaces JIDE's com.jidesoft.chart.style.ChartStyle, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.style;

import com.jidesoft.chart.Orientation;

import java.awt.Color;

/**
 * How a chart model is drawn: as points, lines and/or bars, in a color (each part may have its
 * own), with bar orientation and sizes.
 */
public class ChartStyle {

    private Color _pointColor = Color.BLUE;
    private Color _lineColor = Color.BLUE;
    private Color _barColor = Color.BLUE;
    private boolean _pointsVisible = true;
    private boolean _linesVisible = true;
    private boolean _barsVisible;
    private Orientation _barOrientation = Orientation.vertical;
    private int _barWidth = 10;
    private int _lineWidth = 1;
    private int _pointSize = 6;

    public ChartStyle() {
    }

    public ChartStyle(Color color) {
        setColor(color);
    }

    public ChartStyle(Color color, boolean pointsVisible, boolean linesVisible) {
        this(color);
        _pointsVisible = pointsVisible;
        _linesVisible = linesVisible;
    }

    public ChartStyle(Color color, boolean pointsVisible, boolean linesVisible, boolean barsVisible) {
        this(color, pointsVisible, linesVisible);
        _barsVisible = barsVisible;
    }

    /** Sets the color of points, lines and bars. */
    public void setColor(Color color) {
        _pointColor = color;
        _lineColor = color;
        _barColor = color;
    }

    /** This style drawing bars only. */
    public ChartStyle withBars() {
        _barsVisible = true;
        _pointsVisible = false;
        _linesVisible = false;
        return this;
    }

    public ChartStyle withLines() {
        _linesVisible = true;
        _barsVisible = false;
        return this;
    }

    public Color getPointColor() {
        return _pointColor;
    }

    public void setPointColor(Color pointColor) {
        _pointColor = pointColor;
    }

    public Color getLineColor() {
        return _lineColor;
    }

    public void setLineColor(Color lineColor) {
        _lineColor = lineColor;
    }

    public Color getBarColor() {
        return _barColor;
    }

    public void setBarColor(Color barColor) {
        _barColor = barColor;
    }

    public boolean isPointsVisible() {
        return _pointsVisible;
    }

    public void setPointsVisible(boolean pointsVisible) {
        _pointsVisible = pointsVisible;
    }

    public boolean isLinesVisible() {
        return _linesVisible;
    }

    public void setLinesVisible(boolean linesVisible) {
        _linesVisible = linesVisible;
    }

    public boolean isBarsVisible() {
        return _barsVisible;
    }

    public void setBarsVisible(boolean barsVisible) {
        _barsVisible = barsVisible;
    }

    public Orientation getBarOrientation() {
        return _barOrientation;
    }

    public void setBarOrientation(Orientation barOrientation) {
        _barOrientation = barOrientation;
    }

    public int getBarWidth() {
        return _barWidth;
    }

    public void setBarWidth(int barWidth) {
        _barWidth = barWidth;
    }

    public int getLineWidth() {
        return _lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        _lineWidth = lineWidth;
    }

    public int getPointSize() {
        return _pointSize;
    }

    public void setPointSize(int pointSize) {
        _pointSize = pointSize;
    }
}
