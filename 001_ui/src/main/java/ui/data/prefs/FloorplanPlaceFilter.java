package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts what placement changes: cells, ports, sites and package pins, so the views show the new placement.
 */
class FloorplanPlaceFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Cells pass by class even when their data type is none of these placement kinds.
        return kind == DataType.INSTANCE || kind == DataType.PORT || kind == DataType.PORT_BUS || kind == DataType.SITE
                || kind == DataType.PACKAGE_PIN || kind == DataType.BEL || kind == DataType.PLACE_LOC || d instanceof Cell;
    }
}
