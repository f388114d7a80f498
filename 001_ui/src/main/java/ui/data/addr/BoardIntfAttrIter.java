package ui.data.addr;

import ui.data.common.AttrValue;

import ui.data.common.NativeHandle2;
import ui.data.rsb.rsbenginei;

/**
 * Iterate over the board interface attributes.  
 *
 */
public class BoardIntfAttrIter extends NativeHandle2 {

	/**
	 * Instantiate a BoardIntfAttrIter class, a native reference is owned by the new created
	 * object.
	 *
	 * @param pData 
	 * 		The C++ counterpart to the created object, this C++ object must be iteratorable. 
	 */	
	public BoardIntfAttrIter(long pData) {
		// The iterator is created with no owner handle.
		super(pData, null);
	}

	@Override
	public void nativeDestroy() {
		rsbenginei.delete_RSBBoardIntfAttrIter(nativePtr);
		
	}

	public boolean hasNext() {
		return rsbenginei.RSBBoardIntfAttrIter_hasNext(nativePtr);		
	}

	/**
	 * advance the iterator
	 */
	public void next() {
		// Advancing returns nothing. The current entry is read with getKey and getAttrValue.
		rsbenginei.RSBBoardIntfAttrIter_next(nativePtr);
	}

	public AttrKey getKey() {
		// Each call wraps the native key in a new AttrKey.
		return new AttrKey(rsbenginei.RSBBoardIntfAttrIter_getKey(nativePtr));		
	}
	
	public AttrValue getAttrValue() {
		return new AttrValue(rsbenginei.RSBBoardIntfAttrIter_getVal(nativePtr));		
	}
}
