package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the debug objects (cores, ports, probes, channels, buses), so the views read them again after the debug setup was edited.
 */
class DebugEditedFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Matches by data type only, so every debug object passes, not only the edited ones; a new
        // debug kind must be added here.
        return kind == DataType.DEBUG_CORE || kind == DataType.DEBUG_PORT || kind == DataType.DEBUG_PROBE
                || kind == DataType.DEBUG_PROBE_SET || kind == DataType.DEBUG_CHANNEL || kind == DataType.DEBUG_BUS_INTERFACE
                || kind == DataType.DEBUG_PROBE_COMPARE_VALUE;
    }
}
