/*
 * Collects an output file and tool options, then writes a programming file for the current design.
 * The constructor asks the project's target device whether a PDI image is needed instead of a
 * bitstream. That flag picks the label, the default extension, the automation rule whose options
 * fill the table, and the command the task runs. createContent builds the file field, defaulting
 * to the project directory plus project name, and builds an options table when a run exists.
 * execute checks the file extension before starting a WriteBitstreamTask.
 */
package ui.cellcreate;

import com.jidesoft.grid.PropertyTable;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.boards.PropertyTableView;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.common.AutomationRule;
import ui.data.experiment.Flow;
import ui.data.experiment.Run;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.messages.Messages;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.views.FloorplanView;

public class WriteBitstreamDialog extends BaseDialog {

	FloorplanView projectView;

	/**
	 * False unless a target device exists and requires PDI; read by createContent, execute and
	 * WriteBitstreamTask.
	 */
	boolean pdiRequired;

	/**
	 * Stays null when the project has neither an active nor a default run; createContent and
	 * WriteBitstreamTask check for that.
	 */
	PropertyTableView optionsTable;

	private FileChooserField outputFile;

	public WriteBitstreamDialog(Component parent, FloorplanView projectView, String title) {
		super(parent, title);
		this.projectView = projectView;
		Project2 p = this.projectView.getProject();
		if (p.getTargetDevice() != null && p.getTargetDevice().requiresPdi()) {
			this.pdiRequired = true;
		}

		// pdiRequired must be set before init, since createContent reads it.
		init();
	}

	@Override
	public void execute() {
		String outputFilename = outputFile.getFileName();
		// An empty or invalid name returns without any message.
		if (!StringUtils2.isValid(outputFilename)) {
			return;
		}

		// validate filename
		String filenameExtension = FileUtils2.getExtension(outputFilename);
		// Either bit or pdi is accepted, compared case-insensitively, whatever the device. For
		// example, out.BIT passes, while out.bin or a null extension fails.
		if (filenameExtension == null || !(filenameExtension.toLowerCase().equals("bit")
				|| filenameExtension.toLowerCase().equals("pdi"))) {
			String errorMessage = "Bit is the required file extension";
			// The message names the extension this device expects.
			if (pdiRequired)
				errorMessage = "pdi is the required file extension";
			CustomOptionPane.showTextDialog(projectView.getFrame(), errorMessage,
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// write bitstream
		super.execute();
		// The task reads the options table from this dialog when it runs.
		Task task = new WriteBitstreamTask(this, projectView, outputFilename);
		new TaskRunner(task).startTask();
	}

	@Override
	protected String getDescription() {
		return "Create a programming file from the current design";
	}

	@Override
	protected Resource getDescriptionResource() {
		return Messages.WriteBitstreamDialog_CREATE_PROGRAMMING_FILE_FROM_CURRENT;
	}

	@Override
	protected Component createContent() {

		initOptionsTable();

		FormBuilder top = new FormBuilder();

		String tag = pdiRequired ? "Pdi File" : "Bit File";

		Resource label = Messages.WriteBitstreamDialog_BIT_FILE;

		top.addLabel(0, 0, tag, label);

		top.setBorder(SwingUtils.createEmptyBorder());

		ResourceHelper.lastPath = "Output file name. The .bits extension is optional.";
		if (pdiRequired)
			ResourceHelper.lastPath = "Output file name. The .pdi extension is optional.";

		outputFile = new FileChooserField(projectView.getFrame(), "Output file", null, true, Messages.WriteBitstreamDialog_OUTPUT_FILE, null);

		// For example, directory /work/proj with project name top gives /work/proj/top.bit, or
		// /work/proj/top.pdi when PDI is required.
		File path = new File(projectView.getProject().getDirectoryName());
		String fn = path.toString() + "/" + projectView.getProject().getName();
		fn = fn + (pdiRequired ? ".pdi" : ".bit");
		outputFile.setPath(fn);

		SwingUtils.setWidth(outputFile, SwingUtils.scaled(300.0F));

		top.addComponentRow(1, 0, outputFile, true);

		FormBuilder optionsBuilder = new FormBuilder(false, FormBuilder.defaultInsets);
		optionsBuilder.setBorder(new TitledLineBorder("Options", false));
		// When no run produced a table, the titled Options section is still added, but empty.
		if (optionsTable != null)
			optionsBuilder.addComponentRow(0, 1, optionsTable, true);

		FormBuilder fullPanel = new FormBuilder();
		fullPanel.addComponentRow(0, 0, top, true);
		fullPanel.addComponentRow(0, 1, optionsBuilder, true);

		return fullPanel;
	}

	private void initOptionsTable() {
		Project2 project = projectView.getProject();

		// get run
		Run run = project.getActiveRun();
		if (run == null) {
			run = project.getDefaultRun();
		}
		if (run != null) {
			Flow flow = run.getFlow();

			// get automation rule
			AutomationRule rule = run.getRule(pdiRequired ? flow.getPdiRuleKey() : flow.getBitRuleKey());

			// set up properties table
			PropertyChangeListener propertyListener = new NoOpPropertyListener(this);
			MouseAdapter popupListener = new TablePopupListener(this);

			String tableName = "Options Table";
			optionsTable = new PropertyTableView(propertyListener, popupListener,
					Messages.WriteBitstreamDialog_OPTIONS_TABLE);
			PropertyTable table = optionsTable.getPropertyTable();
			// Copying goes through CellTransferHandler so a single cell's value goes out as text.
			table.setTransferHandler(new CellTransferHandler(this, table));

			// set the input
			Iterator inputs = Collections.singletonList(rule).iterator();
			optionsTable.reloadFromSources(inputs, true);
		}
	}
}
