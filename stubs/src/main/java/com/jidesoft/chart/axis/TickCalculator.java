/*
 * Replaces JIDE's com.jidesoft.chart.axis.TickCalculator, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.axis;

import com.jidesoft.range.Range;

/**
 * Works out the ticks of an axis over its range.
 */
public interface TickCalculator<T> {

    Tick[] calculateTicks(Range<T> range);
}
