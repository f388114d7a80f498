/*
 * Runs as the finish callback that ExportHardwareCmdHandler gives the IP upgrade dialog. It
 * re-queries the design set for files still needing output products. If any remain it warns,
 * naming the file when exactly one is left and giving the count otherwise, e.g. 'for 2 files.'. If
 * none remain it opens the export dialog.
 */
package ui.views.commands.export;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.design.BlockDesign;
import ui.dialogs.export.ExportHardwareDialog;
import ui.utils.swing.CustomOptionPane;

class GenerateOutputProductsTask implements Runnable 
{
	final ExportHardwareCmdHandler owner;

	GenerateOutputProductsTask(ExportHardwareCmdHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() 
	{
		List<BlockDesign> files = owner.project.getDesignSet().getFilesNeedingOutputProducts();
		if (files.size() > 0)
		{
			String msg = "Failed to generate output products for " + files.size() + " files.";
			if (files.size() == 1)
			{
				msg = "Failed to generate output products for '" + files.get(0).getName() + "'.";
			}
			CustomOptionPane.showNotificationDialog(owner.parentWindow, msg
					, "Generate Output Products", JOptionPane.WARNING_MESSAGE);
		}
		else {
			ExportHardwareDialog d2 = new ExportHardwareDialog(owner.projectView);
			d2.showDialog();
		}	
	}	
}
