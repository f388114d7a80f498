/*
 * Answers queries on a native address relations object. These cover which address spaces, blocks
 * and segments exist, which belong to a given interface or space, and which are addressed,
 * unaddressed or unaddressable. The list queries follow one pattern: create an empty native list
 * wrapper, let rsbi fill it and return a count, and walk the list's iterator into a new ArrayList
 * only when that count is positive. A count of zero or below therefore gives an empty list. Master
 * lookups instead fill a fresh Collector and read its connections back, and the yes/no checks call
 * rsbi directly.
 */
package ui.data.addr;

import ui.data.design.Connection;

import ui.data.signal.AddrSpaceIter;

import ui.data.design.Collector;

import ui.data.design.AddrSpace;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.prefs.rsbi;

public class AddrRelations extends NativeObject {
    public AddrRelations (long native_handle) {
        super(native_handle);
    }
    /**
     * The native call fills addrSpaceList and returns a count. A count of 0 or less skips the
     * iterator entirely and returns the empty result.
     */
    public Collection<AddrSpace> getAllAddrSpaces () {
        ArrayList<AddrSpace> result = new ArrayList<>();
        AddrSpaceList addrSpaceList = new AddrSpaceList();
        int count = rsbi.RSBAddrRelations_GetAllAddrSpaces(handle, addrSpaceList.getHandle());
        if (count > 0) {
            AddrSpaceIter iter = addrSpaceList.createIter();
            while (iter.hasNext()) {
                AddrSpace space = iter.nextSpace();
                result.add(space);
            }
        }
        return result;
    }

    /**
     * Keeps the first occurrence of each owner, in the order the spaces come, with contains
     * relying on the owners' equals; for spaces owned by A, B, A the result is [A, B]. Each
     * contains check scans the list, so n spaces cost up to about n² comparisons.
     */
    public Collection<BlockObject> getDistinctOwners () {
        ArrayList<BlockObject> result = new ArrayList<>();
        Collection<AddrSpace> spaces = getAllAddrSpaces();
        for (AddrSpace space : spaces) {
            BlockObject owner = space.getOwner();
            if (result.contains(owner)) continue;
            result.add(owner);
        }
        return (result);
    }

    /**
     * Returns the count from the native query, which is handed the caller's collector along with
     * the slave block's handle.
     */
    public int countSlaveBifs (AddrBlock slave_seg, Collector collector) {
        return rsbi.RSBAddrRelations_GetSlaveBifsOf(handle, slave_seg.getHandle(), collector.getHandle());
    }
    public int countMasterBifs (InterfacePin master_bif, Collector collector) {
        return rsbi.RSBAddrRelations_GetMasterBifsOf(handle, master_bif.getHandle(), collector.getHandle());
    }
    /**
     * A fresh Collector goes to the native lookup for this segment, and the connections it holds
     * afterwards are the result.
     */
    public ArrayList<Connection> getMastersOfBlock(AddrSegment addrSegment) {
        Collector collector = new Collector();
        rsbi.RSBAddrRelations_GetMasterOfAddrSeg(handle, addrSegment.getHandle(), collector.getHandle());
        return collector.getConnections();
    }
    /**
     * Same as the segment form, but the lookup is keyed on a block together with the address space
     * it sits in.
     */
    public ArrayList<Connection> getMastersOfBlock(AddrBlock addrBlk, AddrSpace addrSpace) {
        Collector collector = new Collector();
        rsbi.RSBAddrRelations_GetMasterOfAddrBlkAddrSpace(handle, addrBlk.getHandle(), addrSpace.getHandle(), collector.getHandle());
        return collector.getConnections();
    }

    /**
     * Blocks for the given interface, copied out of the native block list only when the returned
     * count is positive.
     */
    public Collection<AddrBlock> getBlocksForBif(InterfacePin bif) {
        ArrayList<AddrBlock> result = new ArrayList<>();
        AddrBlockList blockList = new AddrBlockList();
        int count = rsbi.RSBAddrRelations_GetAddrBlksForBlkBif(handle, bif.getHandle(), blockList.getHandle());
        if (count > 0) {
            AddrBlockIter iter = blockList.createIter();
            while (iter.hasNext()) {
                AddrBlock space = iter.nextBlock();
                result.add(space);
            }
        }
        return result;
    }
    public Collection<AddrBlock> getBlocksForSpace(AddrSpace space) {
        ArrayList<AddrBlock> result = new ArrayList<>();
        AddrBlockList blockList = new AddrBlockList();
        int count = rsbi.RSBAddrRelations_GetAddrBlksForAddrSpace(handle, space.getHandle(), blockList.getHandle());
        if (count > 0) {
            AddrBlockIter iter = blockList.createIter();
            while (iter.hasNext()) {
                AddrBlock block = iter.nextBlock();
                result.add(block);
            }
        }
        return result;
    }

    /**
     * Blocks the native query reports as unaddressed, collected in the native list's order.
     */
    public ArrayList<AddrBlock> getUnAddressedBlocks () {
        ArrayList<AddrBlock> result = new ArrayList<>();
        AddrBlockList addrBlockList = new AddrBlockList();
        int count = rsbi.RSBAddrRelations_GetAllUnAddressedAddrBlks(handle, addrBlockList.getHandle());
        if (count > 0) {
            AddrBlockIter iter = addrBlockList.createIter();
            while (iter.hasNext()) {
                AddrBlock block = iter.nextBlock();
                result.add(block);
            }
        }
        return result;
    }
    /**
     * Every block the native relations hold, in the order the native list yields them.
     */
    public ArrayList<AddrBlock> getAllBlocks () {
        ArrayList<AddrBlock> result = new ArrayList<>();
        AddrBlockList addrBlockList = new AddrBlockList();
        int count = rsbi.RSBAddrRelations_GetAllAddrBlks(handle, addrBlockList.getHandle());
        if (count > 0) {
            AddrBlockIter iter = addrBlockList.createIter();
            while (iter.hasNext()) {
                AddrBlock block = iter.nextBlock();
                result.add(block);
            }
        }
        return result;
    }

    /**
     * The argument order flips here: rsbi gets the block's handle first and the space's handle
     * second.
     */
    public boolean isAddressableBy (AddrSpace space, AddrBlock block) {
        return rsbi.RSBAddrRelations_IsAddressableBy(handle, block.getHandle(), space.getHandle());
    }
    /**
     * Blocks the native query rates as unaddressable, gathered the same way as the unaddressed
     * ones above.
     */
    public  ArrayList<AddrBlock> getUnAddressableBlocks () {
        ArrayList<AddrBlock> result = new ArrayList<>();
        AddrBlockList addrBlockList = new AddrBlockList();
        int count = rsbi.RSBAddrRelations_GetAllUnAddressableAddrBlks(handle, addrBlockList.getHandle());
        if (count > 0) {
            AddrBlockIter iter = addrBlockList.createIter();
            while (iter.hasNext()) {
                AddrBlock block = iter.nextBlock();
                result.add(block);
            }
        }
        return result;
    }
    public  Collection<AddrBlock> getAddressedBlocksOfSpace (AddrSpace space) {
        ArrayList<AddrBlock> result = new ArrayList<>();
        AddrBlockList addrBlockList = new AddrBlockList();
        int count = rsbi.RSBAddrRelations_GetAddressedAddrBlksOf(handle, space.getHandle(), addrBlockList.getHandle());
        if (count > 0) {
            AddrBlockIter iter = addrBlockList.createIter();
            while (iter.hasNext()) {
                AddrBlock block = iter.nextBlock();
                result.add(block);
            }
        }
        return result;
    }
    /**
     * Calls the same native query as getAddressedBlocksOfSpace, with the interface's handle in
     * place of the space's.
     */
    public  Collection<AddrBlock> getAddressedBlocksOfBif (InterfacePin bif) {
        ArrayList<AddrBlock> result = new ArrayList<>();
        AddrBlockList addrBlockList = new AddrBlockList();
        int count = rsbi.RSBAddrRelations_GetAddressedAddrBlksOf(handle, bif.getHandle(), addrBlockList.getHandle());
        if (count > 0) {
            AddrBlockIter iter = addrBlockList.createIter();
            while (iter.hasNext()) {
                AddrBlock block = iter.nextBlock();
                result.add(block);
            }
        }
        return result;
    }
    public boolean isBifAddressed (InterfacePin bif) {
        return rsbi.RSBAddrRelations_IsBifAddressed(handle, bif.getHandle());
    }
    /**
     * Passes getBlockHandle rather than getHandle, as getSegmentsForBlock below also does.
     */
    public boolean isBlockAddressed (AddrBlock block) {
        return rsbi.RSBAddrRelations_IsAddrBlkAddressed(handle, block.getBlockHandle());
    }

    /**
     * Segments for an interface. getSegmentsForSpace and getSegmentsForBlock below walk a native
     * segment list in the same way, keyed on a space or a block instead.
     */
    public Collection<AddrSegment> getSegmentsForBif(InterfacePin bif) {
        ArrayList<AddrSegment> result = new ArrayList<>();
        AddrSegmentList segmentList = new AddrSegmentList();
        int count = rsbi.RSBAddrRelations_GetAddrSegsForBlkBif(handle, bif.getHandle(), segmentList.getHandle());
        if (count > 0) {
            AddrSegmentIter iter = segmentList.createIter();
            while (iter.hasNext()) {
                AddrSegment segment = iter.nextSegment();
                result.add(segment);
            }
        }
        return result;
    }
    public Collection<AddrSegment> getSegmentsForSpace(AddrSpace space) {
        ArrayList<AddrSegment> result = new ArrayList<>();
        AddrSegmentList segmentList = new AddrSegmentList();
        int count = rsbi.RSBAddrRelations_GetAddrSegsForAddrSpace(handle, space.getHandle(), segmentList.getHandle());
        if (count > 0) {
            AddrSegmentIter iter = segmentList.createIter();
            while (iter.hasNext()) {
                AddrSegment segment = iter.nextSegment();
                result.add(segment);
            }
        }
        return result;
    }
    public Collection<AddrSegment> getSegmentsForBlock(AddrBlock block) {
        ArrayList<AddrSegment> result = new ArrayList<>();
        AddrSegmentList segmentList = new AddrSegmentList();
        int count = rsbi.RSBAddrRelations_GetAddrSegsForAddrBlk(handle, block.getBlockHandle(), segmentList.getHandle());
        if (count > 0) {
            AddrSegmentIter iter = segmentList.createIter();
            while (iter.hasNext()) {
                AddrSegment segment = iter.nextSegment();
                result.add(segment);
            }
        }
        return result;
    }
    /**
     * A direct native check on the interface; no list is built.
     */
    public boolean isAddressing (InterfacePin bif) {
        return rsbi.RSBAddrRelations_IsAddressing(handle, bif.getHandle());
    }
}
