package ui.data.addr;

import ui.data.design.AddrSpace;
import ui.data.design.Connection;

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
    /**
     * The ranges that the segment can be given, as the range editor offers them (see getValidRanges).
     */
    public ArrayList<String> getRangeChoices() {
        return getValidRanges();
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

    // The names under which the address editor's panels read the segment.

    /**
     * The address block of the slave that the segment maps (see getSlaveSegment).
     */
    public AddrBlock getSlaveBlock() {
        return getSlaveSegment();
    }
    public AddrBlock getAddressBlock() {
        return getSlaveSegment();
    }
    public AddrBlock getAddrBlock() {
        return getSlaveSegment();
    }
    public AddrBlock getParentBlock() {
        return getSlaveSegment();
    }
    /**
     * The interface of the slave whose address block the segment maps.
     */
    public Connection getDefinition() {
        return getSlaveSegment().getParentItem();
    }
    public AddrSpace getAddrSpace() {
        return getAddressSpace();
    }
    /**
     * The offset of the segment in its address space, as text.
     */
    public String getOffset() {
        return getBaseAddrString();
    }
    public String getBaseAddressValue() {
        return getBaseAddrString();
    }
    /**
     * The offset of the segment in its address space, as the address editor shows it (text, as
     * getHighAddress).
     */
    public String getBaseAddress() {
        return getBaseAddrString();
    }
    public String getHighAddress() {
        return getHighAddrString();
    }
    /**
     * The size of the segment, as text (a number with a unit, as "64K").
     */
    public String getRange() {
        return rsbi.RSBAddrSegment_getRangeString(handle);
    }
    public String getRangeValue() {
        return getRange();
    }
    /**
     * The range of the slave's address block that the segment maps (see getLogOffsetRange).
     */
    public AddrOffsetRange getMapping() {
        return getLogOffsetRange();
    }
    public String getSlaveBaseAddress() {
        return getSlaveSegment().getBaseAddrString();
    }
    public String getSlaveHighAddress() {
        return getSlaveSegment().getHighAddrString();
    }
    /**
     * The first address of the segment (see getBaseAddrString).
     */
    public String getFirstByteAsString() {
        return getBaseAddrString();
    }
    /**
     * Whether the segment's address is locked.
     */
    public boolean isFixed() {
        return rsbi.RSBAddrSegment_isLocked(handle);
    }
    /**
     * Whether the segment may be copied to other address spaces; on refusal the native messages
     * are appended to outMessage.
     */
    public boolean canCopy(StringBuilder outMessage) {
        StringList messageList = new StringList();
        boolean can = rsbi.CanCopySegment(handle, messageList.getHandle());
        if (!can) {
            outMessage.append(messageList.toString());
        }
        return can;
    }
    /**
     * The address block of the slave that the segment maps (see getSlaveSegment).
     */
    public AddrBlock getTargetSegment() {
        return getSlaveSegment();
    }
}
