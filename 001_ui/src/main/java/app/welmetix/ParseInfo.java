/*
 * Wraps a native parse result: its start and end lines, which ErrorMarkerProvider shifts down by
 * one, and its message type and text, each read through the native handle.
 */
package app.welmetix;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class ParseInfo extends NativeObject{
    public ParseInfo(long nativeHandle) {
        super(nativeHandle);
    }
    public int getStartLineNumber() {
        return srcscani.get_WelmeTix_ParseInfo_startOffset(getNativeHandle());
    }

    public int getEndLineNumber() {
        return srcscani.get_WelmeTix_ParseInfo_endOffset(getNativeHandle());
    }

    public int getType() {
        return srcscani.get_WelmeTix_ParseInfo_type(getNativeHandle());
    }

    public String getMessage() {
        return srcscani.get_WelmeTix_ParseInfo_message(getNativeHandle());
    }
}
