/*
 * Runs RTL kernel packaging for the choices made in a RtlKernelDialog. execute closes the dialog
 * and shows the project windows on the Swing event thread. It then calls the DesignActions
 * packaging method that matches the selected radio button, passing the canonical source paths.
 * Last, it stores those paths as a preference that the dialog reads to prefill its field next
 * time. setProgress passes the reported value to RtlKernelUtils.handleGenerateResult on the event
 * thread.
 */
package ui.utils.rtlkernel;

import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.actions.DesignActions;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.project.Project2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;

class GenerationTask implements Task {
	final RtlKernelDialog dialog;

	GenerationTask(RtlKernelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public String getTitle() {
		return "Generating RTL Kernel";
	}

	@Override
	public String getMessage() {
		return "Generating RTL Kernel...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		// invokeLater does not wait, so packaging below starts without waiting for the dialog to
		// close.
		SwingUtilities.invokeLater(() -> {
			dialog.closeDialog();
			PlanAhead.getInstance().showProjectWindows(null, true);
		});
		// software emulation sources chosen in the dialog
		List<String> sourceFiles = FileUtils2.canonicalPaths(dialog.sourceFiles.getSelectedPaths());
		// Only the selected mode's packaging call is made, and the encrypt flag is read only for
		// the netlist mode.
		if (dialog.isSourcesOnlySelected())
			DesignActions.packageRtlKernelSourceOnly(dialog.project, sourceFiles, (File) null);
		else if (dialog.isPreSynthesizedSelected())
			DesignActions.packageRtlKernelPreSynthesized(dialog.project, sourceFiles, (File) null);
		else if (dialog.isNetlistSelected())
			DesignActions.packageRtlKernelNetlist(dialog.project, sourceFiles, dialog.isEncryptSelected(),
					(File) null);
		// remember the sources for next time, or clear them when none were given
		if (!CollectionUtils.isNotEmpty(sourceFiles))
			Preferences.getInstance().setPreference("VITIS_IDE_RTL_KERNEL_SOFTWARE_EMULATION_SOURCES", "");
		else
			Preferences.getInstance().setPreference("VITIS_IDE_RTL_KERNEL_SOFTWARE_EMULATION_SOURCES",
					FileUtils2.joinEncoded(sourceFiles));

	}

	@Override
	public void setProgress(int progress) {
		SwingUtilities.invokeLater(
				() -> RtlKernelUtils.handleGenerateResult(progress, dialog.parentComponent, dialog.project));
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return true;
	}
}
