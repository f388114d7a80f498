/*
 * Dialog that asks which platform to compile. The project's platforms fill a PlatformComboBox, and
 * the current view's top design is preselected when it is one of them. On OK the dialog closes and
 * a CompilePlatformTask is started through a TaskRunner owned by the view's window. The task reads
 * its selection from platformBox.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ProjectView;

public class CompilePlatformDialog extends BaseDialog {
	private static final String COMPILE_PLATFORM_TITLE = "Compile Platform";

	private ProjectView view;
	/**
	 * Package-visible so CompilePlatformTask can read the chosen platform when it builds its Tcl
	 * command.
	 */
	BlockDesignComboBoxBase platformBox;

	private Project2 project;

	public CompilePlatformDialog(Component parent, ProjectView view) {
		super(parent, COMPILE_PLATFORM_TITLE);
		this.view = view;
		project = view.getProject();
		// view and project are assigned before buildDialog, and createContent reads both.
		buildDialog();
		getContentPane().setPreferredSize(SwingUtils.createDimension(400, 200));
	}

	@Override
	protected String getPromptText() {
		return "Please specify the platform to compile";
	}

	@Override
	protected Resource getHelpTitleResource() {
		return Strings2.CompileVsiPlatformDialog_SPECIFY_PLATFORM_TO_COMPILE;
	}

	@Override
	protected Component createContent() {
		FormBuilder b = new FormBuilder(false, new Insets(5, 5, 5, 5));

		ArrayList<BlockDesign> options = project.getDesignMgr().getPlatforms();
		platformBox = new PlatformComboBox(this, "Platform", options.iterator(), Strings2.CompileVsiPlatformDialog_PLATFORM);

		// Preselection needs both a DesignContext view and a top file found in the platform list;
		// otherwise the box keeps its own initial selection.
		if (view instanceof DesignContext) {
			BlockDesign design = ((DesignContext) view).getBlockDesign().getTopFile();
			if (options.contains(design)) {
				platformBox.setSelectedItem(design);
			}
		}

		b.addLabel(0, 0, "Platform:", Strings2.CompileVsiPlatformDialog_PLATFORM);

		b.addComponentRow(1, 0, platformBox, true);

		return b;
	}

	@Override
	public void onOk() {
		// The dialog is closed first, then the compile runs as a background task.
		super.onOk();

		CompilePlatformTask task = new CompilePlatformTask(this);
		new TaskRunner(view.getOwnerWindow(), task).startTask();

	}
}
