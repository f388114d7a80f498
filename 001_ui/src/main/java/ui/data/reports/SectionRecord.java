/*
 * Wraps a native section record, giving access to its row data and to an iterator over its
 * sub-records, and deletes the native record in releaseNative.
 */
package ui.data.reports;

import ui.data.common.NativeHandle;

public class SectionRecord extends NativeHandle {
    public SectionRecord(long cPtr) {
        super(cPtr, false);
    }

    @Override
    public void releaseNative() {
        utilresultsi.delete_UtilSectionRecord(nativePtr);
    }

    public RowData getRowData() {
        return new RowData(utilresultsi.UtilSectionRecord_getRowData(nativePtr));
    }

    public SubRecordIterator subRecordIterator() {
        long iterPtr = utilresultsi.UtilSectionRecord_createSubRecordIter(nativePtr);
        SubRecordIterator iter = null;
        // Null when native creation returns a zero pointer; otherwise the record passes itself
        // along with the iterator pointer.
        if (iterPtr != 0) iter = new SubRecordIterator(iterPtr, this);
        return iter;
    }
}
