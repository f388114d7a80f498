/*
 * Wraps a native bridge for the UI, passing the upcast pointer to the address-space base and
 * answering aperture and kind queries through rsbi calls on nativePtr. Both aperture methods fetch
 * a native range set, wrap it, and copy each range into a new Java list.
 */
package ui.data.addr;

import java.util.ArrayList;

import ui.data.prefs.rsbi;

public class AddrBridge extends AddrSpaceBase {
	public AddrBridge(long pData) {
		super(rsbi.RSBBridge_SWIGUpcast(pData));
	}

	/*
	 * Return the apertures of the slave bifs of this bridge.
	 */
	@Override
	public ArrayList<AddrOffsetRange> getSlaveApertures() {
		// A fresh list is built on each call, so it comes back empty when the bridge has no slave
		// ranges.
		ArrayList<AddrOffsetRange> r = new ArrayList<AddrOffsetRange>();
		
		long pSet = rsbi.RSBBridge_getSlaveBifApertures(nativePtr, false);
		AddrOffsetRangeSet set = new AddrOffsetRangeSet(pSet, false);
		AddrOffsetRangeIter iter = set.createIter();
		
		while (iter.hasNext()) {
			r.add(iter.nextRange());
		}
		return r;
	}

	/*
	 * Return the apertures of the master bifs of this bridge.
	 */
	@Override
	public ArrayList<AddrOffsetRange> getMasterApertures() {
		ArrayList<AddrOffsetRange> r = new ArrayList<AddrOffsetRange>();
		
		// Same pattern as getSlaveApertures, but it reads the master-side set.
		long pSet = rsbi.RSBBridge_getMasterBifApertures(nativePtr, false);
		AddrOffsetRangeSet set = new AddrOffsetRangeSet(pSet, false);
		AddrOffsetRangeIter iter = set.createIter();
		
		while (iter.hasNext()) {
			r.add(iter.nextRange());
		}
		return r;
	}

	public boolean isRestricted() {
		// Restriction is read through the address-link entry point on the same pointer, not a
		// bridge-specific one.
		return rsbi.RSBAddrLink_isRestricted(nativePtr);
	}
	
	public boolean isRemapped() {
		return rsbi.RSBBridge_isRemapped(nativePtr);
	}
	
	public boolean isRoutedBridge() {
		return rsbi.RSBBridge_isRoutedBridge(nativePtr, false);
	}
	
	
	public boolean isHierarchicalBridge() {
		return rsbi.RSBBridge_isHierarchicalBridge(nativePtr);
	}
	
	public boolean isModuleBridge() {
		return rsbi.RSBBridge_isModuleBridge(nativePtr);
	}

}
