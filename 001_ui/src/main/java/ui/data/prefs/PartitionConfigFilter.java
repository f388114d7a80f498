package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the partition configurations, so the views drop a deleted one.
 */
class PartitionConfigFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        // Passes every partition configuration, not only the deleted one.
        return d instanceof ui.data.partition.PartitionConfig;
    }
}
