/*
 * Refreshes the name page's Next button on every change to the name field's document, whether text
 * is inserted, removed or its attributes change, so the button follows each keystroke.
 */
package ui.newproject.pages;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ProjectNameDocumentListener implements DocumentListener
{
	final ProjectNamePageBase page;
	
	ProjectNameDocumentListener(ProjectNamePageBase page)
	{
		this.page = page;
	}
	
	
	@Override
	public void removeUpdate(DocumentEvent e)
	{
		page.updateNextButton();
	}

	
	@Override
	public void insertUpdate(DocumentEvent e)
	{
		page.updateNextButton();
	}

	
	@Override
	public void changedUpdate(DocumentEvent e)
	{
		page.updateNextButton();
	}
}
