/*
 * Walks a native vector of result groups through the raw Iterator interface: hasNext and next
 * forward to native calls on the held pointer, next wraps each result as a ResultGroup, and
 * releaseNative deletes the native iterator.
 */
package ui.data.reports;

import java.util.Iterator;

import ui.data.common.NativeHandle;
import ui.data.common.OwnedNativeHandle;

public class ResultVecIterator extends OwnedNativeHandle
        implements Iterator {
    public ResultVecIterator(long cPtr) {
        super(cPtr, null);
    }

    @Override
    public void releaseNative() {
        utilresultsi.delete_UtilResultVecIter(nativePtr);
    }

    public ResultGroup nextResult() {
        return new ResultGroup(utilresultsi.UtilResultVecIter_next(nativePtr));
    }

    @Override
    public boolean hasNext() {
        return utilresultsi.UtilResultVecIter_hasNext(nativePtr);
    }

    @Override
    public void remove() {
        /* Removal is not supported. */
    }

    @Override
    public Object next() {
        return nextResult();
    }

    /**
     * ResultsManager.resultIterator uses this constructor and passes itself as the second
     * argument.
     */
    public ResultVecIterator(long cPtr, NativeHandle ref) {
        super(cPtr, ref);
    }
}
