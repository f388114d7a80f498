/*
 * Accepts or rejects file names by extension. Extensions given to the constructors or to
 * addExtension are stored lowercased in a table. accept() pulls a name's extension out with
 * getExtension and looks it up there. Names without an extension pass unless they start with a
 * dot. For extensions missing from the table, an optional delegate filter gets the final say.
 */
package ui.chooser.helpers;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Hashtable;

import ui.utils.StringUtils2;

public class ExtensionFileFilter implements FilenameFilter {

	ui.utils.files.ExtensionFileFilter filterDelegate;
    /**
     * Only the keys matter; each value is this filter itself.
     */
    Hashtable<String, ExtensionFileFilter> extensions = new Hashtable<String, ExtensionFileFilter>(5);

    public ExtensionFileFilter(String[] filter) {
    	if (filter != null && filter.length > 0) {
	    	for (String element : filter) {
				addExtension(element);
			}
    	}
    }

    public ExtensionFileFilter(Collection<String> filter) {
    	if (filter != null) {
	    	for (String element : filter) {
				addExtension(element);
			}
    	}
    }

    /**
     * This constructor leaves the extension table empty; names with an extension are accepted as
     * the delegate accepts them.
     */
    public ExtensionFileFilter(ui.utils.files.ExtensionFileFilter filterDelegate) {
    	this.filterDelegate = filterDelegate;
    }

	@Override
	public boolean accept(File dir, String name) {
		String extension = getExtension(name);
		// A dotfile such as ".profile" has its only dot at index 0, so getExtension returns null
		// and the name is rejected here.
		if(!StringUtils2.isValid(extension) && StringUtils2.isValid(name) && name.startsWith("."))
			return false;
		return !StringUtils2.isValid(extension) || extensions.containsKey(extension.toLowerCase())
			|| (filterDelegate != null && filterDelegate.accept(new File(dir, name)));
	}

    public void addExtension(String filter) {
		// Keys are lowercased so lookups in accept() ignore case; a null argument throws
		// NullPointerException.
		extensions.put(filter.toLowerCase(), this);
    }

	/**
	 * Get File extension
	 * @param f given file
	 * @return the file extension (lower case)
	 */
	public static String getFileExtension(File f) {
		if (f != null) {
			return getExtension(f.getName());
		}

		return null;
	}

	public static String getExtension(String input) {
		if(StringUtils2.isValid(input)) {
			String ext = null;
			int i = input.lastIndexOf('.');

			// The bounds reject a leading or trailing dot: "a.tar.gz" gives "gz", while "name."
			// and ".rc" give null.
			if (i > 0 && i < input.length() - 1) {
				ext = input.substring(i + 1).toLowerCase();
			}

			return ext;
		}
		return null;
	}
}
