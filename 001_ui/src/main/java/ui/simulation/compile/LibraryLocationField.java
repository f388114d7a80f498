package ui.simulation.compile;

import java.awt.Component;

import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;

/**
 * The compiled library location: the directory the libraries are compiled into.
 */
class LibraryLocationField extends FileChooserField
{
	/**
	 * This is the dialog the field belongs to; choosing and typing the path are left to
	 * FileChooserField.
	 */
	final CompileSimlibDialog owner;

	LibraryLocationField(CompileSimlibDialog owner, Component parent, String title, String initialPath, boolean save,
			Resource resource, boolean directories) {
		super(parent, title, initialPath, save, resource, directories);
		this.owner = owner;
	}
}
