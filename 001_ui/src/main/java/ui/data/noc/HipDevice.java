/*
 * Wraps a native device. It gives the device's name, its NoC model and optional ME model, and
 * looks up components, ports and links by an integer tag. Lookups that return zero give null,
 * except getNocModel, which always wraps its handle.
 */
package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class HipDevice extends NativeObject {

	public HipDevice( long handle )
	{
		super( handle );
	}
	
	public String getName()
	{
		return nocutilsi.HIPDevice_getDeviceName( handle );
	}

	public NocModel getNocModel()
	{
		return new NocModel( nocutilsi.HIPDevice_getNOCModel( handle ) );
	}
	
	public MeModel getMeModel()
	{
		// A device without an ME model returns a zero handle, which becomes null.
		long meHandle = nocutilsi.HIPDevice_getMEModel( handle );
		if ( meHandle != 0L )
			return new MeModel( meHandle );
		return null;
	}
	
    public Component2 getComponentByTag( int tag )
    {
        long comp = nocutilsi.NOCXgdUtils_getComponentFromTag( handle, tag );
            if ( comp != 0L )
                return new Component2( comp );
        return null;
    }
    
    public Port getPortByTag( int tag )
    {
    	// For ports, native code returns a pair iterator rather than a port. The port is the
    	// second element of the iterator's current pair.
    	long iter = nocutilsi.NOCXgdUtils_getPortFromTag( handle, tag );

    	if ( iter != 0L )
    	{
    		return new PortPairIterator( iter ).getPair().getSecond();
    	}
    	
    	return null;
    }
    
    public Link getLinkByTag( int tag ) 
    {
        long link = nocutilsi.NOCXgdUtils_getLinkFromTag( handle, tag );
            if ( link != 0L )
                return new Link( link );
        return null;
    }

}
