package ui.data.addr;

import ui.data.prefs.rsbi;
import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;

/**
 * Iterate over the block.  
 *
 */
public class BlockIter extends NativeIterator {

	/**
	 * Instantiate a BlockIter class, a native reference is owned by the new created
	 * object.
	 *
	 * @param pData 
	 * 		The C++ counterpart to the created object, this C++ object must be iteratorable. 
	 */	
	public BlockIter(long pData, NativeHandle owner) {
		super(pData, owner);
	}

	@Override
	public void nativeDestroy() {
		rsbi.delete_RSBBlkIter(nativePtr);
		
	}

	@Override
	public boolean hasNext() {
		return rsbi.RSBBlkIter_hasNext(nativePtr);
		
	}

	/*
	 * Return the next BlockObject. 
	 */
	public BlockObject nextBlock() {
		// Blocks are created through IpStatusRecord.createBlock, as in getParentBlock, rather than
		// by a constructor.
		return IpStatusRecord.createBlock(rsbi.RSBBlkIter_next(nativePtr));
	}

	
	/*
	 * Removal is not supported. 
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {
		;
	}

	@Override
	public Object next() {
		// next and nextBlock advance the same native cursor.
		return nextBlock();
	}

}
