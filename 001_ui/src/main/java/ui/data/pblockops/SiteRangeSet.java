/*
 * Java handle on a native multi-range of site ranges keyed by site grid type. Pblock code builds
 * it from tile rectangles or range strings, asks whether it is a clock or SLR region, counts its
 * sites, and turns it into change-request additions or removals. Queries that need device data
 * take the part from the Design argument. ClockRegionRangeSet overrides the clock-region and SLR
 * calls, so code such as addPblockChange dispatches to whichever native type backs the object.
 */
package ui.data.pblockops;

import java.util.ArrayList;

import ui.boards.properties.GridPropertySet;
import ui.data.Design;
import ui.data.prefs.Pblock;
import ui.data.common.DiagramDialog;
import ui.data.common.NativeHandle;
import ui.data.device.archi;
import ui.data.device.archrcs;
import ui.data.floorplan.floorplani;

public class SiteRangeSet extends NativeHandle
{

    public SiteRangeSet()
    {
        super(archrcs.new_MultiRange(), true);
    }


    public SiteRangeSet(long nativePeer,
                        boolean b)
    {
        super(nativePeer, b);
    }


    @Override
    public void deleteNative()
    {
        archrcs.delete_MultiRange(nativePtr);
    }


    public void clear()
    {
        archrcs.MultiRange_clear(nativePtr);
    }


    public void setFromTileRectangle(Design d,
                                     DiagramDialog tr)
    {
        // Cleared first so the derived ranges replace earlier contents rather than merging with
        // them; setRangeFromString does not clear.
        clear();
        long part =
                floorplani.Floorplan_getPart(d.getNativePtr());
        archrcs.MultiRange_deriveFromTileRectangle(nativePtr, part,
                tr.getNativePtr());
    }


    public void setRange(int k,
                         DiagramDialog tr)
    {
        archrcs.MultiRange_setRange(nativePtr, k, tr.getNativePtr());
    }


    public void setRangeFromString(Design d,
                                   String rangeString)
    {
        long part =
                floorplani.Floorplan_getPart(d.getNativePtr());
        archrcs.MultiRange_setRangeFromString(nativePtr, part, rangeString);
    }


    public boolean isClockRegion(DiagramDialog ur)
    {
        return archrcs.MultiRange_isClockRegion(nativePtr, ur.getNativePtr());
    }


    public boolean isWholeDeviceClockRegion()
    {
        // Uses the same native check as isClockRegion but with a fresh rectangle of four -1
        // values, so callers need not supply one; whatever the native side writes into it is
        // discarded.
        DiagramDialog ur = new DiagramDialog(-1, -1, -1, -1);
        return archrcs.MultiRange_isClockRegion(nativePtr, ur.getNativePtr());
    }


    public boolean appendClockRegionText(StringBuilder buffer)
    {
        // Here the rectangle is read back after the check. Example: corners X1=0, Y1=1, X2=2, Y2=3
        // append CLOCKREGION_X0Y1:CLOCKREGION_X2Y3; when both corners match, only CLOCKREGION_X0Y1
        // is appended. On false nothing is appended.
        DiagramDialog ur = new DiagramDialog(-1, -1, -1, -1);
        if (!archrcs.MultiRange_isClockRegion(nativePtr, ur.getNativePtr()))
            return false;

        buffer.append("CLOCKREGION_X" + ur.getX1() + "Y"
                + ur.getY1());

        if ((ur.getX2() != ur.getX1())
                || (ur.getY2() != ur.getY1()))
        {
            buffer.append(
                    ":CLOCKREGION_X" + ur.getX2() + "Y" + ur.getY2());
        }

        return true;
    }


    public boolean isSlrRegion()
    {
        DiagramDialog ur = new DiagramDialog(-1, -1, -1, -1);
        return archrcs.MultiRange_isSlrRegion(nativePtr, ur.getNativePtr());
    }


    public String slrRangeAsString(Design d)
    {
        return archrcs.MultiRange_slrRangeAsString(nativePtr, d.getPart()
                .getNativePtr());
    }


    public boolean hasRange(int gridType)
    {
        return archrcs.MultiRange_hasRange__SWIG_0(nativePtr, gridType);
    }


    public boolean hasRangeIn(int gridType,
                              DiagramDialog ur)
    {
        return archrcs.MultiRange_hasRange__SWIG_1(nativePtr, gridType,
                ur.getNativePtr());
    }


    public long getSiteGridTypeSetBitmask(Design d)
    {
        return archrcs.MultiRange_getSiteGridTypeSetBM(nativePtr, d.getPart()
                .getNativePtr());
    }


    public String siteRangeAsString(int gridType)
    {
        return archrcs.MultiRange_siteRangeAsString(nativePtr, gridType);
    }


    public int getSiteCount(Design d, int gridType)
    {
        return pblockopsi.HPBOgetSiteCount(d.getNativePtr(), nativePtr, gridType);
    }


    public int getSiteCountPerLimits(Design d,
                                     int gridType)
    {
        return pblockopsi.HPBOgetSiteCountPerLimits(d.getNativePtr(), nativePtr,
                gridType);
    }


    /**
     * Adds this set's ranges to req as additions through the native change request;
     * ClockRegionRangeSet overrides this with its own native conversion.
     */
    public void addAdditions(PblockChangeRequest req)
    {
        pblockopsi.PblockChangeRequest_addAdditions(req.getNativePtr(), nativePtr);
    }


    public void addRemovals(PblockChangeRequest req)
    {
        pblockopsi.PblockChangeRequest_addRemovals(req.getNativePtr(), nativePtr);
    }


    public void addPblockChange(Design d,
                                Pblock p)
    {
        // Overlap computation is switched on before the additions go in, and both overlap searches
        // run after they are in place; the request is local and is not returned.
        PblockChangeRequest req = new PblockChangeRequest(d, p);
        req.setComputeOverlaps(true);

        addAdditions(req);

        req.findTargetOverlaps();
        req.findOtherOverlaps();
    }


    /**
     * Grid type ids are read from native code once, at class load; getClockOrSiteRangeStrings
     * iterates the half-open range between them.
     */
    public static final int sliceGridType = archi
            .get_SiteGridType_GRID_SLICE();
    public static final int unknownGridType = archi
            .get_SiteGridType_GRID_UNKNOWN();


    public void clearClockRegion()
    {
        archrcs.MultiRange_clearClockRegion(nativePtr);
    }


    public void clearSlrRegion()
    {
        archrcs.MultiRange_clearSlrRegion(nativePtr);
    }


    public void clearUnselected(GridPropertySet n,
                                Design design)
    {
        clearUnselected(n.getSelectedMask(), design);
    }


    public void clearUnselected(long mask, Design design)
    {
        archrcs.MultiRange_clearUnselected(nativePtr, mask, design
                .getPart().getNativePtr());
    }


    /**
     * Same native query as getSiteGridTypeSetBitmask.
     */
    public long getSiteGridTypes(Design d)
    {
        return archrcs.MultiRange_getSiteGridTypeSetBM(nativePtr, d
                .getPart().getNativePtr());
    }


    public ArrayList<String> getClockOrSiteRangeStrings()
    {
        ArrayList<String> res = new ArrayList<String>();
        // A clock-region set yields a single clock range string. Otherwise, each grid type from
        // sliceGridType up to but excluding unknownGridType that has a range adds one site range
        // string, in ascending grid type order. A set with no ranges gives an empty list.
        if (isClockRegion(new DiagramDialog(0, 0, 0, 0)))
        {
            // Implied ClockRegion?
            res.add(archrcs.MultiRange_clockRangeAsString(nativePtr));
        }
        else
        {
            for (int gt = SiteRangeSet.sliceGridType; gt < SiteRangeSet.unknownGridType; ++gt)
            {
                if (hasRange(gt))
                {
                    res.add(siteRangeAsString(gt));
                }
            }
        }

        return res;
    }
}
