package ui.data.addr;

import ui.data.prefs.rsbi;
import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;

/**
 * Iterate over the block interface.  
 *
 */
public class BlockBifIter extends NativeIterator {

	/**
	 * Instantiate a BlockBifIter class, a native reference is owned by the new created
	 * object.
	 *
	 * @param pData 
	 * 		The C++ counterpart to the created object, this C++ object must be iteratorable. 
	 */	
	public BlockBifIter(long pData, NativeHandle owner) {
		super(pData, owner);
	}

	@Override
	public void nativeDestroy() {
		rsbi.delete_RSBBlkBifIter(nativePtr);
		
	}

	@Override
	public boolean hasNext() {
		return rsbi.RSBBlkBifIter_hasNext(nativePtr);
		
	}

	/**
	 * Return the next block interface.
	 */
	public InterfacePin nextBif() {
		// Each call wraps the returned pointer in a new InterfacePin, so repeated calls never
		// return the same Java object.
		return new InterfacePin(rsbi.RSBBlkBifIter_next(nativePtr));
	}
	

	/*
	 * Removal is not supported.
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {		
	}
	
	/*
	 * Return the next BlockBif. 
	 */
	@Override
	public Object next() {
		// next and nextBif advance the same native cursor, so mixing the two skips no elements.
		return nextBif();
	}


}
