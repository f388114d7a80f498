/*
 * Gives Java access to a native pblock utility object that answers grid questions for a pblock in
 * a design: which site grid types are selected or available, which coordinates and resource tiles
 * it covers, and which smaller blocks lie inside a rectangle. Results come back either as counts
 * or by filling caller-supplied native containers such as IntArray, AddrSpaceCollection and
 * PblockList. The grid type constants are read from the native architecture layer when the class
 * initializes, and describeGrids combines rectangle queries on the pblock with gridName to build a
 * readable range string.
 */
package ui.data.floorplan.pblock;

import ui.data.Design;
import ui.data.prefs.PblockRect;
import ui.data.common.AddrSpaceCollection;
import ui.data.signal.AddrSpaceIter;
import ui.data.common.DiagramDialog;
import ui.data.common.NativeHandle;
import ui.data.common.collections.IntArray;
import ui.data.common.collections.IntegerIterator;
import ui.data.device.archi;
import ui.data.floorplan.gmri;

/**
 * Wraps the native PblockRectUtils and site grid types.
 */
public class PblockGridUtils extends NativeHandle {

    /**
     * These values are fetched from native code at class initialization, so they are not
     * compile-time constants and cannot be used as switch case labels.
     */
    public static final int GRID_SLICE = archi.get_SiteGridType_GRID_SLICE();
    public static final int GRID_MULT18X18 = archi.get_SiteGridType_GRID_MULT18X18();
    public static final int GRID_RAMB16 = archi.get_SiteGridType_GRID_RAMB16();
    public static final int GRID_DSP48 = archi.get_SiteGridType_GRID_DSP48();
    public static final int GRID_RAMB36 = archi.get_SiteGridType_GRID_RAMB36();
    public static final int GRID_UNKNOWN = archi.get_SiteGridType_GRID_UNKNOWN();
    public static final int GRID_CLOCKREGION = archi.get_SiteGridType_GRID_CLOCKREGION();

    public static final int GRID_DEFAULT = GRID_UNKNOWN;

    /** Constructor. */
    public PblockGridUtils() {
        // The true flag marks the native object as owned by this wrapper, matching disposeHandle,
        // which deletes it.
        super(gmri.new_PblockRectUtils(), true);
    }

    // Disposes native handle.
    @Override
    public void disposeHandle() {
        gmri.delete_PblockRectUtils(handle);
    }

    // Creates coord iterator.
    public AddrSpaceIter createRectIter(final PblockRect block) {
        final long nativeIter = gmri.PblockRectUtils_createRectIter(handle, block.getHandle());
        AddrSpaceIter addrSpaceIter = new AddrSpaceIter(nativeIter, null);
        return addrSpaceIter;
    }

    // Collect resource tiles.
    public void collectResourceTiles(final Design design, final PblockRect block, final AddrSpaceCollection collection) {
        gmri.PblockRectUtils_getResourceTileRectangles(handle, design.getHandle(), block.getHandle(),
                                                      collection.getHandle());
    }

    // Collect small blocks within a bigger block .
    public void collectSmallBlocks(final DiagramDialog rect, final PblockRegion parentRegion,
                                   final PblockList list, final Design design,
                                   final PblockRect ignoreHolder)
    {
        // Zero goes to native code in place of a missing parent region or ignored holder, so those
        // two arguments may be null; rect, list and design may not, since their handles are read
        // directly.
        long ignoreHolderHandle = 0;
        long parentRegionHandle = 0;
        if (parentRegion != null) {
            parentRegionHandle = parentRegion.getHandle();
        }
        if (ignoreHolder != null) {
            ignoreHolderHandle = ignoreHolder.getHandle();
        }
        // The found blocks are written into the native list behind list rather than returned.
        gmri.PblockRectUtils_getSmallBlocksContainingtBlockRect(handle, rect.getHandle(),
                                                                parentRegionHandle, ignoreHolderHandle,
                                                                list.getHandle(), design.getHandle());
    }

    // Returns selected grids.
    public IntArray getSelectedGrids(final PblockRect block, final Design design) {
        // The SWIG_0 overload fills the new array; the SWIG_1 overload used by countSelectedGrids
        // returns only the count.
        final IntArray a   = new IntArray();
        gmri.PblockRectUtils_getAllSelectedGridForPblock__SWIG_0(handle, block.getHandle(), design.getHandle(), a.getHandle());
        return  a;
    }

    // Counts selected grids.
    public long    countSelectedGrids(final PblockRect block, final Design design) {
        return  gmri.PblockRectUtils_getAllSelectedGridForPblock__SWIG_1(handle, block.getHandle(), design.getHandle());
    }

    // Returns valid grid types.
    public IntArray getAvailableGrids(final PblockRect block, final Design design) {
        final IntArray a   = new IntArray();
        gmri.PblockRectUtils_getAllAvailableGridForPblock__SWIG_0(handle, block.getHandle(), design.getHandle(), a.getHandle());
        return  a;
    }

    // Describes the grid ranges of the pblock; clock regions take precedence.
    public String describeGrids(final PblockRect block, final Design design) {
        final StringBuilder s = new StringBuilder(50);
        final int ClockRegion = GRID_CLOCKREGION;
        // A nonzero count of clock-region rectangles makes the method list every one of them and
        // return, skipping the per-grid listing; for rectangles (0,0)-(1,2) and (2,0)-(3,2) the
        // result is CLOCKREGION_X0Y0:CLOCKREGION_X1Y2, CLOCKREGION_X2Y0:CLOCKREGION_X3Y2.
        final int clb = block.getRectCount(ClockRegion);
        if (clb != 0) {
            for(int i = 0; i < clb; i++) {
                // The rectangle starts at -1 on every side and is filled in by getRect.
                final DiagramDialog r = new DiagramDialog(-1, -1, -1, -1);
                block.getRect(ClockRegion, i, r);
                s.append("CLOCKREGION_X" +   (r.getXMin()) + "Y" + (r.getYMin()) + ":" + "CLOCKREGION_X" + ( r.getXMax() ) + "Y" + ( r.getYMax() ) );
                if (i+1 < clb) {
                    s.append(", ");
                }
            }
            return s.toString();
        }
        // Without clock regions, every grid type available for the pblock contributes one entry,
        // even when the pblock has no rectangle of that type.
        final IntegerIterator iter = getAvailableGrids(block, design).intIterator();
        while (iter.hasNext()) {
            final int   type    = iter.next();
            final String name   = gridName(type);
            final int clb_dsp_ram  = block.getRectCount(type);
            // Only the first rectangle of a grid type is printed, and a type with none shows its
            // bare name; if gridName gives SLICE and rectangle 0 spans x 4..7 and y 10..19, the
            // entry is SLICE_X4Y10:SLICE_X7Y19.
            if (clb_dsp_ram != 0) {
                final DiagramDialog r = new DiagramDialog(-1, -1, -1, -1);
                block.getRect(type, 0, r);
                s.append( name + "_X" +   (r.getXMin()) + "Y" + (r.getYMin()) + ":" + name + "_X" + ( r.getXMax() ) + "Y" + ( r.getYMax() ) );
            } else {
                s.append( name );
            }
            // The separator is written only when another type follows, so the string has no
            // trailing comma.
            if (iter.hasNext()) {
                s.append(", ");
            }
        }
        return  s.toString();
    }

    // Counts valid grid types.
    public long    countAvailableGrids(final PblockRect block, final Design design) {
        return  gmri.PblockRectUtils_getAllAvailableGridForPblock__SWIG_1(handle, block.getHandle(), design.getHandle());
    }

    //Returns all valid grid types.
    public IntArray getAvailableGridsForDevice(final Design design) {
        final IntArray a   = new IntArray();
        gmri.PblockRectUtils_getAllAvailableGridForDevice(handle, design.getHandle(), a.getHandle());
        return  a;
    }

    //Sets grids.
    public void setGridForPblock(final PblockRect block, final int gridType, final boolean val, final Design design) {
        gmri.PblockRectUtils_setGridForPblock(handle, block.getHandle(), gridType, val, design.getHandle());
    }

    // Returns name of grid type.
    public String gridName(final int gridType) {
        // gridName and gridTypeOf convert between a grid type value and its name through the
        // architecture layer; describeGrids relies on gridName for its prefixes.
        return  archi.SiteGridType_getName(gridType);
    }

    // Returns type of grid name.
    public int    gridTypeOf(final String gridType) {
        return  archi.SiteGridType_getTypeJustForJava(gridType);
    }
}
