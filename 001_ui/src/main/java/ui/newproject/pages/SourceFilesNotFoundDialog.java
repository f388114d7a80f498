/*
 * Message dialog, with the page's wizard as parent, that reports how many missing source files
 * will be ignored and lists them, passing 2 as the button setting. For three missing files the
 * message reads " '3' source files were not found and will be ignored".
 */
package ui.newproject.pages;

import java.util.Collection;

import ui.utils.swing.MessageDialog;

class SourceFilesNotFoundDialog extends MessageDialog
{
	final XstSynplifyImportPage page;

	private SourceFilesNotFoundDialog(XstSynplifyImportPage page, Collection missingFiles)
	{
		super(page.wizard, 
			// parent, title
			"Source Files Not Found",
			// message
			" '" + missingFiles.size() + "' source files were not found and will be ignored",
			// label
			"Files Not Found",
			//source file list
			missingFiles,
			// buttons
			2);

		this.page = page;
	}
}
