/*
 * Wraps one native group of violation elements, giving its size and fresh iterators over its
 * members.
 */
package ui.data.drc;

import ui.data.common.NativeHandle;

public class ElemGroup extends NativeHandle {
    public ElemGroup(long handle) {
        super(handle, false);
    }

    @Override
    public void release() {
        rulechecki.delete_ElemGroup(this.handle);
    }

    public int size() {
        return rulechecki.ElemGroup_size(handle);
    }

    public ElemIter createElemIter() {
        // Each call opens a separate native iterator that starts at the group's first element.
        long iterHandle = rulechecki.ElemGroup_createIter(this.handle);
        return new ElemIter(iterHandle);
    }

    /**
     * Alias of createElemIter.
     */
    public ElemIter getElemIter() {
        return createElemIter();
    }

    /** The elements of the group, as the items of a violation's message. */
    public ElementIterator elements() {
        return new ElementIterator(createElemIter());
    }
}
