/*
 * On any radio click, enables each file field only while its own radio is selected. Once the check
 * box exists, it enables copy sources for either import choice and disables it for no import,
 * since with no import there are no sources to copy.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XstSynplifySelectionListener implements ActionListener
{
	final XstSynplifyImportPage page;

	XstSynplifySelectionListener(XstSynplifyImportPage page)
	{
		this.page = page;
	}

	// enable the file fields to match the selected radio button
	@Override
	public void actionPerformed(ActionEvent e)
	{
		page.xstFileChooser.setEnabled(page.xstRadio.isSelected());
		page.synplifyFileChooser.setEnabled(page.synplifyRadio.isSelected());
		if (page.copySourcesCheck != null)
		{
			page.copySourcesCheck.setEnabled(!page.noImportRadio.isSelected());
		}
	}
}
