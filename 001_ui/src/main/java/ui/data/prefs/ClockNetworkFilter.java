package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the clock networks and clocks, so the views read them again after the clock networks were unloaded or updated.
 */
class ClockNetworkFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Timing clocks pass by class whatever their data type; other objects pass by kind only.
        return kind == DataType.CLOCK_NETWORK || kind == DataType.CLOCK_DISTRIBUTION || d instanceof ui.data.timing.TimingClock;
    }
}
