/*
 * Wraps one native address path, running from a master interface through its links to a slave, and
 * presents it as a DataObject. The constructor caches the tail display name and, when the path has
 * a master segment, that segment's validity text. getName, toString, getValidityMessage and
 * isInvalid read these cached values, while every other query calls rsbi again and wraps the
 * returned handle in a new object. Most single lookups return null on a zero handle, and the list
 * builders return an empty list on a zero set handle. The run of alias methods near the end maps
 * other names onto these few queries.
 */
package ui.data.addr;

import ui.data.design.Connection;

import ui.data.netlist.iter.Lane;

import ui.data.addrmap.ConnectionLink;

import ui.data.design.AddrSpace;

import java.util.ArrayList;
import java.util.List;

import ui.data.addrmap.AddrMapping;
import ui.data.addrmap.Aperture;
import ui.data.common.NativeIterator;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.common.NativeObject;
import ui.data.prefs.rsbi;
import ui.utils.StringUtils2;

public class Connection2 extends NativeObject implements DataObject {
    private String displayName;
    private String validMessage;
    public Connection2(long native_handle) {
        super(native_handle);
        // Read only once here, so a later rename on the native side does not change what
        // getDisplayName returns.
        displayName = rsbi.RSBAddrPath_getTailDisplayName(handle);
        // getMasterSegment runs twice here, making a new AddrSegment each time; with no master
        // segment, validMessage stays null.
        if (getMasterSegment() != null) {
           validMessage =  getMasterSegment().getValidity();
        }
    }
    public String getDisplayName () {
        return displayName;
    }
    @Override
                public BlockKind getKind() {
        return BlockKinds.RSB_ADDR_PATH;
    }
    @Override
                public String getTypeName() {
        return getKind().getName();
    }

    @Override
                public String getQualifiedName(Object root) {
        return getName();
    }
    @Override
                public String getDescription(boolean inclAttrs) {
        return "";
    }
    @Override
                public String getName() {
        return getDisplayName();
    }
    public boolean isValid () {
        return rsbi.RSBAddrPath_isValid(handle);
    }
    public String getValidity () {
        // This text comes from the path itself on each call, whereas validMessage was taken once
        // from the master segment.
        return rsbi.RSBAddrPath_getIsValid(handle);
    }
    public String getValidityMessage() {
        return validMessage;
    }
    /**
     * Reads the message cached at construction, not the live getValidity result;
     * StringUtils2.isValid decides how a null or empty message counts.
     */
    public boolean isInvalid () { return !StringUtils2.isValid(validMessage); }

    public boolean isActive () {
        return rsbi.RSBAddrPath_isActive(handle);
    }
    public boolean isAddressable () {
        return rsbi.RSBAddrPath_isAddressable(handle);
    }
    public String getAddressableStatus () {
        return rsbi.RSBAddrPath_getIsAddressable(handle);
    }
    public boolean isAssigned () {
        return rsbi.RSBAddrPath_isAssigned(handle);
    }
    public boolean isExcluded () {
        return rsbi.RSBAddrPath_isExcluded(handle);
    }

    @Override
    public String toString() {
        return getName();
    }
    public AddrRepos getMasterRepos() {
        long reposHandle = rsbi.RSBAddrPath_getMasterReposBlk(handle);
        // A zero handle means the path has no master repository block, so null is returned instead
        // of a wrapper over an empty handle.
        if (reposHandle == 0) return null;
        return new AddrRepos(reposHandle);
    }
    public AddrSpace getMasterAddressSpace() {
        long spaceHandle = rsbi.RSBAddrPath_getMasterAddressSpace(handle);
        if (spaceHandle == 0) return null;
        return new AddrSpace(spaceHandle);
    }
    public AddrSegment getMasterSegment() {
        long segHandle = rsbi.RSBAddrPath_getMasterSegment(handle, false);
        if (segHandle == 0) return null;
        return new AddrSegment(segHandle);
    }
    public boolean isMasterAddressSpaceExternal() {
        return rsbi.RSBAddrPath_isMasterAddressSpaceExternal(handle);
    }
    public Connection getMasterBif () {
        long bifHandle = rsbi.RSBAddrPath_getMasterBif(handle);
        if (bifHandle == 0) return null;
        // The interface comes from IpStatusRecord.fromHandle rather than a constructor, and
        // getConnectedBifs tests the resulting object's concrete type.
        Connection bif = IpStatusRecord.fromHandle(bifHandle);
        return bif;
    }
    public AddrRepos getSlaveRepos() {
        long reposHandle = rsbi.RSBAddrPath_getSlaveReposBlk(handle);
        if (reposHandle == 0) return null;
        AddrRepos repos = new AddrRepos(reposHandle);
        return repos;
    }
    public AddrBlock getSlaveSegment() {
        long blockHandle = rsbi.RSBAddrPath_getSlaveSegment(handle);
        if (blockHandle == 0) return null;
        AddrBlock block = new AddrBlock(blockHandle);
        return block;
    }

    public boolean isSlaveSegmentExternal() {
        return rsbi.RSBAddrPath_isSlaveSegmentExternal(handle);
    }
    public Connection getSlaveBif () {
        long bifHandle = rsbi.RSBAddrPath_getSlaveBif(handle);
        if (bifHandle == 0) return null;
        Connection bif = IpStatusRecord.fromHandle(bifHandle);
        return bif;
    }
    /**
     * The native path converts the logical range to a physical one, and whatever handle comes back
     * is wrapped in a new AddrOffsetRange.
     */
    public AddrOffsetRange toPhysical(AddrOffsetRange log_range) {
        long rangeHandle = rsbi.RSBAddrPath_convertLogicalToPhysical(handle, log_range.getHandle());
        AddrOffsetRange output_range = new AddrOffsetRange(rangeHandle);
        return output_range;
    }
    public boolean hasRemappedBridge() {
        return rsbi.RSBAddrPath_hasRemappedBridge(handle);
    }

    /**
     * Returns an empty list when the path has no lane set, and skips any null lane the iterator
     * yields. The set is wrapped with false, as the range sets in this file are.
     */
    public ArrayList<Lane> getLanes () {
        ArrayList<Lane> result = new ArrayList<>();
        long setHandle = rsbi.RSBAddrPath_getLanes(handle);
        if (setHandle == 0L) return result;
        Pin lanes = new Pin(setHandle, false);
        LaneIter pos = lanes.createIter();
        while (pos.hasNext()) {
            Lane obj = pos.nextLane();
            if (obj == null) continue;
            result.add(obj);
        }
        return result;
    }
    /**
     * Copies the slave apertures out of a native range set wrapped as not disposable; a zero set
     * handle gives an empty list, and null ranges are dropped. getMasterBifApertures below does
     * the same for the master side.
     */
    public ArrayList<AddrOffsetRange> getSlaveBifApertures() {
        ArrayList<AddrOffsetRange> result = new ArrayList<>();
        long setHandle = rsbi.RSBAddrPath_getSlaveBifApertures(handle, false);
        if (setHandle == 0L) return result;
        AddrOffsetRangeSet rangeSet = new AddrOffsetRangeSet(setHandle, false);
        AddrOffsetRangeIter iter = rangeSet.createIter();
        while (iter.hasNext()) {
            AddrOffsetRange obj = iter.nextRange();
            if (obj == null) continue;
            result.add(obj);
        }
        return result;
    }

    public ArrayList<AddrOffsetRange> getMasterBifApertures() {
        ArrayList<AddrOffsetRange> result = new ArrayList<>();
        long setHandle = rsbi.RSBAddrPath_getMasterBifApertures(handle, false);
        if (setHandle == 0L) return result;
        AddrOffsetRangeSet rangeSet = new AddrOffsetRangeSet(setHandle, false);
        AddrOffsetRangeIter iter = rangeSet.createIter();
        while (iter.hasNext()) {
            AddrOffsetRange obj = iter.nextRange();
            if (obj == null) continue;
            result.add(obj);
        }
        return result;
    }

    /**
     * The link set handle is wrapped in a LinkSet whose createIter gives a PinGroup, and its
     * nextLink yields each ConnectionLink. A zero set handle gives an empty list, and null links
     * are skipped.
     */
    public ArrayList<ConnectionLink> getLinks (){
        ArrayList<ConnectionLink> result = new ArrayList<>();
        long linkSetHandle = rsbi.RSBAddrPath_getLinks(handle);
        if (linkSetHandle == 0L) return result;
        LinkSet addrSpaces = new LinkSet(linkSetHandle, false);
        PinGroup links = addrSpaces.createIter();
        while (links.hasNext()) {
            ConnectionLink obj = links.nextLink();
            if (obj == null) continue;
            result.add(obj);
        }
        return result;
    }

    /**
     * Lists the path's interfaces and blocks in order: the master interface and its block, then
     * each link's source and target with their blocks, then the slave and its block. An interface
     * is added only if it is an InterfacePin or an InterfacePort, but its parent block is added
     * whenever the interface is non-null. Nothing is deduplicated, so a block reached from two
     * ends appears twice. Each getMasterBif or getSlaveBif call queries rsbi again and builds a
     * new object.
     */
    public ArrayList<DataObject> getConnectedBifs () {
        ArrayList<DataObject> result = new ArrayList<>();
        if (getMasterBif() instanceof InterfacePin) {
            result.add((InterfacePin)getMasterBif());
        } else if (getMasterBif() instanceof InterfacePort) {
            result.add((InterfacePort)getMasterBif());
        }
        if (getMasterBif() != null) {
            result.add(getMasterBif().getParentBlock());
        }
        ArrayList<ConnectionLink> links = getLinks();
        for (ConnectionLink linkPath : links) {
            if (linkPath == null) continue;
            if (linkPath.getSourceBif() != null) {
                if (linkPath.getSourceBif() instanceof InterfacePin) {
                    result.add((InterfacePin)linkPath.getSourceBif());
                } else if (linkPath.getSourceBif() instanceof InterfacePort) {
                    result.add((InterfacePort)linkPath.getSourceBif());
                }
                if (linkPath.getSourceBif() != null) {
                    result.add(linkPath.getSourceBif().getParentBlock());
                }
            }
            if (linkPath.getTargetBif() != null) {
                if (linkPath.getTargetBif() instanceof InterfacePin) {
                    result.add((InterfacePin)linkPath.getTargetBif());
                } else if (linkPath.getTargetBif() instanceof InterfacePort) {
                    result.add((InterfacePort)linkPath.getTargetBif());
                }
                if (linkPath.getTargetBif() != null) {
                    result.add(linkPath.getTargetBif().getParentBlock());
                }
            }
        }
        if (getSlaveBif() instanceof InterfacePin) {
            result.add((InterfacePin)getSlaveBif());
        } else if (getSlaveBif() instanceof InterfacePort) {
            result.add((InterfacePort)getSlaveBif());
        }
        if (getSlaveBif() != null) {
            result.add(getSlaveBif().getParentBlock());
        }
        return result;
    }
    // The names under which the address editor's panels and commands read the connection.
    public AddrSpace getAddrSpace() {
        return getMasterAddressSpace();
    }
    /**
     * Alias group: both space getters give the master's address space, both block getters the
     * slave segment, getSegment the master segment, and the interface getters the master or slave
     * interface.
     */
    public AddrSpace getAddressSpace() {
        return getMasterAddressSpace();
    }
    public AddrBlock getAddrBlock() {
        return getSlaveSegment();
    }
    public AddrBlock getAddressBlock() {
        return getSlaveSegment();
    }
    public AddrSegment getSegment() {
        return getMasterSegment();
    }
    public Connection getMasterInterface() {
        return getMasterBif();
    }
    public Connection getSlaveInterface() {
        return getSlaveBif();
    }
    public Connection getMaster() {
        return getMasterBif();
    }
    public Connection getSlave() {
        return getSlaveBif();
    }
    public boolean isIncluded() {
        return !isExcluded();
    }
    /**
     * Whether the path is in use: its slave is mapped into the master's address space (the address
     * editor counts such paths as assigned).
     */
    public boolean isEnabled() {
        return isAssigned();
    }
    public boolean isExternal() {
        return isSlaveSegmentExternal();
    }
    public Connection getMasterConnection() {
        return getMasterBif();
    }
    /**
     * The name of the slave interface that the path reaches; empty for none.
     */
    public String getInterfaceName() {
        Connection slave = getSlaveBif();
        return (slave != null) ? slave.getName() : "";
    }
    /**
     * The block of the slave that the path reaches; null for an external slave.
     */
    public BlockObject getBlock() {
        Connection slave = getSlaveBif();
        // getSlaveBif is called once and reused for both checks, and isExternal asks whether the
        // slave segment is external.
        return (slave != null && !isExternal()) ? slave.getParentBlock() : null;
    }
    /**
     * What a selection of the path shows: its segment in the master's address space.
     */
    public AddrSegment getAddressTarget() {
        return getMasterSegment();
    }
    /**
     * Master and slave apertures reuse the range lists above, so a zero set handle or an empty set
     * gives an empty aperture list.
     */
    public List<Aperture> getMasterApertures() {
        return toApertures(getMasterBifApertures());
    }
    public List<Aperture> getSlaveApertures() {
        return toApertures(getSlaveBifApertures());
    }
    /**
     * Each Aperture is built on the range's native handle rather than on the AddrOffsetRange
     * wrapper.
     */
    private static List<Aperture> toApertures(ArrayList<AddrOffsetRange> ranges) {
        List<Aperture> apertures = new ArrayList<>();
        for (AddrOffsetRange range : ranges) {
            apertures.add(new Aperture(range.getHandle()));
        }
        return apertures;
    }
    /**
     * The mappings of the path through its bridges.
     */
    public ArrayList<AddrMapping> getMappings() {
        ArrayList<AddrMapping> mappings = new ArrayList<>();
        // The iterator is built from the path's native mapping iterator handle. Each element comes
        // back as a Number whose long value is a mapping handle, and that handle is wrapped in a
        // new AddrMapping.
        NativeIterator<Object> iter = new NativeIterator<>(rsbi.RSBAddrPath_createMappingIter(handle));
        while (iter.hasNext()) {
            mappings.add(new AddrMapping(((Number) iter.next()).longValue()));
        }
        return mappings;
    }
    /**
     * Whether the path needs the extra columns of the address editor: it passes a remapping
     * bridge.
     */
    public boolean hasExtraAttributes() {
        return hasRemappedBridge();
    }
    /**
     * Whether the path's segment may not be edited: the slave is kept out of the master's address
     * space (the address editor counts such paths as excluded).
     */
    public boolean isReadOnly() {
        return isExcluded();
    }
    /**
     * Whether the path resolves to an addressable slave (see isAddressable).
     */
    public boolean isResolved() {
        return isAddressable();
    }
    /**
     * Whether the path is a segment alone: it maps no slave address block.
     */
    public boolean isSegmentOnly() {
        // True exactly when the native slave segment lookup returns a zero handle, which
        // getSlaveSegment turns into null.
        return getSlaveSegment() == null;
    }
}
