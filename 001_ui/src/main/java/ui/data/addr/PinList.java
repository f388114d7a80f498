package ui.data.addr;

import ui.data.prefs.rsbi;
import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;

/**
 * A C++ vector object of Port. It should not be instantiated directly prefer the calling on BlockObject.
 * 
 * 
 *
 */
public class PinList extends NativeVector<Link> {

	/**
	 * Instantiate a PinList class. 
	 * 
	 * @param pData
	 *        Pointer to the backend native object
	 * @param eownerData
	 *        True if this instance owns the native object
	 */	
	public PinList(long pData, boolean eownerData) {
		super(pData, eownerData);
	}


	/**
	 * Instantiate a PinList class. 
	 */
	public PinList() {
		// The no-argument form allocates a new native vector that this wrapper owns and frees in
		// nativeDestroy.
		super(rsbi.new_RSBBlockPortVector(), true);
	}
	
	@Override
	public void nativeDestroy() {
		rsbi.delete_RSBBlockPortVector(nativePtr);
		
	}

	/**
	 * Return the number of element in the vector.
	 */
	public int size() {
		return rsbi.RSBBlockPortVector_size(nativePtr);
		
	}
	
	/**
	 * Create a iterator of the vector, or null if none could be created.
	 */
	public BlockPortIter createPortIter() {
		// We make the current object the owner of it, so that this vector
		// must stay alive while the iterator exists.
		long pIter = rsbi.RSBBlockPortVector_createIter(nativePtr);
		// A zero handle means no native iterator was created, and null is returned.
		if (pIter==0) 
			return null;
		// This vector is passed as owner so it stays reachable while the iterator is used.
		return new BlockPortIter(pIter, this);		
	}

	/**
	 * The iterator over the ports of the vector (see createPortIter).
	 */
	public BlockPortIter createIter() {
		return createPortIter();
	}
		
	/**
	 * Add a port to the vector.
	 * 
	 * @param port The port to add to the vector 
	 */
	public void addPort(Link port) {
		// The port is pushed by its RSBBlockPort pointer from getCPtr, not by the upcast pointer.
		rsbi.RSBBlockPortVector_push_back(nativePtr, port.getCPtr());		
	}

	@Override
	public ElementIterable createIterable() {
		return createPortIter();
	}


	/**
	 * Add a port to the vector (see addPort).
	 */
	public void add(Link port) {
		addPort(port);
	}
}
