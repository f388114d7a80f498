package ui.utils;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Iterator that is always empty
 */
@SuppressWarnings("rawtypes")
class EmptyIterator extends UnmodifiableIterator
{
	/**
	 * @return false
	 */
	@Override
	public
	boolean hasNext() { return false; }

	/**
	 * @return null
	 */
	@Override
	public
	Object next() { return null; }
}
