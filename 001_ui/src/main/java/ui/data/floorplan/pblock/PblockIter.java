/*
 * Adapts a native pblock iterator to NativeIterator: hasNext and next forward to native calls on
 * the held handle, and each next wraps the returned native pointer in a fresh PblockRect.
 */
package ui.data.floorplan.pblock;

import ui.data.prefs.PblockRect;
import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.floorplan.phier;

/**
 * Wraps the native PBlockIter.
 */
public class PblockIter extends NativeIterator {
    /** Constructor. */
    public PblockIter(final long nativeIter, final NativeHandle owner) {
        super(nativeIter, owner);
    }

    /** disposes native handle. */
    @Override
    public void disposeHandle() {
        phier.delete_PBlockIter(handle);
    }

    /** Returns the next pblock. */
    public PblockRect next_PblockRect() {
        return  new PblockRect(phier.PBlockIter_next(handle));
    }

    @Override
    public boolean hasNext() {
        return  phier.PBlockIter_hasNext(handle);
    }

    @Override
    public Object next() {
        // The untyped next delegates to next_PblockRect, so both return the same kind of object.
        return  next_PblockRect();
    }
}
