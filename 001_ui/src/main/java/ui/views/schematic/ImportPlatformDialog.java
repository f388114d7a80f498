/*
 * Dialog that lists the project's platforms in a combo box and, on OK, starts an
 * ImportPlatformAction through a TaskRunner on the view's project window. Both constructors end in
 * the SessionContext one, which stores the view and its project before init and sets the content
 * width to a scaled 400.
 */
package ui.views.schematic;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ImportDialogStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.StringComboBoxBase;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;

public class ImportPlatformDialog extends BaseDialog
{
	private static final String TITLE = "Import Platform";

	private Project2 project;
	private SessionContext parentView;

	/**
	 * Package-visible, so code elsewhere in the package can read the chosen platform.
	 */
	StringComboBoxBase platformSelector;

	//----------------------------------------------------------------------------
	/** The dialog for the view of a block design (every such view is a SessionContext). */
	public ImportPlatformDialog(Component parent, DesignContext view) {
		// Casts the view; a DesignContext that is not also a SessionContext throws
		// ClassCastException here.
		this(parent, (SessionContext) view);
	}

	public ImportPlatformDialog(Component parent, SessionContext view) {
		super(parent, TITLE);

		this.parentView = view;
		this.project = parentView.getProject();

		init();

		SwingUtils.setPreferredWidth(getContentPane(),SwingUtils.scale(400));
	}

	//----------------------------------------------------------------------------
	@Override
	protected String getHelpText() {
		return "Please specify the platform to import";
	}
	
	//----------------------------------------------------------------------------
	@Override
	protected Resource getHeaderKey() {
		return ImportDialogStrings.ImportVsiPlatformDialog_SPECIFY_PLATFORM_TO_IMPORT;
	}
	
	//----------------------------------------------------------------------------
	@Override
	protected Component createInputPanel() {
		FormBuilder panel = new FormBuilder(false,
				new Insets(5, 5, 5, 5));

		// Unlike the system dialog, nothing is preselected, so the combo box starts at its default
		// item.
		ArrayList platforms = project.getDesignMgr().getPlatforms();

		// platform name
		platformSelector = new PlatformComboBox2(this,"Platform",platforms.iterator(),ImportDialogStrings.ImportVsiPlatformDialog_PLATFORM);
		
		panel.addLabel(0,0,"Platform:",ImportDialogStrings.ImportVsiPlatformDialog_PLATFORM);
		panel.addComponentRow(1,0,platformSelector,true);

		return panel;
	}
	
	//----------------------------------------------------------------------------
	@Override
	public void onOk()
	{
		// The action is given the dialog itself, not the chosen platform.
		super.onOk();
	
		ImportPlatformAction task = new ImportPlatformAction(this);
		new TaskRunner(parentView.getProjectWindow(),task).startTask();
	}
	
}
