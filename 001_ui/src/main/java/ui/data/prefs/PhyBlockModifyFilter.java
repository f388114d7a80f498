package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the pblocks and their rectangles, so the views read them again after a pblock changed.
 */
class PhyBlockModifyFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Checks both data type and class, so either match lets a pblock or rectangle pass.
        return kind == DataType.PHY_BLOCK || kind == DataType.PBLOCK_RECT || d instanceof Pblock || d instanceof PblockRect;
    }
}
