package ui.newproject.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Writes the checkbox state to the preference shared with the XST/Synplify page.
 */
class ProjectImportCopyListener implements ActionListener
{
	final ProjectImportPage page;
	

	ProjectImportCopyListener(ProjectImportPage page) 
	{
		this.page = page;
	}

	// Save the state of the check box in the preferences
	@Override
	public void actionPerformed(ActionEvent e)
	{		
		page.wizard.preferences.setPreferenceBool("COPY_IMPORTED_SOURCES_INTO_PROJECT", page.copySourcesCheck.isSelected());
	}
}
