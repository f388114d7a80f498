package com.yworks.yfiles.view;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.graph.fO;

/**
 * Stand-in for yFiles (graph drawing library, not served): which items are selected.
 */
public interface cz {

    /** The selected items, in the order they were selected. */
    IListEnumerable<fO> amI();

    void setSelected(fO item, boolean selected);

    boolean isSelected(fO item);

    void clear();
}
