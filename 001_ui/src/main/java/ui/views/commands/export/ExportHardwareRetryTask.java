/*
 * Runs as the finish callback that NewExportHardwareCmdHandler gives the IP upgrade dialog. After
 * generation it re-queries the files still needing output products. If any remain it warns, naming
 * the file when exactly one is left. Otherwise it checks for the hardware handoff file and calls
 * the owner's runExportFlow only when that check returns an empty message.
 */
package ui.views.commands.export;

import java.util.List;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.data.design.BlockDesign;
import ui.utils.swing.CustomOptionPane;

class ExportHardwareRetryTask implements Runnable 
{
	final NewExportHardwareCmdHandler owner;

	ExportHardwareRetryTask(NewExportHardwareCmdHandler owner)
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
			
			String errHwh = DesignActions.hwHandoffFileExists();
			if (!errHwh.isEmpty())
			{
				CustomOptionPane.showNotificationDialog(owner.parentWindow, errHwh, "Cannot Export Hardware", JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			owner.runExportFlow();
		}	
	}	
}
