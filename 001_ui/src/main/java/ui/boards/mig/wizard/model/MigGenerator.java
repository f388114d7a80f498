package ui.boards.mig.wizard.model;

import ui.boards.memory.mig.model.MigCore;
import ui.data.coregen.CoreInstance;
import ui.project.Project2;

/**
 * The memory interface generator of a core that is customized again: its memory configuration,
 * which the wizard edits and generating writes back (see MigCore).
 */
public class MigGenerator extends MigCore {

	public MigGenerator(Project2 project, CoreInstance source) {
		// The class adds no state of its own; everything comes from MigCore.
		super(project, source);
	}
}
