/*
 * Validates the project and the current design run, runs an export DRC when needed, and then
 * launches the PlatformSync flow, possibly after generating output products. run stops with a
 * notice at the first failed check: project validation, missing run, missing top module, then
 * canExport. generateOutputsIfNeeded either launches the flow after a hardware handoff check, or
 * passes ExportHardwareRetryTask to the IP upgrade dialog, which later calls runExportFlow.
 */
package ui.views.commands.export;

import java.util.List;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.data.common.collections.StringList;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.Run;
import ui.dialogs.design.ip.IpUpgradeDialog;
import ui.export.wizard.PlatformSync;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.project.ProjectCmdHandler;

public class NewExportHardwareCmdHandler extends ProjectCmdHandler
{
	public NewExportHardwareCmdHandler(ProjectView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean isEnabled() 
	{
		// Enabled only for a current design that is not read-only. canExecute reuses this test.
		return (getCurrentDesign() != null) && !getCurrentDesign().isReadOnly();
	}

	@Override
	public boolean canExecute() 
	{
		return isEnabled();
	}

	@Override
	public void run() 
	{
		getCommandLog().logCommand("Export Hardware");
		StringList errMsgs = new StringList();
		// validate fills errMsgs, and their joined text becomes the body of the notice.
		if (!project.validate(errMsgs)) {
			CustomOptionPane.showNotificationDialog(projectView.getWindow(), errMsgs.toString(), "Cannot Export Hardware", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		Run r = getCurrentDesign().getCurrentRun();
		if (r == null) {
			CustomOptionPane.showNotificationDialog(parentWindow, "No implementation run was found. Try adding one in the Design Runs View.",
					"Cannot Export Hardware", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (!StringUtils2.isValid(r.getTopModule(getCurrentDesign()))) {
			CustomOptionPane.showNotificationDialog(parentWindow, "No top module was found for Design Run '" + r.getName() + "'.", "Cannot Export Hardware", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		if (!canExport()) {
			return;
		}
		generateOutputsIfNeeded();
	}

	@Override
	public String getCommandId() 
	{
		return "NewExportHardware";
	}

	/**
	 * Returns true if the export can execute, from a DRC perspective.
	 */
	private boolean canExport()
	{
		Run activeRun = getCurrentDesign().getCurrentRun();
		boolean canLaunch = activeRun.isLaunchable();
		// Implementation is required when the run's cluster job is not done or its bitstream is
		// stale. The DRC is skipped only for a launchable run needing no implementation. For
		// example, a launchable run with a finished job and a fresh bitstream skips it.
		boolean requiresImpl = !ClusterManager.getJob(activeRun).isDone() || DesignActions.isBitstreamStale(activeRun);
		if (!(canLaunch && !requiresImpl))
		{	
			String msg = DesignActions.runExportHardwareDrc();
			// An empty DRC message lets the export proceed. Any text is shown as a warning and
			// blocks the export.
			if (!msg.isEmpty()) {
				CustomOptionPane.showNotificationDialog(parentWindow, msg, "Cannot Export Hardware", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Checks if output products need to be generated before exporting.
	 */
	private void generateOutputsIfNeeded()
	{
		List<BlockDesign> files = DesignActions.findFilesNeedGenerateTargetForExport();
		if (files.size() > 0)
		{
			String msg = "'" + files.get(0).getFile().getName() + "' needs generation of output products for export hardware flow.";
			if (files.size() > 1)
			{
				msg = "There are " + files.size() + " files that need generation of output products to find processor instances.";
			}
			msg += " What would you like to do?";
			String[] options = {"Generate Output Products", "Skip Generate", "Cancel"};
			
			//check response
			int selection = CustomOptionPane.showChoiceDialog(parentWindow, msg, "Generate Output Products"
					, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, options, "Cancel");
			// Index 0 generates. Index 1 skips generation but still requires the hardware handoff
			// check to pass. Any other value cancels.
			if (selection == 1) //skip generate
			{
				String errHwh = DesignActions.hwHandoffFileExists();
				if (!errHwh.isEmpty())
				{
					CustomOptionPane.showNotificationDialog(parentWindow, errHwh, "Cannot Export Hardware", JOptionPane.WARNING_MESSAGE);
					return;
				}
				
				runExportFlow();
			}
			else if (selection == 0) //generate output products
			{
				ExportHardwareRetryTask gopt = new ExportHardwareRetryTask(this);
				
				// only generate when exactly one of block design files or IP files is involved
				if ((DesignFileType.containsAny(files, DesignFileType.getBlockFileType())
						^ DesignFileType.containsAny(files, DesignFileType.getIpFileTypes())) && !project.isReadOnly())
				{
					// If both kinds are present, neither is, or the project is read-only, nothing
					// happens and no message is shown.
					IpUpgradeDialog upgradeDialog = new IpUpgradeDialog(this.projectView, files, true, false);
					upgradeDialog.setOnFinished(gopt);
					upgradeDialog.reset();
				}
			}
		}
		else {
			String errHwh = DesignActions.hwHandoffFileExists();
			if (!errHwh.isEmpty())
			{
				CustomOptionPane.showNotificationDialog(parentWindow, errHwh, "Cannot Export Hardware", JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			runExportFlow();
		}
	}
	
	/**
	 * Package-private and final so ExportHardwareRetryTask can start the same flow once generation
	 * has finished.
	 */
	final void runExportFlow()
	{
		PlatformSync flow = new PlatformSync(projectView);
		flow.launch();
	}
}
