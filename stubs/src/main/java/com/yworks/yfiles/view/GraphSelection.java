package com.yworks.yfiles.view;

import com.yworks.yfiles.collections.IListEnumerable;
import com.yworks.yfiles.graph.fO;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for yFiles (graph drawing library, not served): the selection of a graph component; it
 * repaints the component when it changes.
 */
final class GraphSelection implements cz {

    private final Set<fO> selected = new LinkedHashSet<>();
    private final CanvasComponent canvas;

    GraphSelection(CanvasComponent canvas) {
        this.canvas = canvas;
    }

    @Override
    public IListEnumerable<fO> amI() {
        return new IListEnumerable<>(new ArrayList<>(selected));
    }

    @Override
    public void setSelected(fO item, boolean select) {
        if (item == null) {
            return;
        }
        boolean changed = select ? selected.add(item) : selected.remove(item);
        if (changed) {
            canvas.repaint();
        }
    }

    @Override
    public boolean isSelected(fO item) {
        return selected.contains(item);
    }

    @Override
    public void clear() {
        if (!selected.isEmpty()) {
            selected.clear();
            canvas.repaint();
        }
    }

    /** Drops the items that are no longer in the graph. */
    void retain(Set<fO> items) {
        selected.retainAll(items);
    }
}
