/*
 * Walks a native address path set with one rsbi call per hasNext or nextPath, wrapping each
 * returned handle in a new Connection2. The generic next returns that same object typed as Object,
 * and remove has no effect.
 */
package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.prefs.rsbi;

public class AddrPathIter extends NativeIterator {
    public AddrPathIter(long native_handle, NativeHandle parent_handle) {
        super(native_handle, parent_handle);
    }
    @Override
    public void dispose() {
        rsbi.delete_RSBAddrPathIter(handle);
    }

    @Override
    public boolean hasNext() {
        return rsbi.RSBAddrPathIter_hasNext(handle);
    }

    public Connection2 nextPath() {
        long retHandle = rsbi.RSBAddrPathIter_next(handle);
        Connection2 path = new Connection2(retHandle);
        return path;
    }

    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextPath();
    }
}
