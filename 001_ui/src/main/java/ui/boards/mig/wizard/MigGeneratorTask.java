package ui.boards.mig.wizard;

import java.awt.Window;

import ui.boards.memory.mig.MigWizardDialog;
import ui.boards.mig.wizard.model.MigGenerator;
import ui.frmwork.BackgroundTask;

/**
 * The memory interface generator wizard of a core customized again: Finish starts the task that
 * generates the core with the configuration edited.
 */
public class MigGeneratorTask extends MigWizardDialog {

	private static final long serialVersionUID = 1L;

	public MigGeneratorTask(Window owner, String title, MigGenerator generator, BackgroundTask task) {
		super(owner, title, generator, task);
	}

	public MigGenerator getGenerator() {
		// The dialog's core is cast back to the generator type. This holds only while that core is
		// the MigGenerator given to the constructor.
		return (MigGenerator) core;
	}
}
