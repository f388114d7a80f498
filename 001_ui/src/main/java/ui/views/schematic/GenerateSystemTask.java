/*
 * Non-cancellable background task that sends the dialog's selected system file to the Tcl console
 * as a generate command, with sourcing begun in runTask and ended in onFinished.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.data.design.BlockDesign;
import ui.frmwork.BackgroundTask;

class GenerateSystemTask extends BackgroundTask {
	final GenerateSystemDialog dialog;

	GenerateSystemTask(GenerateSystemDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	@Override
	public String getTaskName() {
		return "Generate System";
	}

	@Override
	public String getProgressMessage()	{
		return "Generating system...";
	}

	@Override
	public boolean isCancellable() {
		return false;
	}
	
	@Override
	public void runTask() {
		super.runTask();

		TclConsole.getInstance().beginSourcing();
		
		// pass the path of the selected system's file
		BlockDesign block = (BlockDesign) dialog.systemSelector.getSelectedItem();
		
		// Braces group the absolute path as one Tcl word, so a path containing spaces stays a
		// single argument.
		String cmd = "vsi_compile_generate_system {" + block.getFile().getAbsolutePath() + "}";
		
		TclConsole.getInstance().evalTclCommand(cmd);
	}
		
	@Override
	public void onFinished(int status)
	{
		TclConsole.getInstance().endSourcing();

		super.onFinished(status);
	}
}
