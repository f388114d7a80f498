/*
 * Steps through a native design iterator, wrapping each handle as a BlockContainer2. remove does
 * nothing, and deleteNative frees the native iterator.
 */
package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.prefs.rsbi;

public class DesignIter extends NativeIterator
{
	public DesignIter(long ptr, NativeHandle parent)
	{
		super(ptr, parent);
	}

	@Override
	public void deleteNative()
	{
		rsbi.delete_RSBDesignIter(cPtr);		
	}

	@Override
	public boolean hasNext()
	{
		return rsbi.RSBDesignIter_hasNext(cPtr);
	}

	@Override
	public void remove()
	{
	}
	
	public BlockContainer2 nextDesign()
	{
		// Advances the native iterator and returns a new wrapper each time; check hasNext first.
		return new BlockContainer2(rsbi.RSBDesignIter_next(cPtr));
	}

	@Override
	public Object next()
	{
		return nextDesign();
	}

}
