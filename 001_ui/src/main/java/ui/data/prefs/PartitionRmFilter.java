package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the reconfigurable modules and the configurations that use them, so the views drop those of a deleted module.
 */
class PartitionRmFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        // Configurations pass as well, because they use modules and go with them.
        return d instanceof ui.data.partition.PartitionReconfigModule || d instanceof ui.data.partition.PartitionConfig;
    }
}
