/*
 * Replaces JIDE's com.jidesoft.list.AbstractListFilter, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

import com.jidesoft.filter.AbstractFilter;

/**
 * A filter of list elements.
 */
public abstract class AbstractListFilter<T> extends AbstractFilter<T> {

    public AbstractListFilter() {
    }

    public AbstractListFilter(String name) {
        super(name);
    }
}
