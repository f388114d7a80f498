/*
 * Replaces JIDE's com.jidesoft.chart.axis.AxisPlacement, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.axis;

/**
 * Where an axis goes beside the plot: before it (left, or bottom for an x axis drawn at the
 * leading edge) or after it.
 */
public enum AxisPlacement {
    LEADING,
    TRAILING,
    CENTER
}
