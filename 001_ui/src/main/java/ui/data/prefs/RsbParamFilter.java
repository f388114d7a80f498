package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the block design objects that carry parameters (blocks and IP instances), so the views read them again after a parameter changed.
 */
class RsbParamFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Design items pass by class; blocks and IP instances pass by data type.
        return kind == DataType.BLOCK_CONTAINER_INST || kind == DataType.CORE_INST || d instanceof ui.data.addr.DesignItem;
    }
}
