package ui.newproject.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the copy checkbox state at once so the next wizard starts with it.
 */
class XstSynplifyCopyListener implements ActionListener
{
	final XstSynplifyImportPage page;

	XstSynplifyCopyListener(XstSynplifyImportPage page)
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
