/*
 * Background task that opens the host's design context and then sends vsi_create_context with the
 * chosen type and name, each wrapped in braces.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;

class CreateContextTask
extends ui.frmwork.BackgroundTask
{
	final String name;
	final CreateContextDialog dialog;

	CreateContextTask(CreateContextDialog dialog, String name) 
	{
	    super();
	    this.dialog = dialog;
	    this.name = name;
	}

	@Override
	public String 
	getName()
	{   
	    return "Create Context";
	}
	
	@Override
	public String 
	getStatusMessage() 
	{
	    return "Creating context...";
	}
	
	@Override
	public boolean
	isCancellable()
	{
	    return false;
    }	
	
	@Override
	public void
	execute()
	{
        super.execute();
        TclConsole.getInstance().startTask();
        // The host's design context is opened before the create command is sent.
        BlockDesignCommands.openDesignContext(dialog.host.getProject(), dialog.host.getDesign());
		String command = "vsi_create_context {" + dialog.typeCombo.getSelectedValue() + "} {" + name + "}";
		TclConsole.getInstance().runCommand(command);
	}

    @Override
    public void
    onFinished(int retCode)
    {
        // finishTask pairs with the startTask in execute and runs before the base completion
        // handling.
        TclConsole.getInstance().finishTask();
        super.onFinished(retCode);
    }
}
