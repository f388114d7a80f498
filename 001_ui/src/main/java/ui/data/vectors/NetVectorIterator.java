/*
 * Raw iterator that walks a NetVector by index and rereads size() on every hasNext, so it follows
 * changes made during iteration; next delegates to nextNet.
 */
package ui.data.vectors;

import java.util.Iterator;

import ui.data.netlist.Net;

class NetVectorIterator implements Iterator {

	final NetVector vector;
	private int m_index;

	// Constructor
	NetVectorIterator(NetVector v) {
		vector = v;
		m_index = 0;

	}

	@Override
	public boolean hasNext() {
		return m_index < vector.size();
	}


	public Net nextNet() {
		return vector.get(m_index++);
	}

	@Override
	public Object next() {
		return nextNet();
	}

	

}
