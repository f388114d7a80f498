/*
 * Next action for the source page that moves the wizard to its stored projectNamePage, whatever
 * that page's place in the page list.
 */
package ui.newproject.example;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextToProjectNameAction extends AbstractAction
{
	final ProjectSourcePage page;
	
	NextToProjectNameAction(ProjectSourcePage page, String label)
	{
		super(label);
		this.page = page;
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		page.wizard.setCurrentPage(page.wizard.projectNamePage);
	}
}
