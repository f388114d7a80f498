/*
 * Opens the hardware export dialog once the current design has a run with a valid top module. run
 * logs the command and stops with an information notice at the first failed check. The private
 * generateOutputsIfNeeded offers to generate output products and hands GenerateOutputProductsTask
 * to the upgrade dialog as its finish callback. The deprecated methods form an older path:
 * generate targets when no hwh child exists, check the top module, addressing masters and a
 * pending bitstream, then open LegacyExportHardwareDialog.
 */
package ui.views.commands.export;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.data.experiment.Run;
import ui.dialogs.design.ip.IpUpgradeDialog;
import ui.dialogs.export.ExportHardwareDialog;
import ui.dialogs.export.LegacyExportHardwareDialog;
import ui.frmwork.CommandId;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.SetTopModuleCommand;
import ui.views.commands.project.ProjectCmdHandler;
import ui.views.schematic.SessionContext;

public class ExportHardwareCmdHandler extends ProjectCmdHandler
{
	public ExportHardwareCmdHandler(ProjectView delegate)
	{
		super(delegate);
	}

	@Override
	public boolean isEnabled() 
	{
		// Enabled only when the design set contains at least one block design. canExecute reuses
		// this test.
		return project.getDesignSet().hasBlockDesigns();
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
		// The run comes from the current design, not from project.getCurrentRun(). A null result
		// stops with a notice before the top module is asked for.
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
		ExportHardwareDialog d2 = new ExportHardwareDialog(projectView);
		d2.showDialog();
	}

	@Override
	public String getCommandId() 
	{
		return "ExportHardware";
	}
	
	private void generateOutputsIfNeeded()
	{
		// When one file needs generation it is named. With two or more the message switches to a
		// count, e.g. 3 files gives 'There are 3 files ...'.
		List<BlockDesign> files = project.getDesignSet().getFilesNeedingOutputProducts();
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
			// Indexes follow the options array: 0 generates and 1 skips straight to the export
			// dialog. Any other value does nothing.
			if (selection == 1) //skip generate
			{
				new ExportHardwareDialog(projectView).showDialog();
			}
			else if (selection == 0) //generate output products
			{
				GenerateOutputProductsTask gopt = new GenerateOutputProductsTask(this);
				// Any IP file in the list aborts with an IllegalStateException before the upgrade
				// dialog is built.
				if (DesignFileType.containsAny(files, DesignFileType.getIpFileTypes()))
					throw new IllegalStateException("should not contain IP files (outside of BDs)");

				IpUpgradeDialog upgradeDialog = new IpUpgradeDialog(this.projectView, files, true, false);
				// The task is registered as the finish callback before reset is called. When it
				// runs, it rechecks the design set and either warns or opens the export dialog.
				upgradeDialog.setOnFinished(gopt);
				upgradeDialog.reset();
			}
		}
		else {
			new ExportHardwareDialog(projectView).showDialog();
		}
	}
	
	@Deprecated
	private boolean ensureOutputProducts()
	{
		// Sub-design targets for all block designs are generated only when no hwh file is found.
		// The check is then repeated, so the result reflects the state after generation.
		if (!hasHwhFile())
		{
			ArrayList<BlockDesign> bdList = project.getDesignSet().getBlockDesigns();
			DesignActions.generateSubDesignTargets(project, bdList);
		}
		return hasHwhFile();
	}
	
	@Deprecated
	private boolean hasHwhFile()
	{
		for (BlockDesign bd : project.getDesignSet().getBlockDesigns())
		{
			// A block design counts only if it has outputs, a valid product set and is enabled.
			// The first child whose lower-cased name ends in 'hwh' makes the result true.
			if (bd.hasOutputs() && bd.getProductSet().isValidSet() && bd.isEnabled())
			{
				for (BlockDesign child : bd.getChildSet().getFiles())
				{
					if (child.getName().toLowerCase().endsWith("hwh"))
					{
						return true;
					}
				}
			}
		}
		return false;
	}	
	
	@Deprecated
	private void exportHardwareLegacy()
	{
		//run a check to ensure there is output product
		if (!ensureOutputProducts())
		{
    		String msg = "Export Hardware requires output products for a block design. Generate output products by selecting 'Generate Block Design'.";
    
    		CustomOptionPane.showNotificationDialog(parentWindow, msg, "No Output Products Found", JOptionPane.INFORMATION_MESSAGE);
    		return;
		}
		
		if(project.getDesignSet().getBlockDesignFiles().isEmpty())
		{
			CustomOptionPane.showNotificationDialog(
					projectView.getWindow(),
					"Project does not have block design.",
					CommandId.EXPORT_HARDWARE.getLabel(true),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		getCommandLog().logCommand("Export Hardware");

		if(!SetTopModuleCommand.checkTopModuleForView(projectView))
			return;
		
		// The addressing-master check applies only when the view is a SessionContext; other views
		// skip it.
		if (projectView instanceof SessionContext)
		{
			if (!((SessionContext) projectView).getAddressInfo().hasAddressingMasters())
			{
				CustomOptionPane.showNotificationDialog(parentWindow, "Try adding a processor to your design"
						, "No Addressing Masters Found", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}

		if(project.getCurrentRun().isRunning() && project.getCurrentRun().isBitPending()) {
			int userChoice = CustomOptionPane.showTypedDialog(parentWindow,
					"Bitstream generation is still running. Do you want to export now without the bit file?",
					"Export Hardware for SDK",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			// Index 1 is JOptionPane's NO_OPTION, so declining stops the export. Any other answer
			// goes on to the legacy dialog.
			if(userChoice == 1)
				return;
		}
		LegacyExportHardwareDialog d = new LegacyExportHardwareDialog(projectView);
		d.showDialog();
	}
}
