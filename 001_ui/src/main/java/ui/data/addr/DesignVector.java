/*
 * Wraps a native vector of designs. The no-argument constructor allocates one and owns it, size
 * and createIter read it, and pushBack appends a design's native pointer.
 */
package ui.data.addr;

import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;
import ui.data.prefs.rsbi;

public class DesignVector extends NativeVector<BlockContainer2>
{
	public DesignVector(long ptr, boolean owner)
	{
		super(ptr, owner);
	}

	public DesignVector()
	{
		super(rsbi.new_RSBDesignVector(), true);
	}

	@Override
	public void deleteNative()
	{
		rsbi.delete_RSBDesignVector(cPtr);
	}

	public int size()
	{
		return rsbi.RSBDesignVector_size(cPtr);
	}

	public DesignIter createIter()
	{
		long ptr = rsbi.RSBDesignVector_createIter(cPtr);
		// Null when the native side returns no iterator; the iterator gets this vector as its
		// parent.
		return (ptr != 0) ? new DesignIter(ptr, this) : null;
	}

	public void pushBack(BlockContainer2 design)
	{
		rsbi.RSBDesignVector_push_back(cPtr, design.getNativePtr());
	}

	@Override
	public ElementIterable createElementIter()
	{
		return createIter();
	}
}
