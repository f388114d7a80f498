package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the ports of the design in all their forms (ports, buses, interfaces, groups), so the views read them again after the signals changed.
 */
class SignalsUpdateFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Covers every form a port may take, so no port view keeps old signals after an update.
        return kind == DataType.PORT || kind == DataType.PORTS || kind == DataType.PORT_BUS
                || kind == DataType.PORT_INTERFACE || kind == DataType.SIGNAL_GROUP || kind == DataType.BYTE_GROUP
                || d instanceof ui.data.signal.PortSignal || d instanceof ui.data.signal.SignalBus;
    }
}
