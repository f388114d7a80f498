package ui.views.schematic;

import ui.TclConsole;
import ui.data.design.BlockDesign;
import ui.frmwork.BackgroundTask;

class CompilePlatformTask extends BackgroundTask {
	final CompilePlatformDialog dialog;

	CompilePlatformTask(CompilePlatformDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public String getTitle() {
		return "Compile Platform";
	}

	@Override
	public String getMessage() {
		return "Compiling platform...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		super.execute();

		TclConsole console = TclConsole.getInstance();
		// beginSourcing is paired with endSourcing in onFinished, not at the end of execute.
		console.beginSourcing();

		// Braces pass the absolute path as a single Tcl word, so spaces survive. A BlockDesign
		// must be selected.
		String tclCmd = "vsi_compile_platform {"
				+ ((BlockDesign) dialog.platformBox.getSelectedItem()).getFile().getAbsolutePath()
				+ "}";

		TclConsole.getInstance().evalTclCommand(tclCmd);
	}

	@Override
	public void onFinished(int status) {
		// Sourcing ends before the end is passed on.
		TclConsole.getInstance().endSourcing();

		super.onFinished(status);
	}
}
