/*
 * Asks the user for a PNG file path, starting in the working directory, and saves a capture of the
 * tracker frame there; both steps run on the Swing event thread.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;

class ScreenCaptureAction implements ActionListener {

	// The application framework.
	final TestTracker tracker;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  ptracker not null.
	// Post: Sets up the menu item actions.
	ScreenCaptureAction(TestTracker ptracker) {
		tracker = ptracker;
	}
	
	// Action: Save screen capture to file.
	@Override
	public void actionPerformed(ActionEvent event) {
		SwingUtilities.invokeLater(() -> {
			ExtensionFileFilter filter = ProjectFileView.pngCategory();
			final String output = 
					FileDialogs.openFile(
							tracker.frame, 
							"Screen Capture", 
							Arrays.asList(filter), 
							AppEnvironment.getWorkingDirectoryPath());
			// Stops without capturing when StringUtils2.isValid rejects the returned path.
			if ( !StringUtils2.isValid(output) ) return;
			// The capture is queued as a further event rather than run inline, so it happens after
			// the current event task that showed the dialog has ended; withExtension is applied
			// with "png" to the chosen path.
			SwingUtilities.invokeLater(() -> SwingUtils.captureScreen(
					tracker.frame, 
					FileUtils2.withExtension(output, "png")));
		});
	}
}
