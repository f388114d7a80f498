package ui.data.addr;

import java.util.ArrayList;

import ui.data.prefs.rsbi;
import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;

/**
 * C++ vector object of block.
 * 
 *
 */
public class CellList extends NativeVector<BlockObject> {

	/**
	 * Instantiate a CellList class. 
	 * 
	 * @param pData
	 *        Pointer to the backend native object
	 * @param owner
	 *        If the ownership of this Java instance, true if this Java 
	 *        class instance owns the pointed native object, false otherwise.
	 */	
	public CellList(long pData, boolean owner) {
		super(pData, owner);
	}

	/**
	 * Instantiate a CellList class. 
	 */
	public CellList() {
		// The no-argument form allocates a new native vector that this wrapper owns and frees in
		// nativeDestroy.
		super(rsbi.new_RSBBlkVector(), true);
	}

	
	@Override
	public void nativeDestroy() {
		rsbi.delete_RSBBlkVector(nativePtr);
		
	}

	/**
	 * Return the number of element in the vector.
	 * 
	 */
	public int size() {
		return rsbi.RSBBlkVector_size(nativePtr);
		
	}
	
	/**
	 * Create a iterator of the vector. The client must manage the lifetime on
	 * an iterator.
	 * 
	 */
	public BlockIter createIter() {
		// We make the current object the owner of it, so that this vector
		// must stay alive while the iterator exists.
		long pIter = rsbi.RSBBlkVector_createIter(nativePtr);
		// A zero handle means no native iterator was created, and null is returned.
		if (pIter==0) 
			return null;
		// This vector is passed as owner so it stays reachable while the iterator is used.
		return new BlockIter(pIter, this);		
	}
	
	/**
	 * Return a ArrayList<> interface on this vector.
	 * 
	 * @return A ArrayList<> interface on this vector.
	 */
	public ArrayList<BlockObject> toList() {
		// The list follows the native iteration order and holds new wrappers from
		// IpStatusRecord.createBlock.
		ArrayList<BlockObject> list = new ArrayList<BlockObject> (); 
		BlockIter iter = createIter();
		while (iter.hasNext()) {
			list.add(iter.nextBlock());
		}
		return list;
	}
	
	/**
	 * Add a block to the vector.
	 * 
	 * @param block The object to add to the vector 
	 */
	public void addBlock(BlockObject block) {
		// The block is pushed by its getObjectPtr pointer.
		rsbi.RSBBlkVector_push_back(nativePtr, block.getObjectPtr());		
	}

	@Override
	public ElementIterable createIterable() {
		return 	createIter();
	}


	/**
	 * Add a block to the vector (see addBlock).
	 */
	public void add(BlockObject block) {
		addBlock(block);
	}
}
