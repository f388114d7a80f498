/*
 * Replaces JIDE's com.jidesoft.chart.axis.CategoryAxis, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.axis;

import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis of categories: a tick, labelled with its name, at the position of each category.
 */
public class CategoryAxis extends Axis {

    public CategoryAxis(CategoryRange<?> range) {
        super(range);
    }

    public CategoryAxis(CategoryRange<?> range, String label) {
        super(range, label);
    }

    @Override
    public Tick[] getTicks() {
        if (getTickCalculator() != null || !(getRange() instanceof CategoryRange)) {
            return super.getTicks();
        }
        List<Tick> ticks = new ArrayList<>();
        for (Object category : (CategoryRange<?>) getRange()) {
            Category<?> c = (Category<?>) category;
            ticks.add(new Tick(c.position(), c.getName()));
        }
        return ticks.toArray(new Tick[0]);
    }
}
