package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the timing constraints and clocks, so the views read them again after the timing constraints wizard changed them.
 */
class TimingWizardClosedFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Both XDC and UCF constraint kinds pass, together with clock networks and timing clocks.
        return kind == DataType.XDC_COMMAND || kind == DataType.XDC_COMMANDS || kind == DataType.UCF_TIMING_CONSTRAINT
                || kind == DataType.CLOCK_NETWORK || d instanceof ui.data.timing.TimingClock;
    }
}
