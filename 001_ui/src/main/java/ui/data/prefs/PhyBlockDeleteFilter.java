package ui.data.prefs;

import java.util.Collection;
import ui.views.ObjectFilter;

/**
 * Accepts the objects of the deleted pblocks (the pblocks, their children and properties) and the rectangles of those pblocks.
 */
class PhyBlockDeleteFilter implements ObjectFilter
{
    final Collection<DataObject> deleted;
    final DataContainer container;

    PhyBlockDeleteFilter(Collection<DataObject> content, DataContainer container)
    {
        deleted = content;
        this.container = container;
    }

    @Override
    public boolean accept(DataObject d)
    {
        if (deleted.contains(d))
        {
            return true;
        }
        // A rectangle need not be in the content itself; it passes through its owning pblock.
        if (d instanceof PblockRect)
        {
            Pblock owner = ((PblockRect) d).getPblock();
            // A rectangle with no owning pblock never passes.
            return owner != null && deleted.contains(owner);
        }
        return false;
    }
}
