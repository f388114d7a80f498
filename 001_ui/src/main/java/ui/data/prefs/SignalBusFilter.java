package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the port buses and their bits, so the views drop those of a deleted bus.
 */
class SignalBusFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Buses and their bits pass by data type or by class, whichever matches.
        return kind == DataType.PORT_BUS || kind == DataType.BUS_PORT
                || d instanceof ui.data.signal.SignalBus || d instanceof ui.data.signal.SignalBusBit;
    }
}
