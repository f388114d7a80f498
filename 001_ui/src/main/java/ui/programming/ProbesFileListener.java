/*
 * Reacts to a file being picked in the dialog's bitstream field. It scans that file's folder for
 * probes files and, when auto-fill is on and the bitstream path really changed, fills the probes
 * field or asks the user to choose one.
 */
package ui.programming;

import java.util.ArrayList;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.utils.files.FileUtils2;

class ProbesFileListener implements ChangeListener2 {
	final ProgramFpgaDialog dialog;
	final boolean autoFill;
	
	ProbesFileListener(ProgramFpgaDialog dialog, boolean autoFill) {
		this.dialog = dialog;
		this.autoFill = autoFill;
	}
	
	@Override
	public void onStarted(ChangeEvent2 arg0) {
		// Do nothing.
	}

	@Override
	public void onChanged(ChangeEvent2 arg0) {
		
		// find probes files in the same place bitstream is.
	    ArrayList<String> probesFiles = dialog.findProbesFiles();

	    // No matching files, an unreadable folder or a failed scan all give an empty list, so
	    // nothing changes.
	    if ((probesFiles == null) || (probesFiles.size() == 0)) {
	      return;
	    }

		if (autoFill) {

			// Comparing with the last recorded bitstreamPath means a repeated event for the same
			// bitstream does not overwrite a probes path the user has edited.
			if ((!dialog.bitstreamPath.equals(dialog.bitstreamField.getPath()))) {
				dialog.bitstreamPath = this.dialog.bitstreamField.getPath();
				dialog.probesPath = this.dialog.probesField.getPath();
				
				// First choice is a probes file with the bitstream's base name and
				// bitstreamExtension; next a lone probes file, then debug_nets.ltx.
				String probesFileName = FileUtils2.withExtension(FileUtils2.getNameWithoutExtension(this.dialog.bitstreamPath),
						this.dialog.bitstreamExtension);
				if (probesFiles.contains(probesFileName)) {
					dialog.probesField.getTextField().setText(this.dialog.probesDirectory + FileUtils2.unixSeparator + probesFileName);
				}

				else if (probesFiles.size() == 1) { // if only one .ltx file exists
					dialog.probesField.getTextField().setText(this.dialog.probesDirectory + FileUtils2.unixSeparator + probesFiles.get(0));
				}

				else if (probesFiles.contains("debug_nets.ltx")) {
					dialog.probesField.getTextField().setText(this.dialog.probesDirectory + FileUtils2.unixSeparator + "debug_nets.ltx");
				}

				else {
					// Reached only with two or more candidates, none of them preferred, so the
					// user picks one.
					dialog.offerProbesFile(probesFiles);
				}
			}
		}
	}
}
