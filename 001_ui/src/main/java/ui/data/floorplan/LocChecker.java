package ui.data.floorplan;

import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.prefs.PblockRect;
import ui.data.ahier.Hierarchy;
import ui.data.common.NativeHandle;

/**
 * Checks location constraints.
 */
class LocChecker extends NativeHandle {
    /** Constructor. */
    LocChecker(final Design design) {
        // The native checker is created here from the design's handle and passed to the base class
        // as owned.
        super(floorplani.new_LocChecker(design.getHandle()), true);
    }

    /** Dispose Native Handle. */
    @Override
    public void disposeHandle() {
    }

    /** Returns true if the cell may be appended to the pblock constraint. */
    public boolean isLegalAppendInstConstrain(final Cell cell, final PblockRect block) { return floorplani.LocChecker_isLegalAppendInstConstrain(handle, cell.getHandle(), block.getHandle()); }

    /** Prunes locations of hier outside its pblock. */
    public void pruneLocsOutsidePBlock(final Hierarchy hier) { floorplani.LocChecker_pruneLocsOutsidePBlock(handle, hier.getHandle()); }

    /** Explicit cleanup method to avoid nondeterministic finalization. */
    public void cleanup() {
        // Delete runs only for a nonzero handle, and resetting to zero afterwards keeps repeated
        // calls from deleting twice.
        if (handle != 0L)
            floorplani.delete_LocChecker(handle);
        handle  = 0L;
    }
}
