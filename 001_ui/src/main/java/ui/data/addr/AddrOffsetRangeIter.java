/*
 * Steps through a native offset range set on behalf of an AddrOffsetRangeSet, which it holds as
 * its parent handle. hasNext and nextRange each make one rsbi call, and every step wraps the
 * returned handle in a new AddrOffsetRange.
 */
package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.prefs.rsbi;

public class AddrOffsetRangeIter extends NativeIterator {
    public AddrOffsetRangeIter(long native_handle, NativeHandle parent_handle) {
        super(native_handle, parent_handle);
    }
    @Override
    public void dispose() {
        rsbi.delete_RSBAddrOffsetRangeIter(handle);
    }

    @Override
    public boolean hasNext() {
        return rsbi.RSBAddrOffsetRangeIter_hasNext(handle);
    }

    public AddrOffsetRange nextRange() {
        long retHandle = rsbi.RSBAddrOffsetRangeIter_next(handle);
        AddrOffsetRange offsetRange = new AddrOffsetRange(retHandle);
        return offsetRange;
    }

    /**
     * remove does nothing, so no element can be taken out through this iterator.
     */
    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextRange();
    }
}
