/*
 * Wraps a native offset range and reads it through rsbi, turning each bound into a new
 * DiagramDialog over the returned handle. The four min/max getters call rsbi with no handle, while
 * base, range and high address pass this range's own handle. Text output comes in a display form
 * and a hex form, each taking a unit width that defaults to 32. Two further calls give the
 * addressable and required bit counts.
 */
package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.prefs.rsbi;

public class AddrOffsetRange extends NativeObject {
    public AddrOffsetRange(long native_range_handle) {
        super(native_range_handle);
    }

    public DiagramDialog getMinOffset () {
        long offsetHandle = rsbi.RSBAddrOffsetRange_getMinOffset();
        DiagramDialog offset = new DiagramDialog(offsetHandle);
        return offset;
    }
    public DiagramDialog getMaxOffset () {
        long offsetHandle = rsbi.RSBAddrOffsetRange_getMaxOffset();
        DiagramDialog offset = new DiagramDialog(offsetHandle);
        return offset;
    }
    public DiagramDialog getMinRange () {
        long offsetHandle = rsbi.RSBAddrOffsetRange_getMinRange();
        DiagramDialog offset = new DiagramDialog(offsetHandle);
        return offset;
    }
    public DiagramDialog getMaxRange () {
        long offsetHandle = rsbi.RSBAddrOffsetRange_getMaxRange();
        DiagramDialog offset = new DiagramDialog(offsetHandle);
        return offset;
    }

    public DiagramDialog getBaseAddr () {
        // Each call makes a new DiagramDialog, so two calls give two separate wrappers over
        // whatever handles the native side returns.
        long offsetHandle = rsbi.RSBAddrOffsetRange_getBaseAddr(handle);
        DiagramDialog offset = new DiagramDialog(offsetHandle);
        return offset;
    }
    public DiagramDialog getRange () {
        long offsetHandle = rsbi.RSBAddrOffsetRange_getRange(handle);
        DiagramDialog offset = new DiagramDialog(offsetHandle);
        return offset;
    }
    public DiagramDialog getHighAddr () {
        long offsetHandle = rsbi.RSBAddrOffsetRange_getHighAddr(handle);
        DiagramDialog offset = new DiagramDialog(offsetHandle);
        return offset;
    }

    // Outputs
    public String toDisplayString() {
        // With no width given the display form uses 32, so toDisplayString() equals
        // displayString(32), and toHexString() below equals toHexString(32).
        return displayString(32);
    }
    public String displayString(int out_unit_width) {
        return rsbi.RSBAddrOffsetRange_toDisplayString(handle, out_unit_width);
    }

    public String toHexString() {
        return toHexString(32);
    }
    public String toHexString(int out_unit_width) {
        return rsbi.RSBAddrOffsetRange_toHexString(handle, out_unit_width);
    }

    public long getNumAddressableBits() {
        return rsbi.RSBAddrOffsetRange_getNumAddressableBits(handle);
    }

    public long getNumRequiredBits() {
        return rsbi.RSBAddrOffsetRange_getNumRequiredBits(handle);
    }
}
