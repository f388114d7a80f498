/*
 * Dialog that asks which of the project's systems to generate and then runs generation in the
 * background. The input panel lists the project's systems in a combo box. When the view is a
 * SessionContext, it preselects the top file of that view's current design if the file is one of
 * those systems. On OK, a GenerateSystemTask is started on the project window through a
 * TaskRunner, and the task reads the combo box's selection itself when it runs.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import ui.data.design.BlockDesign;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ElfStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.StringComboBoxBase;
import ui.views.ProjectView;
import ui.views.schematic.generate.SystemComboBox;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;

/**
 * Generate system dialog
 */
public class GenerateSystemDialog extends BaseDialog
{
	private static final String TITLE = "Generate System";

	private Project2 project;
	private ProjectView parentView;

	StringComboBoxBase systemSelector;

	//----------------------------------------------------------------------------
	public GenerateSystemDialog(Component parent, ProjectView view) {
		super(parent, TITLE);

		this.parentView = view;
		this.project = parentView.getProject();

		init();

		SwingUtils.setPreferredWidth(getContentPane(),SwingUtils.scale(400));
	}
	
	//----------------------------------------------------------------------------
	@Override
	protected String getHelpText() {
		return "Please specify the system to generate";
	}
	
	//----------------------------------------------------------------------------
	@Override
	protected Resource getHeaderKey() {
		return ElfStrings.GenerateVsiSystemDialog_SPECIFY_SYSTEM_TO_GENERATE;
	}
		
	//----------------------------------------------------------------------------
	@Override
	protected Component createInputPanel() {
		FormBuilder panel = new FormBuilder(false,
				new Insets(5, 5, 5, 5));

		// The same list feeds both the combo box and the containment check below.
		ArrayList systems = project.getDesignMgr().getSystems();

		// system name
		systemSelector = new SystemComboBox(this,"System",systems.iterator(),ElfStrings.GenerateVsiSystemDialog_SYSTEM);
		
		if (parentView instanceof SessionContext) {
			BlockDesign system = ((SessionContext)parentView).getCurrentDesign().getTopFile();
			
			// Preselect only when the top file is among the listed systems; otherwise the combo
			// box keeps its default selection.
			if (systems.contains(system)) {
				systemSelector.setSelectedItem(system);
			}
		}
		
		panel.addLabel(0,0,"System:",ElfStrings.GenerateVsiSystemDialog_SYSTEM);
		panel.addComponentRow(1,0,systemSelector,true);

		return panel;
	}
	
	//----------------------------------------------------------------------------
	@Override
	public void onOk()
	{
		// The chosen system is not read here; the task takes it from systemSelector when it runs.
		super.onOk();
	
		GenerateSystemTask task = new GenerateSystemTask(this);
		new TaskRunner(parentView.getProjectWindow(),task).startTask();
	}
}
