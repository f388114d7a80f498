/*
 * Background task that turns the dialog's options table into a command-line string and writes
 * either a device image or a bitstream for the design, as the dialog's PDI flag decides. After the
 * base onDone handling, it queues a routing refresh on the event thread.
 */
package ui.cellcreate;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.utils.StringUtils2;
import ui.utils.setup.props.Property2;
import ui.views.ProjectView;
import ui.views.routing.util.FedUtils;
import ui.frmwork.BackgroundTask;

class WriteBitstreamTask extends BackgroundTask {
	final String fileName;
	final WriteBitstreamDialog dialog;

	WriteBitstreamTask(WriteBitstreamDialog dialog, ProjectView project, String fileName) {
		super(project);
		this.dialog = dialog;
		this.fileName = fileName;
	}

	@Override
	public String getName() {
		return dialog.getTitle();
	}

	@Override
	public String getProgressText() {
		return getName() + "...";
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public void run() {
		super.run();

		// Starts empty, and stays empty when there is no options table.
		String options = "";
		if (dialog.optionsTable != null)
		for (Property2 property : dialog.optionsTable.getProperties()) {
			// Booleans add their name as a bare flag only when true, and Strings add "name value"
			// when valid. "More Options" adds its value alone, and other types are skipped. For
			// example, flag -x true and -y set to 4 give " -x -y 4".
			if (property.getType() == Boolean.class) {
				if (Boolean.TRUE.equals(property.getValue())) {
					options += " " + property.getName();
				}

			} else if (property.getType() == String.class) {
				if (StringUtils2.isValid(property.getValue())) {
					if ("More Options".equals(property.getName())) {
						options += " " + property.getValue();
					} else {
						options += " " + property.getName() + " " + property.getValue();
					}
				}
			}
		}

		// The same options string goes to whichever write command the PDI flag selects.
		if (dialog.pdiRequired)
			TclCommands.writeDeviceImage(dialog.projectView.getDesign(), fileName, options);
		else
			TclCommands.writeBitstream(dialog.projectView.getDesign(), fileName, options);
	}

	@Override
	public void onDone(int state) {
		// The base onDone runs first, then the view refresh is queued.
		super.onDone(state);
		SwingUtilities.invokeLater(() -> FedUtils.updateRouting(dialog.projectView));
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean shouldRefresh() {
		return true;
	}
}
