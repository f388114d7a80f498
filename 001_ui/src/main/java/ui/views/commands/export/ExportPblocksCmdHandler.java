/*
 * Opens the pblock export dialog with the PHY_BLOCK items of the floorplan object model, and only
 * while the project is not busy.
 */
package ui.views.commands.export;

import java.util.ArrayList;

import ui.data.prefs.ItemType;
import ui.dialogs.properties.ExportPblocksDialog;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

public class ExportPblocksCmdHandler extends FloorplanCmdHandler
{
	public ExportPblocksCmdHandler(FloorplanView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean canExecute() 
	{
		// Only allowed when the project is not busy and the design has pblocks.
		return !project.isBusy() && floorplanView.getObjectModel().getPblockCount() > 0;
	}

	@Override
	public boolean isEnabled() 
	{
		return canExecute();
	}

	@Override
	public void run() 
	{
		// The list is collected from the object model on each run, so it holds the pblocks present
		// at the time of invocation.
		ArrayList list = floorplanView.getObjectModel().findByType(ItemType.PHY_BLOCK);
		new ExportPblocksDialog(floorplanView, list).showDialog();
	}

	@Override
	public String getCommandId() 
	{
		return "ExportPblocks";
	}
}
