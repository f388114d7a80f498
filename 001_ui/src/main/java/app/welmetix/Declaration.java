/*
 * Wraps a native declaration record from the source scanner cache. Each getter reads one field
 * through the native handle, and line and column are shifted from one-based to zero-based.
 * References are reached by index.
 */
package app.welmetix;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class Declaration extends NativeObject {
    public Declaration(long nativeHandle) {
        super(nativeHandle);
    }
    public String getType() {
        return srcscani.get_Cache_Declaration_m_typeStr(getNativeHandle());
    }
    
    public String getName() {
        return srcscani.get_Cache_Declaration_m_name(getNativeHandle());
    }
    public long getLine() {
        // The native line is one-based, so a native line of 1 is returned as 0; the column below
        // is shifted the same way.
        return srcscani.get_Cache_Declaration_m_line(getNativeHandle()) - 1L;
    }
    public long getColumn() {
        return srcscani.get_Cache_Declaration_m_column(getNativeHandle()) - 1L;
    }
    public String getFileName() {
        return srcscani.get_Cache_Declaration_m_declFilename(getNativeHandle());
    }
    public long getReferenceCount() {
        long count = srcscani.Cache_Declaration_referenceCount(getNativeHandle());
        return count;
    }
    /**
     * The index goes to the native side unchanged, and each call wraps the returned pointer in a
     * new Reference object.
     */
    public Reference getReferenceAt(long num) {
        long pos = num;
        long ptr = srcscani.Cache_Declaration_referenceAt(getNativeHandle(), pos);
        Reference a = new Reference(ptr);
        return a;
    }
}
