package ui.data.addr;

import ui.data.design.Connection;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.rsb.rsbenginei;

public class Engine extends NativeObject
{
	public Engine(long ptr)
	{
		super(ptr);
	}

	public boolean isModified()
	{
		return rsbenginei.RSBEngine_isModified(cPtr);
	}

	public boolean isModifiedGuiOnly()
	{
		return rsbenginei.RSBEngine_isModifiedGuiOnly(cPtr);
	}

	public String getFileName()
	{
		return rsbenginei.RSBEngine_getFileName(cPtr);
	}

	/**
	 * Can we connect the two pins?
	 * 
	 * @param a
	 * @param b
	 * @param errorOut if not null, receives error string
	 * @return true if we can connect
	 */
	public boolean checkPinConnect(Instance a, Instance b, StringBuffer errorOut)
	{
		StringList error = new StringList();
		// A false native result is treated as a refusal to connect. The error text is appended to
		// errorOut, after anything already there.
		boolean result = rsbenginei.RSBEngine_cantConnectPin(cPtr, a.getBasePtr(),
				b.getBasePtr(), error.getCPtr());
		if (!result)
		{
			if (errorOut != null)
				errorOut.append(error.getText());
			return false;
		}
		return true;
	}

	/**
	 * Can we connect the two interface pins?
	 * 
	 * @param a
	 * @param b
	 * @param errorMsg if not null, receives error string
	 * @return true if we can connect
	 */
	public boolean checkBifConnect(Connection a, Connection b, StringBuffer errorMsg)
	{
		StringList error = new StringList();
		// Same contract as checkPinConnect, for interface connections.
		boolean result = rsbenginei.RSBEngine_cantConnectBif(cPtr, a.getBasePtr(),
				b.getBasePtr(), error.getCPtr());
		if (!result)
		{
			if (errorMsg != null)
				errorMsg.append(error.getText());
			return false;
		}
		return true;
	}
}
