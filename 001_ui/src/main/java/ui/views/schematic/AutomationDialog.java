/*
 * Shows an options panel for one automation rule on one design item and, on OK, applies that rule
 * in a background task. AutomationTask reads the rule name, item, design and project kept here
 * when it runs, and it calls onDone once it reports completion.
 */
package ui.views.schematic;

import java.awt.Component;

import ui.boards.OptionsPanel;
import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.addr.EngineMgrRegistry;
import ui.data.common.AutomationRule;
import ui.project.Project2;

/**
 * This dialog runs an automation rule on a single design item.
 */
public class AutomationDialog extends OptionsPanel {
	String rule;
	DesignItem master;
	Design block;
	Project2 project;
	Runnable onDone;

	public AutomationDialog(
		Component parent,
		Project2 project,
		String title,
		Design block,
		String headerMsg,
		DesignItem master)
	{
		// Looks up the rule model from the design's automation engine, using the header message as
		// the rule name, and passes no completion callback.
		this(
			parent,
			project,
			title,
			block,
			headerMsg,
			master,
			EngineMgrRegistry.getMgrForDesign(block).getEngineMgr().getAutomationEngine().getRule(master, headerMsg),
			null);
	}

	public AutomationDialog(
		Component parent,
		Project2 project,
		String title,
		Design block,
		String headerMsg,
		DesignItem master,
		AutomationRule model,
		Runnable onDone) {
		super(parent, headerMsg, title, model);
		this.project = project;
		this.block = block;
		this.rule = headerMsg;
		this.master = master;
		this.onDone = onDone;
	}

	@Override
	public void onOk() {
		// Validate
		if (!this.validateInputs()) {
			return;
		}

		super.onOk();

		// Run task on non-event thread
		AutomationTask task = new AutomationTask(this);
		Component parent = this.getParent();
		TaskRunner runner = new TaskRunner(parent, task);
		runner.startTask();
	}
}
