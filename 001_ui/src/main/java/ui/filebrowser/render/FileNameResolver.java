package ui.filebrowser.render;

import java.io.File;

import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;

/**
 * The constraints file of a module in a file set: the file named after the module with the
 * out-of-context suffix ("top" gives "top_ooc.xdc").
 */
class FileNameResolver
{
	static final String SUFFIX = "_ooc.xdc"; //$NON-NLS-1$

	/** The name of the module's constraints file. */
	static String fileNameOf(String moduleName)
	{
		return moduleName + SUFFIX;
	}

	/** The file of the set that holds the module's constraints, or null when the set has none. */
	BlockDesign findDesign(ConstraintSet fileSet, String moduleName)
	{
		// A null set gives null, the same as a set without the file.
		if (fileSet == null)
			return null;
		String name = fileNameOf(moduleName);
		for (BlockDesign design : fileSet.getFiles())
		{
			File file = design.getFile();
			// A design with no file is skipped. The name compare is case-sensitive, so
			// "TOP_ooc.xdc" does not match the module "top".
			if (file != null && file.getName().equals(name))
				return design;
		}
		return null;
	}

	@Override
	public String toString()
	{
		return "<Create File>"; //$NON-NLS-1$
	}
}
