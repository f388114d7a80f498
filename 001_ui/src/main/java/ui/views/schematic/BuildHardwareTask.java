/*
 * Background task that builds hardware for the design chosen in BuildHardwareDialog by sending a
 * vsi_build_hardware Tcl command. The console task started in execute is finished in onFinished.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.data.design.BlockDesign;

class BuildHardwareTask
extends ui.frmwork.BackgroundTask
{
	final BuildHardwareDialog dialog;

	BuildHardwareTask(BuildHardwareDialog dialog) 
	{
	   super();
	   this.dialog = dialog;
	}

	@Override
	public String 
	getName()
	{   
	    return "Build Hardware";
	}
	
	@Override
	public String 
	getStatusMessage() 
	{
	    return "Building hardware...";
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
		
		// The selected item is cast to BlockDesign, and its absolute file path is wrapped in
		// braces so that a path with spaces stays one Tcl word.
		String cmd = "vsi_build_hardware {" + ((BlockDesign)dialog.systemCombo.getSelectedItem()).getFile().getAbsolutePath() + "}";
		TclConsole.getInstance().runCommand(cmd);
	}

    @Override
    public void 
    onFinished(int retCode)
    {
        TclConsole.getInstance().finishTask();
        super.onFinished(retCode);
    }
}
