/*
 * Replaces JIDE's com.jidesoft.grid.Expandable, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.List;

/**
 * A node that holds child nodes and can be expanded to show them.
 */
public interface Expandable extends Node {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    boolean isExpandable();

    void setExpandable(boolean expandable);

    boolean hasChildren();

    /** The children; the list is the node's own, not a copy. */
    @SuppressWarnings("rawtypes")
    List getChildren();

    void setChildren(List<?> children);

    int getChildrenCount();

    Object getChildAt(int index);

    int getChildIndex(Object child);

    Object addChild(Object child);

    Object addChild(int index, Object child);

    boolean removeChild(Object child);

    void removeAllChildren();
}
