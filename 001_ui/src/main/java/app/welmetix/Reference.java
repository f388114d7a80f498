/*
 * Wraps a native reference record: the id of its file, which
 * ProjectSource.getOriginalFilenameFromFileId turns into a name, and its line and column shifted
 * from one-based to zero-based.
 */
package app.welmetix;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class Reference extends NativeObject {
    public Reference(long nativeHandle) {
        super(nativeHandle);
    }
    public long getFileId() {
        return srcscani.get_Cache_Reference_m_fileId(getNativeHandle());
    }
    public long getLine() {
        return srcscani.get_Cache_Reference_m_line(getNativeHandle()) - 1L;
    }
    public long getColumn() {
        return srcscani.get_Cache_Reference_m_column(getNativeHandle()) - 1L;
    }

}
