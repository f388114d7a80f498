/*
 * Replaces JIDE's com.jidesoft.grid.Property, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

public abstract class Property extends AbstractExpandableRow {
}
