package ui.data.floorplan.pblock;

import java.util.Collection;

import ui.data.prefs.PblockRect;
import ui.data.common.NativeHandle;
import ui.data.floorplan.phier;

/**
 * Wraps the native PBlockList.
 */
public class PblockList extends NativeHandle {
    /** Constructor. */
    public PblockList(final long nativeHandle) {
        // This wraps an existing native list without taking ownership of it.
        super(nativeHandle, false);
    }

    /** Constructor. */
    public PblockList() {
        // This constructor creates the native list itself, so the wrapper owns it.
        handle  = phier.new_PBlockList();
        owned       = true;
    }

    /** Constructor from list of pblocks. */
    public PblockList(final Collection<PblockRect> pblocks) {
        handle  = phier.new_PBlockList();
        owned       = true;

        // Pblocks are appended in the collection's iteration order, and an empty collection leaves
        // an empty list.
        for (final PblockRect pblock : pblocks)
            pushBack(pblock);
    }

    /** disposes native handle. */
    @Override
    public void disposeHandle() {
        phier.delete_PBlockList(handle);
    }

    /** Pushes pblock at back. */
    public void pushBack(final PblockRect pblock) { phier.PBlockList_push_back(handle, pblock.getHandle()); }

    /** Pushes pblock at front. */
    public void pushFront(final PblockRect pblock) { phier.PBlockList_push_front(handle, pblock.getHandle()); }

    /** Creates list iterator. */
    public PblockIter createIter() { return  new PblockIter(phier.PBlockList_createIter(handle), this); }

    /** Creates an iterator over the pblocks, as Pblock objects. */
    public PblockIterator pblockIterator() { return new PblockIterator(phier.PBlockList_createIter(handle)); }
}
