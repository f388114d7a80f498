/*
 * Runs the same probes auto-fill as the file listener, but on every key released while the user
 * types a bitstream path into the text field.
 */
package ui.programming;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import ui.utils.files.FileUtils2;

class ProbesKeyListener extends KeyAdapter {
	final ProgramFpgaDialog dialog;
	final boolean autoFill;
	
	ProbesKeyListener(ProgramFpgaDialog dialog, boolean autoFill) {
		this.dialog = dialog;
		this.autoFill = autoFill;
	}
	
	@Override
	public void keyReleased(KeyEvent e) {

		// find probes files in the same place bitstream is.
		ArrayList<String> probesFiles = dialog.findProbesFiles();

		// Empty results stop here, so partial paths typed key by key cause no change.
		if ((probesFiles == null) || (probesFiles.size() == 0)) {
			return;
		}

		if (autoFill) {
			// Only a new path triggers a fill, so keys that leave the path unchanged, such as
			// arrows, do nothing.
			if ((!dialog.bitstreamPath.equals(this.dialog.bitstreamField.getPath()))) {
				dialog.bitstreamPath = this.dialog.bitstreamField.getPath();
				dialog.probesPath = this.dialog.probesField.getPath();

				// Candidate order: a file with the bitstream's base name and bitstreamExtension, a
				// single probes file, then debug_nets.ltx.
				String probesFileName = FileUtils2.withExtension(FileUtils2.getNameWithoutExtension(this.dialog.bitstreamPath),
						this.dialog.bitstreamExtension);

				if (probesFiles.contains(probesFileName)) {
					this.dialog.probesField.getTextField().setText(this.dialog.probesDirectory + FileUtils2.unixSeparator + probesFileName);
				}

				else if (probesFiles.size() == 1) { // if only one .ltx file exists
					this.dialog.probesField.getTextField().setText(this.dialog.probesDirectory + FileUtils2.unixSeparator + probesFiles.get(0));
				}

				else if (probesFiles.contains("debug_nets.ltx")) {
					this.dialog.probesField.getTextField().setText(this.dialog.probesDirectory + FileUtils2.unixSeparator + "debug_nets.ltx");

				}

				else {
					// Only reachable with more than one candidate, because the single-file case is
					// handled above.
					dialog.offerProbesFile(probesFiles);
				}
			}
		}
	}

}
