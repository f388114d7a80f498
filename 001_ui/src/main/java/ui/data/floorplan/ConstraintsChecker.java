package ui.data.floorplan;

import ui.data.prefs.PblockRect;
import ui.data.common.DiagramDialog;
import ui.data.common.NativeHandle;

/**
 * Checks locations of constraints against a region.
 */
class ConstraintsChecker extends NativeHandle {
    final Floorplan  owner;

    ConstraintsChecker(final Floorplan  f) {
        // The native port is built from the design of f, so f must already hold a design when this
        // runs.
        super(floorplani.new_ConstraintsPort(f.design.getHandle()), true);
        this.owner  = f;
    }

    @Override
    public void disposeHandle() {}

    /** Returns true if there is at least one location inside of rect. */
    public boolean hasLocInside(final PblockRect block, final DiagramDialog r) { return floorplani.ConstraintsPort_hasLocInside(handle, block.getHandle(), r.getHandle()); }

    /** Returns true if there is at least one location outside of rect. */
    public boolean hasLocOutside(final PblockRect block, final DiagramDialog r) { return floorplani.ConstraintsPort_hasLocOutside(handle, block.getHandle(), r.getHandle()); }

    /** Clears locs outside of rect. */
    public void clearOutsideLocs(final PblockRect block, final DiagramDialog r) { floorplani.ConstraintsPort_clearOutsideLocs(handle, block.getHandle(), r.getHandle()); }

    /**
     * Zeroing the handle after deleting it makes any later call a no-op, so the native port is
     * freed at most once.
     */
    public void cleanup() {
        if (handle != 0L) {
            floorplani.delete_ConstraintsPort(handle);
            handle  = 0L;
        }
    }
}
