package ui.views.crossprobe;

import ui.utils.AppEnvironment;

/**
 * The state of the program's commands as cross-probing sees it: while a command that changes the
 * open netlist runs (the program is marked busy for it, as a layout change or an IP customization
 * does), objects are not looked up by name, since the netlist they are looked up in is being
 * replaced.
 */
final class Command {

	private Command() {
	}

	/** Whether a command that changes the netlist is running now. */
	static boolean isNetlistChangeInProgress() {
		// Any busy state counts as a netlist change, whatever command made the program busy.
		return AppEnvironment.isBusy();
	}
}
