/*
 * Variant of the trigger-setup action that targets ILA capture-setup windows. It overrides only
 * the eligibility rule, the window type and the warning, so the selection checks and per-window
 * grouping in the parent's run stay the same.
 */
package ui.views.actions;

import javax.swing.JOptionPane;

import ui.data.labtools.LinkedProbe;
import ui.frmwork.CommandId;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.hardware.dashboard.IlaWindowType;

/**
 * Adds all of the Digital Probes and link group members to a Basic Capture Setup window.
 * 
*/
public class AddProbesToBasicCaptureSetupAction extends AddProbesToBasicTriggerSetupAction {

	/**
	 *  Constructor
	 */
	public AddProbesToBasicCaptureSetupAction(ProjectView projectView) {
		super(projectView);
	}
	
	@Override
	protected boolean isProbeEligible(LinkedProbe probe) {
		// Only probes that have a capture setup qualify; this replaces the parent's test that
		// excludes capture-only probes.
		return probe.hasCaptureSetup();
	}
	
	@Override
	protected IlaWindowType getWindowType() {
		return IlaWindowType.ILA_CAPTURE;
	}
	
	@Override
	protected void showTriggerWarning() {
		String msgTitle = CommandId.ADD_PROBES_TO_BASIC_COMPARE_SETUP.getCaption();
		String msgText = "One or more probes could not be added to a Capture Setup window. Please create Capture Setup dashboard windows for the probes.";
		// Shown once by the parent's run when at least one probe found no capture window.
		CustomOptionPane.showTextDialog(projectView.getMainFrame(), msgText, msgTitle, JOptionPane.WARNING_MESSAGE);
	}
	
	@Override
	public String getActionId()
	{
		return "AddProbesToBasicCaptureSetup";
	}

}
