/*
 * Next action of the import settings page. After validateSourceFile passes, the no-import choice
 * goes to the wizard's noImportPage and either import choice goes to the summary page. A failed
 * check keeps the page, and its dialog has already been shown.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class XstSynplifyNextAction extends AbstractAction
{
	final XstSynplifyImportPage page;

	XstSynplifyNextAction(XstSynplifyImportPage p, String label)
	{
		super(label);
		page = p;
	}


	@Override
	public void actionPerformed(ActionEvent ev)
	{
		boolean valid = page.validateSourceFile();
		if (valid)
		{
			if (page.isNone())
			{
				page.wizard.setCurrentPage(page.wizard.noImportPage);
			}
			else
			{
				page.wizard.setCurrentPage(page.wizard.summaryPage);
			}
		}
	}
}
