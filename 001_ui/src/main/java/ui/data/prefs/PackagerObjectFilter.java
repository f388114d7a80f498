package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the one object that the packager deleted.
 */
class PackagerObjectFilter implements ObjectFilter
{
    final DataObject deleted;

    PackagerObjectFilter(DataObject deleted)
    {
        this.deleted = deleted;
    }

    @Override
    public boolean accept(DataObject d)
    {
        // Only the object equal to the deleted one passes; a null one accepts nothing.
        return deleted != null && deleted.equals(d);
    }
}
