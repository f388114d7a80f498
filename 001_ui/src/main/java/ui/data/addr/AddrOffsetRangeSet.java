/*
 * Wraps a native offset range set as a NativeVector, either created and owned here or handed in
 * with a disposable flag. Size, insertion and iteration all go through rsbi on the same handle,
 * and the iterator keeps this set as its parent.
 */
package ui.data.addr;

import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;
import ui.data.prefs.rsbi;

public class AddrOffsetRangeSet extends NativeVector<AddrOffsetRange> {
    public AddrOffsetRangeSet(long native_handle, boolean disposable) {
        super(native_handle, disposable);
    }
    public AddrOffsetRangeSet() {
        super(rsbi.new_RSBAddrOffsetRangeSet(), true);
    }
    @Override
    public void dispose () {
        rsbi.delete_RSBAddrOffsetRangeSet(handle);
    }

    public int size() {
        return rsbi.RSBAddrOffsetRangeSet_size(handle);
    }

    public AddrOffsetRangeIter createIter() {
        long iterHandle = rsbi.RSBAddrOffsetRangeSet_createIter(handle);
        if (iterHandle == 0L) {
            return null;
        }
        // the iterator keeps this set as its parent
        return new AddrOffsetRangeIter(iterHandle, this);
    }

    /**
     * The segment's handle is inserted into the native range set as it is given.
     */
    public void add(AddrSegment seg) {
        rsbi.RSBAddrOffsetRangeSet_insert(handle, seg.getHandle());
    }
    @Override
    public ElementIterable elementIterator() {return createIter();}
}
