/*
 * Replaces JIDE's com.jidesoft.filter.Filter, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.filter;

/**
 * Decides whether a value is filtered out (hidden).
 */
public interface Filter<T> {

    /** True hides the value. */
    boolean isValueFiltered(Object value);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    String getName();

    void setName(String name);
}
