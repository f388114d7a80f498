/*
 * Holds interface connections in a native vector, giving its size, appending by native pointer and
 * iterating through an InterfaceConnectionIterator.
 */
package ui.data.addr;

import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;
import ui.data.prefs.rsbi;

public class IntfNetSet extends NativeVector<Bus> {

	public IntfNetSet(long handle, boolean strong) {
		super(handle, strong);
	}	
	
	/**
	 * Allocates a fresh native vector and passes true as the strong flag.
	 */
	public IntfNetSet() {
		super(rsbi.new_RSBBifConnVec(), true);
	}
	
	@Override
	public void dispose() {
		rsbi.delete_RSBBifConnVec(handle);	
	}

	public int size() {
		return rsbi.RSBBifConnVec_size(handle);
	}

	public InterfaceConnectionIterator createIterator() {
		long iterHandle = rsbi.RSBBifConnVec_createIter(handle);
		// A zero iterator handle yields null, so iterator() can also return null.
		if (iterHandle == 0)
			return null;
		return new InterfaceConnectionIterator(iterHandle, this);
	}

	public void addConnection(Bus connection) {
		rsbi.RSBBifConnVec_push_back(handle, connection.getNativePointer());		
	}

	@Override
	public ElementIterable iterator() {
		return createIterator();
	}


	/**
	 * Adds an interface connection to the set (see addConnection).
	 */
	public void add(Bus connection) {
		addConnection(connection);
	}
}
