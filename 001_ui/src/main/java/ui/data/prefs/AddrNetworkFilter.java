package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the address networks and spaces of the block design, so the views drop the ones removed.
 */
class AddrNetworkFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        // Matches by class alone: every address network and address space passes.
        return d instanceof ui.data.metrics.AddrNetwork || d instanceof ui.data.design.AddrSpace;
    }
}
