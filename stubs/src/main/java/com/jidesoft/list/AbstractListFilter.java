/*
 * Replaces JIDE's com.jidesoft.list.AbstractListFilter, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

public abstract class AbstractListFilter<T> extends com.jidesoft.filter.AbstractFilter<T> {
}
