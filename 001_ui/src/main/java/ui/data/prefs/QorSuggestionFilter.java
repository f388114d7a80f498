/*
 * Accepts only timing paths, device elements and QoR suggestions, and rejects every other object.
 * ProjectObservers adds it when QoR suggestion results are generated or deleted.
 */
package ui.data.prefs;

import ui.data.device.DeviceElement;
import ui.data.qor.QorSuggestion;
import ui.data.timing.TimingPath;
import ui.views.ObjectFilter;

class QorSuggestionFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        // only accept specific objects
        return ((d instanceof TimingPath) 
                || (d instanceof DeviceElement) 
                || (d instanceof QorSuggestion));
    }
}
