/*
 * Wraps a native lookup match: its int match type, plus the declaration and the reference it
 * points to, each returned as a new wrapper over a pointer read from the native record.
 */
package app.welmetix;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class Match extends NativeObject {

    public Match(long nativeHandle) {
        super(nativeHandle);
    }
    public int getType() {
        return srcscani.get_Cache_Match_m_matchType(getNativeHandle());
    }
    public Declaration getDeclaration() {
        long ptr = srcscani.get_Cache_Match_m_declaration(getNativeHandle());
        Declaration d = new Declaration(ptr);
        return d;
    }

    public Reference getReference() {
        long ptr = srcscani.get_Cache_Match_m_reference(getNativeHandle());
        Reference d = new Reference(ptr);
        return d;
    }
}
