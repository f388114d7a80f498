/*
 * File chooser field for the generic IBIS models file; it reports "" as the file name when the
 * path text is not valid, and otherwise the base class's file name.
 */
package ui.project.dialogs;

import java.awt.Component;

import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;

class IbisFileChooser extends FileChooserField {

	final IbisExportDialog owner;

	IbisFileChooser (IbisExportDialog owner, Component host, String name, String filterDescription,
					 boolean forOutput, Resource resource, String[] extensions) {
		super(host, name, filterDescription, forOutput, resource, extensions);
		this.owner = owner;
	}

    @Override
    public String getFileName() {
        return StringUtils2.isValid(getPathText())? super.getFileName() : "";
    }
}
