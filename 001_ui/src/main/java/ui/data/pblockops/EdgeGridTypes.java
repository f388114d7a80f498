/*
 * Wraps a native architecture-utility object built for the design's part. Its one query returns a
 * long bitmask of site grid types for the leading edges between two DiagramDialog regions.
 */
package ui.data.pblockops;

import ui.data.Design;
import ui.data.common.DiagramDialog;
import ui.data.common.NativeHandle;
import ui.data.device.archrcs;
import ui.data.floorplan.floorplani;

public class EdgeGridTypes extends NativeHandle
{
    public EdgeGridTypes(Design d)
    {
        super(archrcs.new_ArchUtils(floorplani.Floorplan_getPart(d.getNativePtr())),
              true);
    }


    public EdgeGridTypes(long nativePeer, boolean b)
    {
        super(nativePeer, b);
    }


    @Override
    public void deleteNative()
    {
        // Releases the native ArchUtils that the Design constructor creates.
        archrcs.delete_ArchUtils(nativePtr);
    }


    public long getLeadingEdgeGridTypes(DiagramDialog from, DiagramDialog to)
    {
        return archrcs.ArchUtils_getSiteGridTypeBitmaskForLeadingEdges(nativePtr,
                from.getNativePtr(), to.getNativePtr());
    }
}
