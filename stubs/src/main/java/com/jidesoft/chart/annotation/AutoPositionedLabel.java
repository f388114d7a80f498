/*
 * Replaces JIDE's com.jidesoft.chart.annotation.AutoPositionedLabel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.annotation;

/**
 * The label of an axis: the chart places it beside the axis.
 */
public class AutoPositionedLabel extends ChartLabel {

    public AutoPositionedLabel(String label) {
        super(label);
    }
}
