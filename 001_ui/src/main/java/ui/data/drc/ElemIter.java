/*
 * Walks the elements of a group through a native iterator and converts each one to a displayable
 * data object.
 */
package ui.data.drc;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.ahier.HierObjects;
import ui.data.ahier.HierSource;
import ui.data.common.Folder;
import ui.data.common.NativeHandle;

public class ElemIter extends NativeHandle {
    public ElemIter(long handle) {
        super(handle, true, false);
    }

    @Override
    public void release() {
        rulechecki.delete_ElemIter(this.handle);
    }

    public boolean hasNext() {
        return rulechecki.ElemIter_hasNext(this.handle);
    }

    public DataObject nextElement() {
        // Never returns null. A zero handle, or an object that is not a DataObject, becomes a
        // placeholder folder of type NONE labelled "<N/A>".
        long elemHandle = rulechecki.ElemIter_next(this.handle);
        if (elemHandle != 0) {
            HierSource hierObject = HierObjects.fromHandle(elemHandle);

            if (hierObject instanceof DataObject) {
                return (DataObject) hierObject;
            }
        }
        return new Folder(DataType.NONE, "<N/A>");
    }
}
