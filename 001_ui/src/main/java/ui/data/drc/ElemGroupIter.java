/*
 * Walks the element groups of one violation through a native iterator, wrapping each next handle
 * as an ElemGroup.
 */
package ui.data.drc;

import ui.data.common.NativeHandle;

public class ElemGroupIter extends NativeHandle {
    public ElemGroupIter(long handle) {
        super(handle, true, false);
    }

    @Override
    public void release() {
        rulechecki.delete_ElemGroupIter(this.handle);
    }

    public boolean hasNext() {
        return rulechecki.ElemGroupIter_hasNext(this.handle);
    }

    public ElemGroup nextElemGroup() {
        // Each call advances the native iterator and returns a new wrapper, so call hasNext first.
        long eHandle = rulechecki.ElemGroupIter_next(this.handle);
        return new ElemGroup(eHandle);
    }
}
