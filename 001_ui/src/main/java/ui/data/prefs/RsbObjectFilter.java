package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the block design object that was removed (its node).
 */
class RsbObjectFilter implements ObjectFilter
{
    final ui.data.rsb.RsbObjectNode removed;

    RsbObjectFilter(ui.data.rsb.RsbObjectNode removed)
    {
        this.removed = removed;
    }

    @Override
    public boolean accept(DataObject d)
    {
        // Only the node equal to the removed one passes; a null node accepts nothing.
        return removed != null && removed.equals(d);
    }
}
