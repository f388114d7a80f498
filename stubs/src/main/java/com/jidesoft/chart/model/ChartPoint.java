/*
 * Replaces JIDE's com.jidesoft.chart.model.ChartPoint, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/**
 * A point of a chart model.
 */
public class ChartPoint implements Chartable {

    private Positionable _x;
    private Positionable _y;
    private Highlight _highlight;

    public ChartPoint(Positionable x, Positionable y) {
        this(x, y, null);
    }

    public ChartPoint(Positionable x, Positionable y, Highlight highlight) {
        _x = x;
        _y = y;
        _highlight = highlight;
    }

    public ChartPoint(double x, double y) {
        this(new RealPosition(x), new RealPosition(y));
    }

    @Override
    public Positionable getX() {
        return _x;
    }

    public void setX(Positionable x) {
        _x = x;
    }

    @Override
    public Positionable getY() {
        return _y;
    }

    public void setY(Positionable y) {
        _y = y;
    }

    /** The y as a real position (the y's position when it is a category). */
    public RealPosition getYValue() {
        return _y instanceof RealPosition ? (RealPosition) _y : new RealPosition(_y == null ? 0 : _y.position());
    }

    /** Whether the point has both positions. */
    public boolean hasValue() {
        return _x != null && _y != null;
    }

    @Override
    public Highlight getHighlight() {
        return _highlight;
    }

    public void setHighlight(Highlight highlight) {
        _highlight = highlight;
    }

    @Override
    public int compareTo(Chartable o) {
        return Double.compare(_x == null ? 0 : _x.position(), o.getX() == null ? 0 : o.getX().position());
    }

    @Override
    public String toString() {
        return "(" + _x + ", " + _y + ")";
    }
}
