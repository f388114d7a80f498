/*
 * Holds external ports in a native vector that can be sized, appended to, iterated through a
 * PortIterator or copied into a Java list.
 */
package ui.data.addr;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;
import ui.data.prefs.rsbi;

public class PortList extends NativeVector<Bridge> {

	public PortList(long handle, boolean strong) {
		super(handle, strong);
	}
	
	public PortList() {
		super(rsbi.new_RSBExtPortVector(), true);
	}

	@Override
	public void dispose() {
		rsbi.delete_RSBExtPortVector(handle);
	}
	
	public PortIterator createPortIterator() {
		long iterHandle = rsbi.RSBExtPortVector_createIter(handle);
		// A zero native iterator handle gives null instead of an iterator, and iterator() returns
		// that null unchanged.
		if (iterHandle == 0)
			return null;
		return new PortIterator(iterHandle, this);
	}

	public ArrayList<Bridge> toList() {
		ArrayList<Bridge> l = new ArrayList<Bridge>();
		// Copies the elements into a new ArrayList in iteration order, casting each to Bridge.
		for (Iterator<?> iter = createPortIterator().iterator(); iter.hasNext();) {
			l.add((Bridge) iter.next());
		}			
		return l;
	}

	public int size() {
		return rsbi.RSBExtPortVector_size(handle);
	}

	public void addPort(Bridge port) {
		// Appends the port by its native pointer.
		rsbi.RSBExtPortVector_push_back(handle, port.getPointer());
	}

	@Override
	public ElementIterable iterator() {
		return createPortIterator();
	}

	/**
	 * Adds an external port to the vector (see addPort).
	 */
	public void add(Bridge port) {
		addPort(port);
	}
}
