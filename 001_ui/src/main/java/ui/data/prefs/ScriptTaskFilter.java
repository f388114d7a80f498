package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the objects of the block design (its blocks, pins, nets and interfaces), which a script task may change.
 */
class ScriptTaskFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Matches by kind and by class, because a script task may touch any object of the block
        // design.
        return kind == DataType.BLOCK_CONTAINER_INST || kind == DataType.BUS_PIN || kind == DataType.BUS_NET
                || kind == DataType.BUNDLE_NET || kind == DataType.CORE_INST || kind == DataType.PORT_INTERFACE
                || d instanceof ui.data.addr.DesignItem;
    }
}
