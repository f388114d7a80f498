package ui.data.addr;

import ui.data.design.AddrSpace;

import java.util.ArrayList;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.common.collections.StringList;
import ui.data.prefs.rsbi;

/**
 * Native address segment that also acts as a data object for display.
 */
public class AddrSegment extends AddrObject implements DataObject {
    /**
     * Keeps the segment's own handle. The superclass receives the SWIG upcast base handle, so
     * segment-specific native calls must use this one.
     */
    private long handle;
    public AddrSegment(long native_handle) {
        super(rsbi.RSBAddrSegment_SWIGUpcast(native_handle));
        handle = native_handle;
    }
    @Override
    public long getHandle() {
        return handle;
    }
    public long getNumAddressingBits() {
        return rsbi.RSBAddrSegment_getNumAddressingBits(handle);
    }
    public AddrBlock getSlaveSegment() {
        long slaveHandle = rsbi.RSBAddrSegment_getSlaveSegment(handle);
        AddrBlock segment = new AddrBlock(slaveHandle);
        return segment;
    }
    public boolean isExcluded() {
        return rsbi.RSBAddrSegment_getIsExcluded(handle);
    }
    public boolean isDummy() {
        return rsbi.RSBAddrSegment_getIsDummy(handle);
    }
    public String getValidity() {
        return rsbi.RSBAddrSegment_getIsValid(handle);
    }
    /**
     * Copies the valid ranges into a Java list of strings.
     */
    public ArrayList<String> getValidRanges() {
        StringList list = new StringList();
        rsbi.GetValidRangesValues(handle, list.getHandle());
        return list.toList();
    }
    public AddrOffsetRange getLogOffsetRange() {
        long logSegOffsetRangeHandle = rsbi.RSBAddrSegment_getLogOffsetRange(handle);
        AddrOffsetRange range = new AddrOffsetRange(logSegOffsetRangeHandle);
        return range;
    }
    public String getLogBaseAddrString() {
        return rsbi.RSBAddrSegment_getLogBaseAddrString(handle);
    }
    public String getLogHighAddrString() {
        return rsbi.RSBAddrSegment_getLogHighAddrString(handle);
    }
    public String getPhyBaseAddrString() {
        return rsbi.RSBAddrSegment_getPhyBaseAddrString(handle);
    }
    public String getPhyHighAddrString() {
        return rsbi.RSBAddrSegment_getPhyHighAddrString(handle);
    }
    public String getBaseAddrString() {
        return rsbi.RSBAddrSegment_getBaseAddrString(handle);
    }
    public String getHighAddrString() {
        return rsbi.RSBAddrSegment_getHighAddrString(handle);
    }
    public AddrSpace getAddressSpace () {
        DocumentChangeListener parent = getParent();
        // Returns null when there is no parent or the parent is not an AddrSpace.
        if (parent != null && parent instanceof AddrSpace) return (AddrSpace) parent;
        return null;
    }
    /**
     * Checks whether the slave segment can sit at the current base address under the current
     * parent. On refusal, the native messages are appended to outMessage, which is never cleared
     * here.
     */
    public boolean canMoveTo (StringBuilder outMessage) {
       StringList messageList = new StringList();
       AddrBlockList segments = new AddrBlockList();
       segments.add(getSlaveSegment()); // the slave segment
       boolean can = rsbi.CanMoveSegmentsTo(getBaseAddrString(), getParentHandle(), segments.getHandle(), messageList.getHandle());
       if (!can) {
           outMessage.append(messageList.toString());
           return false;
       }
       return true;
    }
    @Override
                public String getQualifiedName(Object root) {
        return getName();
    }

    @Override
                public BlockKind getKind() {
        return BlockKinds.RSB_ADDR_SEGMENT;
    }

    @Override
                public String getTypeName() {
        return getKind().getName();
    }

    @Override
                public String getDescription(boolean inclAttrs) {
        return "";
    }
}
