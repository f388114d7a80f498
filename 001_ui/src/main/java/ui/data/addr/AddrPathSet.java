/*
 * Holds native address paths as a NativeVector of Connection2, either created and owned here or
 * wrapped from a caller's handle with a disposable flag. createIter yields an AddrPathIter
 * parented to this set, or null when the native handle is zero.
 */
package ui.data.addr;

import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;
import ui.data.prefs.rsbi;

public class AddrPathSet extends NativeVector<Connection2> {
    public AddrPathSet(long native_handle, boolean disposable) {
        super(native_handle, disposable);
    }
    public AddrPathSet() {
        super(rsbi.new_RSBAddrPathSet(), true);
    }
    @Override
    public void dispose () {
        rsbi.delete_RSBAddrPathSet(handle);
    }

    public int size() {
        return rsbi.RSBAddrPathSet_size(handle);
    }

    public AddrPathIter createIter() {
        long iterHandle = rsbi.RSBAddrPathSet_createIter(handle);
        if (iterHandle == 0L) {
            return null;
        }
        // the iterator keeps this set as its parent
        return new AddrPathIter(iterHandle, this);
    }

    /**
     * The segment's handle goes into the native path set as it is.
     */
    public void add(AddrSegment addrPath) {
        rsbi.RSBAddrPathSet_insert(handle, addrPath.getHandle());
    }
    @Override
    public ElementIterable elementIterator() {return createIter();}
}
