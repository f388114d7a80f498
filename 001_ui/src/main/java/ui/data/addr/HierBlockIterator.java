/*
 * Walks a native iterator of hierarchical blocks, wrapping each yielded handle in a new
 * BlockContainer; removal is ignored.
 */
package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.prefs.rsbi;

public class HierBlockIterator extends NativeIterator {

	public HierBlockIterator(long handle, NativeHandle owner) {
		super(handle, owner);
	}

	@Override
	public void dispose() {
		rsbi.delete_RSBHierBlkIter(handle);
	}

	@Override
	public boolean hasNext() {
		return rsbi.RSBHierBlkIter_hasNext(handle);
	}
	
	public BlockContainer nextBlock() {
		return new BlockContainer(rsbi.RSBHierBlkIter_next(handle));
	}
	
	@Override
	public void remove() {
		// removal is not supported
	}

	@Override
	public Object next() {
		// The generic next delegates to nextBlock, so both calls hand back BlockContainer objects.
		return nextBlock();
	}

}
