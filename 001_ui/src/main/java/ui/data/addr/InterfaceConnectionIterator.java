/*
 * Walks a native iterator of interface connections, wrapping each yielded handle in a new Bus;
 * remove does nothing.
 */
package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.prefs.rsbi;

public class InterfaceConnectionIterator extends NativeIterator {

	public InterfaceConnectionIterator(long handle, NativeHandle owner) {
		super(handle, owner);
	}

	@Override
	public void dispose() {
		// Frees the native iterator behind the handle.
		rsbi.delete_RSBBifConnIter(handle);
	}

	@Override
	public boolean hasNext() {
		return rsbi.RSBBifConnIter_hasNext(handle);
	}
	
	public Bus nextConnection() {
		return new Bus(rsbi.RSBBifConnIter_next(handle));
	}
	
	@Override
	public void remove() {
		// removal is not supported
	}

	@Override
	public Object next() {
		// The generic next delegates to nextConnection, so both calls hand back Bus objects.
		return nextConnection();
	}

}
