/*
 * Wraps a native fold record, returning its start and end as ints read from the native startOffset
 * and endOffset fields.
 */
package app.welmetix;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class FoldInfo extends NativeObject {

    public FoldInfo(long nativeHandle) {
        super(nativeHandle);
    }

    public int getStartLineNumber() {
        return srcscani.get_WelmeTix_FoldInfo_startOffset(getNativeHandle());
    }

    public int getEndLineNumber() {
        return srcscani.get_WelmeTix_FoldInfo_endOffset(getNativeHandle());
    }

}
