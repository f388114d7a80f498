/*
 * Holds the four parts of a vendor:library:name:version reference, either parsed from one string
 * or given separately, and uses the name as its label.
 */
package ui.data.addr;

import java.util.ArrayList;

import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.utils.StringUtils2;

public class IpRef implements DataObject
{
	private String m_name;
	private String m_version;
	private String library;
	private String vendor;
	
	public IpRef(String name)
	{
		parseName(name);
	}
	
	public IpRef(String vendor, String library, String name, String version)
	{
		this.m_name = name;
		this.library = library;
		this.vendor = vendor;
		this.m_version = version;
	}
	
	public void parseName(String n)
	{
		if (n.contains(":"))
		{
			ArrayList<String> elems = StringUtils2.split(n, ":", true);
			// A split that yields too few or too many parts leaves every field unchanged, so after
			// the one-argument constructor all four stay null.
			if (elems.size() != 4)
			{
				return;
			}

			vendor = elems.get(0);
			library = (elems.get(1));
			m_name = elems.get(2);
			m_version = elems.get(3);
		} else
		{
			// not a legal vlnv string - put the string as name and leave
			// vendor,lib,version empty.
			m_name = n;
			library = ("");
			vendor = ("");
			m_version = ("");
		}
	}

	public String getLibrary()
	{
		return library;
	}

	public String getVendor()
	{
		return vendor;
	}

	public String getVersion()
	{
		return m_version;
	}
	
	@Override
	public String getLabel(Object owner)
	{
		return m_name;
	}

	@Override
	public BlockKind getBlockKind()
	{
		// Reports the platform kind for every reference, whatever its parts.
		return BlockKinds.RSB_DSA_PLATFORM;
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

	@Override
	public String getName()
	{
		return m_name;
	}	
}
