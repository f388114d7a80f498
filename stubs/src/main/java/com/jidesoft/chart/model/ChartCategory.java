/*
 * Replaces JIDE's com.jidesoft.chart.model.ChartCategory, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.model;

import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;

/**
 * A category of a chart axis, holding a value and a name.
 */
public class ChartCategory<T> extends Category<T> {

    private static final long serialVersionUID = 1L;

    public ChartCategory(T value) {
        super(value);
    }

    public ChartCategory(String name, T value) {
        super(name, value);
    }

    public ChartCategory(T value, CategoryRange<T> range) {
        super(value, range);
    }

    public ChartCategory(String name, T value, CategoryRange<T> range) {
        super(name, value, range);
    }
}
