/*
 * A background task whose execute asks the probe menu controller to disconnect its debug ports.
 * Its title and progress message are fixed strings.
 */
package ui.actions3;

import ui.frmwork.BackgroundTask;

class DisconnectDebugPortsCommand extends BackgroundTask
{
	final ProbeMenuController menu;

	private static final String disconnectLabel = "Disconnect Debug Port(s)...";

	public DisconnectDebugPortsCommand(ProbeMenuController menu)
    {
        super();

		this.menu = menu;
    }

	@Override
	public String getTitle()
    {
	    return "Disconnect Debug Port(s)";
    }

	@Override
	public String getMessage()
    {
	    return disconnectLabel;
    }

	@Override
	public boolean isFinished()
    {
		// Returns true before and after execute runs.
		return true;
    }

	@Override
	public void execute()
    {
		menu.disconnectDebugPorts();
    }
}
