/*
 * Exports the report view currently shown in the floorplan view model, and is available only when
 * that view implements TextSuffix.
 */
package ui.views.commands.export;

import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.commands.FloorplanCmdHandler;
import ui.views.menu.ExportSchematicDialog;
import ui.views.menu.TextSuffix;

public class ExportSchematicCmdHandler extends FloorplanCmdHandler
{
	public ExportSchematicCmdHandler(FloorplanView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean canExecute() 
	{
		ReportView view = floorplanView.getViewModel().getCurrentView();
		// instanceof is false for null. This check is what allows run to cast the current view to
		// TextSuffix.
		return (view != null) && (view instanceof TextSuffix);
	}

	@Override
	public boolean isEnabled() 
	{
		return canExecute();
	}

	@Override
	public void run() 
	{
		new ExportSchematicDialog(parentWindow, (TextSuffix) floorplanView.getViewModel().getCurrentView()).showDialog();
	}

	@Override
	public String getCommandId() 
	{
		return "ExportSchematic";
	}
}
