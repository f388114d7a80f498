/*
 * Writes the dialog's suggestion data to the chosen .rqs file through a report store for the
 * design. When the copy-sources box is visible and the project has a constraint set, it also adds
 * the saved file to that set. The file is imported when copying is checked and the set has no
 * local design for it, or added as a source file when unchecked and the set does not know it yet.
 */
package ui.views.suggestions;

import java.io.File;
import java.util.Collections;

import ui.actions.DesignActions;
import ui.data.design.BlockBif;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.reports.QorReportStore;
import ui.utils.files.FileUtils2;
import ui.frmwork.BackgroundTask;

/**
 * Task to save suggestions to the report file.
 */
class SaveSuggestionsTask extends BackgroundTask {
	final SaveSuggestionsDialog dialog;

	SaveSuggestionsTask(SaveSuggestionsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public String getTitle() {
		return "Save suggestions";
	}

	@Override
	public String getStatusText() {
		return "Saving suggestions...";
	}

	@Override
	public void setProgress(int percent) { }

	@Override
	public void runTask() {
		File chosenFile = new File(FileUtils2.normalizeString(dialog.fileChooser.getSelectedPath()));
		String fileDirectory = chosenFile != null ? chosenFile.getParent() : "./";
		String fileName = chosenFile != null ? chosenFile.getName() : dialog.fileChooser.getDefaultFileName(false);
		// endsWith is case sensitive: "out" becomes "out.rqs" and "out.RQS" becomes "out.RQS.rqs".
		if (!fileName.endsWith(".rqs"))
			fileName += ".rqs";
		// The file is saved before any constraint set work, so it exists when it is imported or
		// added.
		new QorReportStore(dialog.context.getDesign()).saveResults(dialog.suggestionsData,
				FileUtils2.normalizeString(fileDirectory), fileName);
		if (dialog.copySourcesBox.isVisible()) {
			ConstraintSet set = dialog.project.getDesignMgr().getConstraintSet();
			// Without a constraint set the file stays saved but is not added to the project.
			if (set == null)
				return;

			File file = new File(FileUtils2.withTrailingSeparator(fileDirectory) + fileName);
			// Records the absolute, normalized path of the saved file for the import call below.
			dialog.designInfo = new BlockBif();
			if(file != null)
				dialog.designInfo.setFile(FileUtils2.getAbsolutePathNormalized(file));
			if (file != null) {
				if ( dialog.copySourcesBox.isSelected()) {
					BlockDesign design = set.getBlockDesign(file);
					// Imports only when the set has no design for the file or its design is not
					// local, so a file already held locally is not imported again.
					if(design == null || !design.isLocal()) {
						DesignActions.importSources(dialog.project, set, Collections.singletonList(file), true,
								dialog.designInfo == null || dialog.designInfo.isEmpty());
					}
				} else {
					BlockDesign design = set.getBlockDesign(file);
					// Only a file the set does not yet know is added, so saving over an existing
					// entry adds nothing.
					if(design == null)
						DesignActions.addSourceFilesCopy(dialog.project, set, Collections.singletonList(file));
				}
			}
		}
	}
}
