/*
 * Keeps the import page's file fields in step with its radio group. On any radio click, each field
 * is enabled exactly when its own radio is selected. The copy check box, once it has been built,
 * is enabled whatever the choice.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectImportSelectionListener implements ActionListener
{
	final ProjectImportPage page;
	

	ProjectImportSelectionListener(ProjectImportPage page) 
	{
		this.page = page;
	}

	// enable the file fields to match the selected radio button
	@Override
	public void actionPerformed(ActionEvent e)
	{
		page.synplifyFileChooser.setEnabled(page.synplifyRadio.isSelected());
		page.xstFileChooser.setEnabled(page.xstRadio.isSelected());
		page.iseFileChooser.setEnabled(page.iseRadio.isSelected());
		
		if (page.copySourcesCheck != null)
		{
			page.copySourcesCheck.setEnabled(true);
		}
	}
}
