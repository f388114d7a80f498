/*
 * Replaces JIDE's com.jidesoft.chart.axis.Tick, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.axis;

/**
 * A mark on an axis at a position, with a label (none for a minor tick).
 */
public class Tick {

    private final double _position;
    private final String _label;

    public Tick(double position) {
        this(position, null);
    }

    public Tick(double position, String label) {
        _position = position;
        _label = label;
    }

    public double getPosition() {
        return _position;
    }

    public String getLabel() {
        return _label;
    }

    /** Whether the tick has a label. */
    public boolean isMajor() {
        return _label != null;
    }
}
