/*
 * Replaces JIDE's com.jidesoft.chart.model.ChartModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.model;

/**
 * A series of chart points, with a name.
 */
public interface ChartModel extends Iterable<Chartable> {

    String getName();

    int getPointCount();

    Chartable getPoint(int index);
}
