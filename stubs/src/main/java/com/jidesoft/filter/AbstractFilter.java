/*
 * Replaces JIDE's com.jidesoft.filter.AbstractFilter, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.filter;

/**
 * Base of the filters: keeps the name and the enabled state.
 */
public abstract class AbstractFilter<T> implements Filter<T> {

    private String _name;
    private boolean _enabled = true;

    public AbstractFilter() {
    }

    public AbstractFilter(String name) {
        _name = name;
    }

    @Override
    public boolean isEnabled() {
        return _enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public void setName(String name) {
        _name = name;
    }

    @Override
    public String toString() {
        return _name != null ? _name : super.toString();
    }
}
