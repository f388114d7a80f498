/*
 * Replaces JIDE's com.jidesoft.grid.HierarchicalTableComponentFactory, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;

/**
 * Makes the component that a hierarchical table shows below an expanded row, and lets go of it.
 */
public interface HierarchicalTableComponentFactory {

    Component createChildComponent(HierarchicalTable table, Object value, int rowIndex);

    void destroyChildComponent(HierarchicalTable table, Component component, int rowIndex);
}
