/*
 * Replaces JIDE's com.jidesoft.chart.model.Chartable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.model;

import com.jidesoft.range.Positionable;

/**
 * A point of a chart: its x and y positions, and the highlight it belongs to (or null).
 */
public interface Chartable extends Comparable<Chartable> {

    Positionable getX();

    Positionable getY();

    Highlight getHighlight();
}
