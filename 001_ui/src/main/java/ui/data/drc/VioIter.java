/*
 * Walks violations through a native iterator and wraps each next handle as a new Violation.
 */
package ui.data.drc;

import java.util.Iterator;

import ui.data.common.NativeHandle;

public class VioIter extends NativeHandle implements Iterator {
    public VioIter(long handle) {
        super(handle, true);
    }

    @Override
    public void release() {
        rulechecki.delete_VioIter(this.handle);
    }

    @Override
    public boolean hasNext() {
        return rulechecki.VioIter_hasNext(this.handle);
    }

    public Violation nextViolation() {
        long vHandle = rulechecki.VioIter_next(this.handle);
        return new Violation(vHandle);
    }

    @Override
    public void remove() {
    }

    /**
     * Raw Iterator form of nextViolation. Each call advances the native iterator, and the new
     * wrapper's waived flag starts false.
     */
    @Override
    public Object next() {
        return nextViolation();
    }
}
