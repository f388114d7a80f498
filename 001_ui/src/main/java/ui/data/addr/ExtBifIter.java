/*
 * Steps through a native external-interface iterator, wrapping each handle as an InterfacePort.
 * remove does nothing, and deleteNative frees the native iterator.
 */
package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.prefs.rsbi;

public class ExtBifIter extends NativeIterator
{
	public ExtBifIter(long ptr, NativeHandle parent)
	{
		super(ptr, parent);
	}

	@Override
	public void deleteNative()
	{
		rsbi.delete_RSBExtBifIter(cPtr);		
	}

	@Override
	public boolean hasNext()
	{
		return rsbi.RSBExtBifIter_hasNext(cPtr);
	}

	@Override
	public void remove()
	{
	}

	public InterfacePort nextBif()
	{
		// Advances the native iterator; check hasNext first.
		return new InterfacePort(rsbi.RSBExtBifIter_next(cPtr));
	}

	@Override
	public Object next()
	{
		return nextBif();
	}
}
