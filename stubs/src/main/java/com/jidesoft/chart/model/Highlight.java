/*
 * Replaces JIDE's com.jidesoft.chart.model.Highlight, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart.model;

/**
 * A named group of chart points that a chart paints in a style of its own (see
 * Chart.setHighlightStyle); highlights of the same name are the same.
 */
public class Highlight {

    private final String _name;

    public Highlight(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Highlight && java.util.Objects.equals(((Highlight) o)._name, _name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(_name);
    }

    @Override
    public String toString() {
        return _name;
    }
}
