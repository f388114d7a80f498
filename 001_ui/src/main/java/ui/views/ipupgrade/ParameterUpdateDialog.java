/*
 * Dialog that ParameterUpdateTimer shows when software only IP parameters have changed. It stores
 * the view's project on the owning action and builds an options form. The power report and device
 * image checkboxes appear only if the project already has those outputs. Clicking Update runs a
 * ParameterUpdateDialogTask through a TaskRunner. Both Cancel and the end of the task stop the
 * owner's timer, so the dialog is not offered again.
 */
package ui.views.ipupgrade;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ProjectView;

class ParameterUpdateDialog extends BaseDialog {
	private static final String TITLE = "IP Parameter Update";
	ResourceCheckBox powerReportCheckBox;
	ResourceCheckBox deviceImageCheckBox;
	final IPParameterUpdateAction owner;
	
	public ParameterUpdateDialog(IPParameterUpdateAction owner, ProjectView view) {
		super(view.getWindow(), TITLE);
	
		this.owner = owner;
		// createOptionsPanel and the task read the project through the owner, so it is assigned
		// before init().
		this.owner.project = view.getProject();
		
		init();
		SwingUtils.applyWidth(getContentPane(), SwingUtils.widthOf(500.0F));
    }
	
	@Override
	protected String getMessageText() {
		return "A software only parameter has been updated. In order to make the updated parameters available to Vitis, they will have to be re-exported. In addition, the design checkpoints created by the runs need to be updated with the new parameters. Implementation runs may be set out-of-date if the Device Image needs to be re-generated.";
	}

	@Override
	protected Resource getHelpTopic() {
		return null;
	}
	
	@Override
	protected Component createOptionsPanel() {		
		boolean hasPowerReports = owner.project.hasPowerReports();
		boolean hasDeviceImage = owner.project.hasDeviceImage();
		
	    FormBuilder optionFields = new FormBuilder("Options");
		
	    int row = 0;
	    // The hardware handoff row is shown checked, but its checkbox is not stored, so the task
	    // receives only the two flags below.
	    optionFields.addCheckBox(0, row++, "Hardware handoff", true, null, false, true);

   	    // The existence flag drives both the checkbox's initial state and, further down, its
   	    // visibility; a project without power reports gets a hidden box.
   	    powerReportCheckBox = 
	    	optionFields.addCheckBox(0, row++, "Generate Power/IO Reports", 
	    			hasPowerReports, null, hasPowerReports, true);
		
	    deviceImageCheckBox = 
	    	optionFields.addCheckBox(0, row++, "Write Device Image", 
		    		hasDeviceImage, null, hasDeviceImage, true);
	    
	    powerReportCheckBox.setVisible(hasPowerReports);
	    deviceImageCheckBox.setVisible(hasDeviceImage);

		return optionFields;
	}
	
	@Override 
	protected void setupButtons(JPanel buttonPanel) {
		super.setupButtons(buttonPanel);
		okButton.setText("Update ");
		// The button bar keeps only the default button, relabelled "Update".
		setButtons(Arrays.asList(new AbstractButton[]{getDefaultButton()}));
	}
	
	@Override
	public void onOk() {
		// The task is started before super.onOk() closes the dialog; stopping the timer is left to
		// the task's end.
		ParameterUpdateDialogTask t = new ParameterUpdateDialogTask(this);
		new TaskRunner(this.owner.view.getWindow(), t).startTask();
		super.onOk();
	}
	
	@Override
	public void onCancel() {
		super.onCancel();
		// Stopping the timer ends the periodic offers until the action runs again.
		owner.stopTimer();
	}	
}
