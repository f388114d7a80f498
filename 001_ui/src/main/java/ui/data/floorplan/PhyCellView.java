/*
 * Presents a native physical cellview as a node of the hierarchy tree: its name and parent pblock
 * come from native calls on the held handle, and its children are gathered from a child iterator,
 * filtered and returned in sorted order.
 */
package ui.data.floorplan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.data.prefs.PblockRect;
import ui.data.ahier.HierarchyCell;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyFilter;
import ui.data.ahier.HierarchyIter;

/**
 * Wraps the native PhyCellview.
 */
public class PhyCellView extends HierarchyCell {
    /** Constructor. */
    public PhyCellView(final long cvH) {
        super(cvH);
    }

    /** Returns unique name. */
    @Override
    public String getUniqueName() {
        return  phier.PhyCellview_getName(handle);
    }

    /** Returns parent Pblock. */
    public PblockRect getParentBlock() {
        return  new PblockRect(phier.PhyCellview_getParentBlockPH(handle));
    }

    /** Returns filtered children, sorted. */
    @Override
    public Iterator getFilteredChildren(final HierarchyFilter filter) {
        // The child count only sizes the list up front; the iterator decides what is actually
        // collected.
        final int n = getChildCount();
        final ArrayList<Hierarchy> v   = new ArrayList<Hierarchy>(n);
        final HierarchyIter iter=  createChildIter();
        while (iter.hasNext()) {
            final Hierarchy h   = iter.nextHierarchy();
            // A null filter keeps every child.
            if (filter == null || filter.accept(h))
                v.add(h);
        }
        // Sorting uses the natural ordering of Hierarchy, so the result follows that order rather
        // than the order the native iterator yields children in.
        Collections.sort(v);
        return  v.iterator();
    }
}
