/*
 * Optional part page of the example wizard that makes no part or board choice of its own. Its
 * part, board and board data are all read from templateChoicePage each time they are asked for, so
 * they follow whatever template is selected there.
 */
package ui.newproject.example;

import ui.data.prefs.Board;
import ui.data.prefs.BoardData;
import ui.data.device.part.Part;
import ui.dialogs.newproject.pages.PartPageBase;

public class ProjectPartPage extends PartPageBase
{
	final ExampleProjectWizard	wizard;


	ProjectPartPage(ExampleProjectWizard wizard)
	{
		super(wizard);
		this.wizard = wizard;
	}


	@Override
	protected boolean isOptional()
	{
		return true;
	}


	@Override
	public Part getPart()
	{
		return wizard.templateChoicePage.getPart();
	}


	@Override
	public Board getBoard()
	{
		return wizard.templateChoicePage.getBoard();
	}


	@Override
	public BoardData getBoardData()
	{
		return wizard.templateChoicePage.getBoardData();
	}
}
