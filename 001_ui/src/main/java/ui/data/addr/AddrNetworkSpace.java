/*
 * Reads one native address network space: its parent network, its full offset range, and its hold,
 * used and free ranges. Each of the three range lists is built the same way: fetch a native range
 * set handle, wrap it, walk its iterator and copy each AddrOffsetRange into a fresh ArrayList. The
 * caller owns the list, but each range in it still wraps a native handle.
 */
package ui.data.addr;

import ui.data.metrics.AddrNetwork;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.prefs.rsbi;

public class AddrNetworkSpace extends NativeObject {
    public AddrNetworkSpace (long native_addr_net_space_handle) {
        super(native_addr_net_space_handle);
    }

    public AddrNetwork getParent() {
        // The returned handle is wrapped whatever its value, so the result is an AddrNetwork
        // object in every case.
        long netHandle = rsbi.RSBAddrNetworkSpace_getParent(handle);
        AddrNetwork net = new AddrNetwork(netHandle);
        return net;
    }

    public AddrOffsetRange getFullSpace() {
        long rangeHandle = rsbi.RSBAddrNetworkSpace_getNetworkFullSpace(handle);
        AddrOffsetRange range = new AddrOffsetRange(rangeHandle);
        return range;
    }

    public ArrayList<AddrOffsetRange> getHoldSpaces() {
        ArrayList<AddrOffsetRange> result = new ArrayList<>();
        long setHandle = rsbi.RSBAddrNetworkSpace_getNetworkHoldSpaces(handle);
        // Passing false makes this a non-disposable wrapper, unlike the no-argument
        // AddrOffsetRangeSet constructor, which creates its set and passes true. getUsedSpaces and
        // getFreeSpaces below take the same steps with their own native set.
        AddrOffsetRangeSet rangeSet = new AddrOffsetRangeSet(setHandle, false);
        AddrOffsetRangeIter iter = rangeSet.createIter();
        while (iter.hasNext()) {
            AddrOffsetRange range = iter.nextRange();
            result.add(range);
        }
        return result;
    }

    public ArrayList<AddrOffsetRange> getUsedSpaces() {
        ArrayList<AddrOffsetRange> result = new ArrayList<>();
        long setHandle = rsbi.RSBAddrNetworkSpace_getNetworkUsedSpaces(handle);
        AddrOffsetRangeSet rangeSet = new AddrOffsetRangeSet(setHandle, false);
        AddrOffsetRangeIter iter = rangeSet.createIter();
        while (iter.hasNext()) {
            AddrOffsetRange range = iter.nextRange();
            result.add(range);
        }
        return result;
    }

    public ArrayList<AddrOffsetRange> getFreeSpaces() {
        ArrayList<AddrOffsetRange> result = new ArrayList<>();
        long setHandle = rsbi.RSBAddrNetworkSpace_getNetworkFreeSpaces(handle);
        AddrOffsetRangeSet rangeSet = new AddrOffsetRangeSet(setHandle, false);
        AddrOffsetRangeIter iter = rangeSet.createIter();
        while (iter.hasNext()) {
            AddrOffsetRange range = iter.nextRange();
            result.add(range);
        }
        return result;
    }
}
