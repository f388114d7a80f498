package ui.data.addr;

import java.util.ArrayList;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.rsbi;
import ui.data.common.PropertyKey;
import ui.data.common.TclAny;
import ui.data.common.collections.StringList;

/**
 * The rsb block view of block port. 
 *
 */
public class Link extends NetTerminal implements DataObject, PropertyKey {
	
	/*
	* Holds the native RSBBlockPort pointer
	*/
	private long handle;

	/*
	* Constructor called by the swig wrapper
	 * 
	 * @param pData - The RSBBlockPort pointer
	*/
	public Link(long pData) {
		// As in InterfacePin, the superclass gets the upcast pointer, while handle keeps the
		// RSBBlockPort pointer for the port calls and getCPtr.
		super(rsbi.RSBBlockPort_SWIGUpcast(pData));
		handle = pData;
	}

	
	/**
	 * Return the C++ object pointer. 
	 * 
	 */	
	@Override
	public long getCPtr() {
		return handle;
	}


	/**
	 * Return the owner block of this port
	 */
	public BlockObject getParentBlock() {
		long pBlock = rsbi.RSBBlockPort_getParent(handle);  
		if(pBlock != 0) {
			return IpStatusRecord.createBlock(pBlock);
		}
		// A zero parent returns null without logging.
		return null;
	}

	
	/**
	 * Return the full name (with path) of this port
	 */
	@Override
	public String getFullName() {
		return rsbi.RSBBlockPort_getFullName(handle);
	}
	
	public String getDriverDefaultValue () {
		 return rsbi.RSBBlockPort_getDriverDefaultValue(handle);
		
	}
	

	/**
	 * Return the Tcl object of this port.
	 */
	@Override
	public TclAny getTclAny () {
		TclAny any = new TclAny();
		rsbi.getTclAnyForBlkPort(getCPtr(), any.getCPtr());
		return any;
	}
	
	/**
	 * Return the resolved port type: For single pin ports it corresponds
	 * to its expected type except if it is linked into a net with a defined
	 * driver as in that case it will return that driver's port type.
	 */
	@Override
	public PortType getResolvedType() {
		Net myNet = getNet();
		BlockObject parent = getParentBlock();
		
		// Only ports of BlockContainer parents that sit on a net follow a driver. All other ports
		// report their expected type.
		if ((parent instanceof BlockContainer) && (myNet != null)) {
			// Use the source driver port type if it exists unless it's this Port!
			NetConnection driver = myNet.getSrcPinVector();
			// With no driver, or when this port is itself the driver, the expected type is
			// returned. This stops the method from resolving through itself.
			if (driver == null || driver.getPort().equals(this)) {
				return getExpectedType();
			}
			
			// The driver's own resolved type is used, so resolution can pass through further
			// containers.
			PortType driverType = driver.getPort().getResolvedType();
			return driverType;
		}
		return getExpectedType();		
	}
	

	/**
	 * Return the external port connected to this port
	 */
	public Bridge getAssociatedExtPort() {
		long pData = rsbi.RSBBlockPort_getAssociatedExtPort(handle);
		if (pData != 0) {
			return new Bridge(pData);
		} 
		return null;
	}
	
	public boolean supportsPortPropagation() {
		return rsbi.doesSupportPortPropagation(handle);
	}

	public boolean hasUserPortParameter () {
		return rsbi.hasUserPortParameter(handle);
	}

	public boolean hasUserSettablePortParameter () {
		return rsbi.hasUserSettablePortParameter(handle);
	}
	

	/**
	 * Returns a list of parameter names that can be copied to the corresponding top level port
	 */
	public ArrayList<String> getParamsToCopy() {		
		StringList cParams = new StringList();
		rsbi.getBlkPortParamToCopy(handle, cParams.getCPtr());
		return cParams.toList();
	}

	@Override
	public String getViewName(Object viewId) {
		return getName();
	}

	@Override
	public BlockKind getKind() {
		
		return BlockKinds.RSB_BLOCK_PORT;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription(boolean oneline) {
		return "";
	}

	// The names under which the views read the port's block and counterpart.

	/**
	 * The block that the port belongs to (see getParentBlock).
	 */
	public BlockObject getBlock() {
		return getParentBlock();
	}

	public BlockObject getLinkOwner() {
		return getParentBlock();
	}

	public BlockObject getOwner() {
		return getParentBlock();
	}

	public BlockObject getParent() {
		return getParentBlock();
	}

	/**
	 * The external port inside the block's design that this port stands for (see
	 * getAssociatedExtPort).
	 */
	public Bridge getBridge() {
		return getAssociatedExtPort();
	}

	public Bridge getInternalPin() {
		return getAssociatedExtPort();
	}

	/**
	 * The value that drives the port when no net does (see getDriverDefaultValue).
	 */
	public String getTieOffValue() {
		return getDriverDefaultValue();
	}

	public BlockObject getCell() {
		return getParentBlock();
	}

}
