/*
 * Accepts only timing paths, floorplan items and result items, rejecting everything else;
 * ProjectObservers adds it when timing results are unloaded.
 */
package ui.data.prefs;

import ui.data.timing.TimingPath;
import ui.views.ObjectFilter;
import ui.views.floorplan.FloorplanItem;
import ui.views.results.ResultItem;

class TimingFloorplanFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        // only accept specific objects
        return ((d instanceof TimingPath)
                || (d instanceof FloorplanItem)
                || (d instanceof ResultItem));
    }
}
