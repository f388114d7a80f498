/*
 * Replaces JIDE's com.jidesoft.chart.model.RealPosition, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/**
 * A position on a numeric axis.
 */
public class RealPosition implements Positionable {

    private final double _position;

    public RealPosition(double position) {
        _position = position;
    }

    @Override
    public double position() {
        return _position;
    }

    /** The position as a number (for callers that read it as a value). */
    public Double getValue() {
        return _position;
    }

    @Override
    public int compareTo(Positionable o) {
        return Double.compare(_position, o.position());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealPosition && ((RealPosition) o)._position == _position;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(_position);
    }

    @Override
    public String toString() {
        return String.valueOf(_position);
    }
}
