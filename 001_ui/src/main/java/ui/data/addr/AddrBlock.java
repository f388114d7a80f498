package ui.data.addr;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.rsbi;
import ui.data.design.Connection;

public class AddrBlock extends AddrObject implements DataObject
{
	/**
	 * Holds the address-block pointer. The superclass gets the upcast base pointer, and getCPtr
	 * returns this one.
	 */
	private long handle;

	public AddrBlock(long ptr)
	{
		super(rsbi.RSBAddrBlock_SWIGUpcast(ptr));
		handle = ptr;
	}
	
	@Override
	public long getCPtr()
	{
		return handle;
	}
	
	public String getBaseAddrString()
	{
		// Addresses come back from the native side already formatted as strings.
		return rsbi.RSBAddrBlock_getBaseAddrString(handle);
	}

	public String getHighAddrString()
	{
		return rsbi.RSBAddrBlock_getHighAddrString(handle);
	}
	
	public long getWidth()
	{
		return rsbi.RSBAddrBlock_getWidth(handle);
	}
	
	@Override
	public String getFullName()
	{
		return rsbi.RSBAddrBlock_getFullName(handle);
	}
	
	@Override
	public String getLabel(Object owner)
	{
		return getName();
	}

	@Override
	public BlockKind getBlockKind()
	{
		return BlockKinds.RSB_ADDR_BLOCK;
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

	/**
	 * The interface of the slave that the address block belongs to.
	 */
	public Connection getParentItem()
	{
		return IpStatusRecord.fromHandle(getParentHandle());
	}

	public Connection getParentRef()
	{
		return getParentItem();
	}

	/**
	 * The interface of the slave block that the address block belongs to; null when it belongs
	 * to an external interface.
	 */
	public InterfacePin getSlaveLink()
	{
		Connection item = getParentItem();
		return (item instanceof InterfacePin) ? (InterfacePin) item : null;
	}
}
