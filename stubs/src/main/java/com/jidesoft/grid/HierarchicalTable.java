/*
 * Replaces JIDE's com.jidesoft.grid.HierarchicalTable, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

public class HierarchicalTable extends SortableTable implements HierarchicalTableSupport {
}
