/*
 * Native-backed set of grid rectangles. It can be loaded from a SiteRangeSet, asked for its site
 * grid type bitmask, and pruned to a chosen grid type mask; each of the last two takes the part
 * from the Design argument.
 */
package ui.data.pblockops;

import ui.boards.properties.GridPropertySet;
import ui.data.Design;
import ui.data.common.NativeHandle;
import ui.data.device.archrcs;

public class GridRectSelection extends NativeHandle
{
    public GridRectSelection()
    {
        super(archrcs.new_GridMultRect(), true);
    }


    public GridRectSelection(long nativePeer,
                             boolean b)
    {
        super(nativePeer, b);
    }


    @Override
    public void deleteNative()
    {
        archrcs.delete_GridMultRect(nativePtr);
    }


    public void assignFromMultiRange(SiteRangeSet mr)
    {
        archrcs.GridMultRect_assignFromMultiRange(nativePtr, mr.getNativePtr());
    }


    public long getSiteGridTypeSetBitmask(Design d)
    {
        return archrcs.GridMultRect_getSiteGridTypeSetBM(nativePtr,
                d.getPart().getNativePtr());
    }


    public void clearUnselected(GridPropertySet n,
                             Design d)
    {
        // Delegates with the property set's selected mask, so both overloads prune the same way.
        clearUnselected(n.getSelectedMask(), d);
    }


    public void clearUnselected(long m, Design d)
    {
        archrcs.GridMultRect_clearUnselected(nativePtr, m, d.getPart().getNativePtr());
    }
}
