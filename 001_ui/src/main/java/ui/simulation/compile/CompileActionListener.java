package ui.simulation.compile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.TclConsole;

/**
 * The Compile button: when the options are valid they are kept for the next time, the dialog
 * closes and the compile_simlib command of the preview runs in the Tcl console.
 */
class CompileActionListener implements ActionListener
{
	final CompileSimlibDialog dlg;

	/**
	 * The only constructor
	 * @param dlg	The reference to the instance of the
	 * dialog.
	 */
	CompileActionListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Invalid options leave the dialog open; validateOptions has told the user why.
		if (!dlg.validateOptions()) {
			return;
		}
		// The options and the library location are saved before the dialog closes, so they are
		// offered next time.
		dlg.savePreferences();
		dlg.saveLibraryLocation();
		// The preview is rebuilt so the command holds every option as it stands now.
		dlg.updateCommandPreview();
		// The command is taken before the dialog is disposed.
		String command = dlg.commandLine;
		dlg.setVisible(false);
		dlg.dispose();
		// The dialog's owner window, not the disposed dialog, is the parent for the console.
		TclConsole.getInstance().runTclCommand(dlg.getOwner(), command, null);
	}
}
