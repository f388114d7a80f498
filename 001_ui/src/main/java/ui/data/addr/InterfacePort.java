package ui.data.addr;

import ui.data.design.Connection;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.common.PropertyKey;
import ui.data.common.TclAny;
import ui.data.prefs.rsbi;

public class InterfacePort extends Connection implements DataObject, PropertyKey
{
	/**
	 * Keeps the interface's own pointer. The superclass gets the upcast base pointer, and getCPtr
	 * returns this one.
	 */
	long handle;
		
	public InterfacePort(long ptr)
	{
		super(rsbi.RSBExtInterface_SWIGUpcast(ptr));
		handle = ptr;
	}
	
	@Override
	public long getCPtr()
	{
		return handle;
	}
	
	public BlockContainer2 getParentDesign()
	{
		// No 0 check is made here, unlike the other lookups.
		return new BlockContainer2(rsbi.RSBExtInterface_getParent(handle));
	}
	
	@Override
	public TclAny getTclAny()
	{
		TclAny tclany = new TclAny();
		rsbi.getTclAnyForExtBif(getCPtr(), tclany.getCPtr());
		return tclany;
	}

	
	public Bridge getAssociatedClkPort()
	{
		// A 0 pointer means no associated clock port, and null is returned.
		long ptr = rsbi.getAssociatedClkPortForExtBif(handle);
		if (ptr != 0)
			return new Bridge(ptr);
		return null;
	}


	@Override
	public String getLabel(Object owner)
	{
		return this.getName();
	}
	
	@Override
	public String getFullName()
	{
		return rsbi.RSBExtInterface_getFullName(handle);
	}
	
	public InterfacePin getAssociatedBlkBif()
	{
		long ptr = rsbi.RSBExtInterface_getAssociatedBlkBif(handle);
		return (ptr != 0) ? new InterfacePin(ptr) : null;
	}

	@Override
	public BlockKind getBlockKind()
	{
		return BlockKinds.RSB_EXTERNAL_INTERFACE;
	}

	@Override
	public String getTypeName()
	{
		return getBlockKind().getName();
	}

	@Override
	public String getDescription(boolean showWarnings)
	{
		String result = "";
		
		return result;
	}
	
	
	// The names under which the views read the interface's design and counterparts.

	/**
	 * The design that holds the interface (see getParentDesign).
	 */
	public BlockContainer2 getParent()
	{
		return getParentDesign();
	}

	public BlockContainer2 getBlock()
	{
		return getParentDesign();
	}

	/**
	 * The block that the interface belongs to: the hierarchical block whose design holds it.
	 */
	@Override
	public BlockObject getParentBlock()
	{
		return getParentDesign().getParentBlock();
	}

	public DataObject getParentObject()
	{
		return getParentBlock();
	}

	/**
	 * The interface of the hierarchical block that this interface stands for (see
	 * getAssociatedBlkBif).
	 */
	public InterfacePin getInterfacePin()
	{
		return getAssociatedBlkBif();
	}

	public InterfacePin getPeer()
	{
		return getAssociatedBlkBif();
	}

	/**
	 * The external interface of the design one level up that the interface of the hierarchical
	 * block is connected to; null when it is connected to none, or to a block's interface.
	 */
	public InterfacePort getOuterPort()
	{
		InterfacePin pin = getAssociatedBlkBif();
		Bus bus = (pin != null) ? pin.getBus() : null;
		Bif other = (bus != null) ? bus.getOtherBif(pin) : null;
		return (other instanceof InterfacePort) ? (InterfacePort) other : null;
	}
	
	public BlockContainer2 getContainer()
	{
		return getParentDesign();
	}

}
