package ui.data.addr;

import ui.data.prefs.rsbi;
import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;

/**
 * Iterate over the block's ports  
 *
 */
public class BlockPortIter extends NativeIterator {

	/**
	 * Instantiate a BlockPortIter class, a native reference is owned by the new created
	 * object.
	 *
	 * @param pData 
	 * 		The C++ counterpart to the created object, this C++ object must be iteratorable. 
	 */	
	public BlockPortIter(long pData, NativeHandle owner) {
		super(pData, owner);
	}

	@Override
	public void nativeDestroy() {
		rsbi.delete_RSBBlkPortIter(nativePtr);
		
	}

	@Override
	public boolean hasNext() {
		return rsbi.RSBBlkPortIter_hasNext(nativePtr);
		
	}

	/**
	 *  Return the next block port in the iteration. 
	 */
	public Link nextPort() {
		// Each call wraps the returned pointer in a new Link.
		return new Link(rsbi.RSBBlkPortIter_next(nativePtr));
	}
	
	
	/*
	 * Removal is not supported. 
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {		
	}
	
	/*
	 * Return the next block port. 
	 */
	@Override
	public Object next() {
		// next and nextPort advance the same native cursor, so mixing them skips no ports.
		return nextPort();
	}


}
