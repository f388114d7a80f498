/*
 * Wraps a native vector of NoC components. It gives its size, iteration and appends, and copies
 * the contents into a Java list. The no-argument constructor creates a new native vector, and
 * release frees it through the matching delete call.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.ElementIterable;
import ui.data.common.vector.NativeVector;
import ui.data.nocutils.nocutilsi;

public class ComponentList extends NativeVector< Component2 > {
	
	/**
	 * Wraps an existing native vector; the flag is passed on unchanged to NativeVector.
	 */
	public ComponentList( long handle, boolean b_deleteOnExit )
	{
		super( handle, b_deleteOnExit );
	}
	
	public ComponentList()
	{
		super( nocutilsi.new_NocComponentVector(), true );
	}
	
	@Override
	public void release()
	{
		nocutilsi.delete_NocComponentVector( handle );
	}

	public int size()
	{
		return nocutilsi.NocComponentVector_size( handle );
	}

	/**
	 * A zero iterator handle from native code becomes null, so callers must check for null before
	 * iterating.
	 */
	public ComponentIterator createIterator()
	{
		long iter = nocutilsi.NocComponentVector_createIter( handle );
		if ( iter == 0L )
			return null;
		
		return new ComponentIterator( iter, this );
	}

	public ArrayList< Component2 > toList()
	{
		ArrayList< Component2 > v = new ArrayList< Component2 >();
		// When there is no iterator this returns an empty list rather than null, so callers can
		// always loop over the result.
		ComponentIterator iter = this.createIterator();
		if ( iter == null )
			return v;
		while ( iter.hasNext() )
			v.add( iter.nextComponent() );
		return v;
	}

	public void add( Component2 comp )
	{
		// Appends the component's native pointer to the native vector.
		nocutilsi.NocComponentVector_push_back( handle, comp.getCPtr() );
	}

	@Override
	public ElementIterable iterator()
	{
		return this.createIterator();
	}

}
