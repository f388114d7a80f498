package ui.data.addr;

import ui.data.design.Connection;

import java.util.ArrayList;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.rsbi;
import ui.data.common.PropertyKey;
import ui.data.common.TclAny;
import ui.data.common.collections.StringList;
import ui.utils.AppEnvironment;

/**
 * 
 * Represent a Block interface instance in the Block diagram.
 * 
 *
 */
public class InterfacePin extends Connection implements DataObject, PropertyKey {

	/**
	 * Data member
	 */
	long handle;
	
	public InterfacePin(long pData) {
		// The superclass receives the upcast pointer, while handle keeps the interface pointer.
		// The interface pointer is what the RSBBlockInterface calls and getCPtr use.
		super(rsbi.RSBBlockInterface_SWIGUpcast(pData));
		handle = pData;
	}


	/*
	 * Return the owner block of this interface
	 */
	public BlockObject getParentBlock() {
		long pBlock = rsbi.RSBBlockInterface_getParent(handle);
		if (pBlock != 0) {
			return IpStatusRecord.createBlock(pBlock);
		}
		// A zero native parent is logged and yields null.
		AppEnvironment.log("Invalid Block Interface: " + getName());
		return null;
	}
	

	/*
	 * Return the full name (with path) of this block interface
	 */
	@Override
	public String getFullName() {
		return rsbi.RSBBlockInterface_getFullName(handle);
	}
	
	/*
	 * Return the external bif connected to this interface
	 */
	public InterfacePort getAssociatedExtBif() {
		long pData = rsbi.RSBBlockInterface_getAssociatedExtBif(handle);
		if (pData != 0) {
			return new InterfacePort(pData);
		} 
		return null;
	}
	
	public boolean supportsBifPropagation() {
		return rsbi.doesSupportBifPropagation(handle);
	}
	
	public boolean hasUserBifParameter () {
		return  rsbi.hasUserBifParameter(handle);
	}
	
	public boolean hasUserSettableBifParameter () {
		return rsbi.hasUserSettableBifParameter(handle);
	}
	
	/*
	 * Return a string list of the parameter names
	 */
	public ArrayList<String> getParamsToCopy() {
		StringList cParams = new StringList();
		// The native call fills the string list, which is then copied into a Java list.
		rsbi.getBlkBifParamToCopy(handle, cParams.getCPtr());
		return cParams.toList();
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
	 * Return the Tcl object of this interface.
	 */
	@Override
	public TclAny getTclAny () {
		TclAny any = new TclAny();
		rsbi.getTclAnyForBlkBif(getCPtr(), any.getCPtr());
		return any;
	}
	
	/**
	 * Return the parameter name of an argument interface of a generated IP in
	 * the system view, or the interface name otherwise.
	 */
	public String getDisplayName() {
		BlockObject parent = getParentBlock();	

		String bifName = getName();

		// Only "arg_" names on generated-IP hierarchy blocks in the system view are remapped. All
		// others keep their interface name.
		if (	AppEnvironment.isSystemView() && 
				(parent instanceof HierarchyObject) && 
				parent.getVlnv().contains("vsi_gen_ip") && 
				bifName.length() > 4 && bifName.startsWith("arg_") ) 
		{
			int pos = bifName.indexOf("_", 4);
			// A missing underscore (-1) or an empty index such as "arg__x" leaves the name
			// unchanged.
			if (pos <= 4) {
				return bifName;
			}

			String argIndex = bifName.substring(4, pos); 
			try {
				int index = Integer.parseInt(argIndex);
				
				// Argument indices start at 1
				if (index <= 0) {
					return bifName;
				}
				
				--index;
				String indexStr = Integer.toHexString(index);
				// The one-based index is made zero-based and written in hex, padded to two digits.
				// For example, "arg_3_in" maps to "P02_param_name" and "arg_12_x" maps to
				// "P0b_param_name".
				String paramName = "P" + (indexStr.length() == 1 ? "0" : "") + indexStr +  "_param_name";
				String propName = parent.getPropertyValue(paramName);

				// A missing or empty parameter property keeps the interface name.
				if (propName != null && propName.length() > 0) {
					bifName = propName;
				}
			}
			catch (NumberFormatException eObj) {
			}
		}
		return bifName;
	}

	@Override
	public String getViewName(Object viewId) {
		return getName();
	}

	@Override
	public BlockKind getKind() {
		
		return BlockKinds.RSB_BLOCK_INTERFACE;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription(boolean oneline) {
		return "";
	}

	// The names under which the views read the interface's block and counterpart.

	/**
	 * The block that the interface belongs to (see getParentBlock).
	 */
	public BlockObject getBlock() {
		return getParentBlock();
	}

	public BlockObject getPinOwner() {
		return getParentBlock();
	}

	public BlockObject getOwner() {
		return getParentBlock();
	}

	public BlockObject getParent() {
		return getParentBlock();
	}

	/**
	 * The external interface inside the block's design that this interface stands for (see
	 * getAssociatedExtBif).
	 */
	public InterfacePort getInterfacePort() {
		return getAssociatedExtBif();
	}

	public InterfacePort getInternalInterfacePin() {
		return getAssociatedExtBif();
	}

	public BlockObject getCell() {
		return getParentBlock();
	}

}
