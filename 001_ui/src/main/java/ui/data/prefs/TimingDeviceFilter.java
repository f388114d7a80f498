/*
 * Accepts only timing paths and device elements; ProjectObservers adds it when design analysis
 * results are deleted.
 */
package ui.data.prefs;

import ui.data.device.DeviceElement;
import ui.data.timing.TimingPath;
import ui.views.ObjectFilter;

class TimingDeviceFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        return ((d instanceof TimingPath)
                || (d instanceof DeviceElement));
    }
}
