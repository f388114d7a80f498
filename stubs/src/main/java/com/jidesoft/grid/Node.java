/*
 * Replaces JIDE's com.jidesoft.grid.Node, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * An element of a tree of rows: it knows the expandable element that holds it.
 */
public interface Node {

    Expandable getParent();

    void setParent(Expandable parent);

    /** The depth of this node below the root. */
    int getLevel();
}
