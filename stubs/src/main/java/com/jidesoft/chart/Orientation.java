/*
 * Replaces JIDE's com.jidesoft.chart.Orientation, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart;

/**
 * The direction of a chart's bars.
 */
public enum Orientation {
    horizontal,
    vertical
}
