/*
 * Walks a StringVector by index from 0, checking size() on each hasNext and returning
 * get(m_index++) from next.
 */
package ui.data.vectors;

import java.util.Iterator;

class StringVectorIterator implements Iterator<String>
{
	
	final StringVector vector;
	private int m_index;

	// Constructor
	StringVectorIterator(StringVector v) {
		vector = v;
		m_index = 0;
	}

	@Override
	public boolean hasNext() {
		return m_index < vector.size();
	}

	@Override
	public String next() {
		return vector.get(m_index++);
	}
	
}
