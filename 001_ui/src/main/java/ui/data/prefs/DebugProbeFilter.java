package ui.data.prefs;

import java.util.List;
import ui.views.ObjectFilter;

/**
 * Accepts the objects of the deleted debug probe.
 */
class DebugProbeFilter implements ObjectFilter
{
    final List<DataObject> deleted;

    DebugProbeFilter(List<DataObject> content)
    {
        deleted = content;
    }

    @Override
    public boolean accept(DataObject d)
    {
        // A null list accepts nothing; membership goes through the list's contains, so equals
        // decides.
        return deleted != null && deleted.contains(d);
    }
}
