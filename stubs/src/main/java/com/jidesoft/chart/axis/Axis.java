/*
 * Replaces JIDE's com.jidesoft.chart.axis.Axis, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.axis;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.range.Range;

import java.awt.Color;

/**
 * An axis of a chart: its range, a label, the ticks along it (from a tick calculator), its color
 * and its placement.
 */
public class Axis {

    private Range<?> _range;
    private AutoPositionedLabel _label;
    private TickCalculator<?> _tickCalculator;
    private Color _axisColor = Color.GRAY;
    private AxisPlacement _placement = AxisPlacement.LEADING;
    private boolean _ticksVisible = true;
    private boolean _visible = true;

    public Axis() {
    }

    public Axis(Range<?> range) {
        _range = range;
    }

    public Axis(Range<?> range, String label) {
        _range = range;
        _label = label == null ? null : new AutoPositionedLabel(label);
    }

    public Range<?> getRange() {
        return _range;
    }

    public void setRange(Range<?> range) {
        _range = range;
    }

    public AutoPositionedLabel getLabel() {
        return _label;
    }

    public void setLabel(AutoPositionedLabel label) {
        _label = label;
    }

    public TickCalculator<?> getTickCalculator() {
        return _tickCalculator;
    }

    public void setTickCalculator(TickCalculator<?> tickCalculator) {
        _tickCalculator = tickCalculator;
    }

    public Color getAxisColor() {
        return _axisColor;
    }

    public void setAxisColor(Color axisColor) {
        _axisColor = axisColor;
    }

    public AxisPlacement getPlacement() {
        return _placement;
    }

    public void setPlacement(AxisPlacement placement) {
        _placement = placement;
    }

    public boolean isTicksVisible() {
        return _ticksVisible;
    }

    public void setTicksVisible(boolean ticksVisible) {
        _ticksVisible = ticksVisible;
    }

    public boolean isVisible() {
        return _visible;
    }

    public void setVisible(boolean visible) {
        _visible = visible;
    }

    /** The ticks along the axis: from its tick calculator, else the default ones for its range. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Tick[] getTicks() {
        if (_range == null) {
            return new Tick[0];
        }
        if (_tickCalculator != null) {
            return ((TickCalculator) _tickCalculator).calculateTicks(_range);
        }
        return new DefaultNumericTickCalculator().calculateTicks(new com.jidesoft.range.NumericRange(_range.minimum(), _range.maximum()));
    }
}
