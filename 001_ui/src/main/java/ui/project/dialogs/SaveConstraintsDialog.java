/*
 * Tells the user that no project is open and offers to save the current design as a new project.
 * OK is relabelled "Save Project As..." and opens SaveProjectAsDialog for the owner before this
 * dialog closes. Cancel closes it without saving.
 */
package ui.project.dialogs;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.OkDialog;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.button.ResourceButton;

/**
 * Initiate save constraints workflow
 */
public class SaveConstraintsDialog extends OkDialog {
	
	private static final String SAVE_TITLE = "Save Constraints";
	
	private PlanAheadBaseTab owner;

	public SaveConstraintsDialog(PlanAheadBaseTab owner) {
		super(owner.getFrame(), 3, SAVE_TITLE);
		// This check runs only when assertions are enabled.
		assert (owner.getProject() != null) : "project/design must be loaded";
		this.owner = owner;
		buildDialog();
	}

	@Override
	protected String getHeaderText() {
		return ("There is no project opened. In order to save your work, you must first create one. Would you like to save this design as a new project?");
	}

	@Override
	protected Resource getHeaderHelp() {
		return ResourceStrings.SaveDisklessProjectDialog_THERE_NO_PROJECT_OPENED_IN_ORDER;
	}

	@Override
	protected void layoutButtons(JPanel p) {
		super.layoutButtons(p);
		okButton.setTextWithHelp("Save Project As...", ResourceStrings.SaveDisklessProjectDialog_SAVE_PROJECT_AS);
		// After the base layout creates the buttons, only OK and Cancel are kept.
		ArrayList<ResourceButton> buttons = new ArrayList<ResourceButton>(Arrays.asList(
				new ResourceButton[] { okButton, getCancelButton() }));
		setButtons(buttons);
	}
	
	@Override
	public void onOk() {
    	// The save-as dialog is shown first, and super.onOk runs only after showDialog returns.
    	new SaveProjectAsDialog(owner.getFrame(), owner).showDialog();
		super.onOk();
	}
}
