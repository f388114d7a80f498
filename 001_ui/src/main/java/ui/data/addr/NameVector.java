/*
 * Wraps a native named vector, reading its name and the list it holds.
 */
package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.prefs.rsbi;

public class NameVector extends NativeObject {

	public NameVector(long handle) {
		super(handle);
	}

	public String getName() {
		return rsbi.RSBNameVec_getName(handle);
	}
	
	public NameList getNameVector() {
		long hnd = rsbi.RSBNameVec_getVectorPtr(handle);
		// A zero handle means no list, returned as null.
		if (hnd != 0)
			return new NameList(hnd);
		else
			return null;
	}
}
