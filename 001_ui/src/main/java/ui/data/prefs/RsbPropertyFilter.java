package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the block design objects that the container shows, so their properties are read again after they changed.
 */
class RsbPropertyFilter implements ObjectFilter
{
    final DataContainer container;

    RsbPropertyFilter(DataContainer container)
    {
        this.container = container;
    }

    @Override
    public boolean accept(DataObject d)
    {
        // With a null container every block design object passes; otherwise only those the
        // container holds.
        return (d instanceof ui.data.addr.DesignItem || d.getDataType() == DataType.BLOCK_CONTAINER_INST
                || d.getDataType() == DataType.CORE_INST)
                && (container == null || container.getObjects().contains(d));
    }
}
