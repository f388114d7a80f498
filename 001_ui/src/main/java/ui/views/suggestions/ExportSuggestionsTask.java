/*
 * Background task that writes the dialog's selected suggestions to the chosen file through a
 * ReportExporter built for the view's design; the dialog supplies the view and suggestion list,
 * and the task only reads them.
 */
package ui.views.suggestions;

import java.io.File;

import ui.data.reports.ReportExporter;
import ui.utils.files.FileUtils2;
import ui.frmwork.BackgroundTask;

class ExportSuggestionsTask extends BackgroundTask {
    final File file;
	final RqsExportDialog dialog;

	ExportSuggestionsTask(RqsExportDialog dialog, File file) {
		this.dialog = dialog;
        this.file = file;
	}

	@Override
	public String getTaskName() {
		return "Export suggestions";
	}

	@Override
	public String getProgressMessage() {
		return "Exporting suggestions...";
	}

	@Override
	public void onProgressUpdate(int value) {

	}

	@Override
	public void runTask() {
        // A null file ends the task without exporting anything.
        if (file != null) {
            // The exporter takes the directory (normalized) and the bare file name separately,
            // e.g. /runs/a/out.rqs gives /runs/a and out.rqs before normalization.
            String dirName = file.getParent();
            String baseName = file.getName();
			ReportExporter exporter = new ReportExporter(dialog.view.getDesign());
			exporter.export(dialog.suggestions, FileUtils2.normalizeString(dirName), baseName);
        }
	}

}
