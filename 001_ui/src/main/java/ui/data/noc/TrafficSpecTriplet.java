/*
 * Wraps a native traffic spec triplet. The first element is read as a TrafficSpecEntry through
 * fromId and the other two as raw longs; release frees the native object.
 */
package ui.data.noc;

import ui.data.common.NativeHandle;
import ui.data.nocutils.nocutilsi;

public class TrafficSpecTriplet extends NativeHandle {

	public TrafficSpecTriplet( long handle )
	{
		super( handle, false );
	}
	
	@Override
	public void release()
	{
		nocutilsi.delete_TrafficSpecTriplet( handle );
	}

	public TrafficSpecEntry getFirst()
	{
		return TrafficSpecEntry.fromId( nocutilsi.TrafficSpecTriplet_first( handle ) );
	}

	public long getSecond()
	{
		return nocutilsi.TrafficSpecTriplet_second( handle );
	}

	public long getThird()
	{
		return nocutilsi.TrafficSpecTriplet_third( handle );
	}

}
