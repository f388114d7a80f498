/*
 * Clock-region version of a site range set, backed by a native MultiRangeCr object rather than the
 * plain multi-range. Each method passes this object's native pointer to the matching pblockopsi
 * call, along with the pointers of the design, rectangle or change request it is given. Because
 * these methods override SiteRangeSet's, callers holding a SiteRangeSet reference reach the
 * clock-region versions.
 */
package ui.data.pblockops;

import ui.data.Design;
import ui.data.common.DiagramDialog;

public class ClockRegionRangeSet extends SiteRangeSet
{
    public ClockRegionRangeSet()
    {
        super(pblockopsi.new_MultiRangeCr(), true);
    }


    public ClockRegionRangeSet(long nativePeer, boolean b)
    {
        super(nativePeer, b);
    }


    public void setMultiRange(Design d, DiagramDialog tr, long mask)
    {
        pblockopsi.MultiRangeCr_set(nativePtr, d.getNativePtr(), tr.getNativePtr(), mask);
    }


    /**
     * Package-private. Passes delta and req to the native resize derivation, which fills req in
     * place; nothing is returned.
     */
    void deriveResizeChangeRequest(SiteRangeSet delta,
                                   PblockChangeRequest req)
    {
        pblockopsi.MultiRangeCr_deriveChangeRequestForResizeTo(
                nativePtr, delta.getNativePtr(), req.getNativePtr());
    }


    @Override
    public void addAdditions(PblockChangeRequest req)
    {
        pblockopsi.MultiRangeCr_asAdditionChangeRequest(nativePtr,
                req.getNativePtr());
    }


    @Override
    public String slrRangeAsString(Design d)
    {
        return pblockopsi.MultiRangeCr_slrRangeAsString(nativePtr, d
                .getPart().getNativePtr());
    }


    @Override
    public boolean isSlrRegion()
    {
        DiagramDialog ur = new DiagramDialog(-1, -1, -1,
                -1);
        return pblockopsi.MultiRangeCr_isSlrRegion(nativePtr, ur
                .getNativePtr());
    }


    @Override
    public void clearSlrRegion()
    {
        pblockopsi.MultiRangeCr_clearSlrRegion(nativePtr);
    }
}
