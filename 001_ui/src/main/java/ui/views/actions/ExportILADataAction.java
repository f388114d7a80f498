/*
 * Opens the ILA data export dialog for a hardware debug view, offering a preset file name when one
 * was set beforehand.
 */
package ui.views.actions;

import ui.data.labtools.IlaData;
import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;
import ui.views.labutil.ExportILADataDialog;

public class ExportILADataAction extends ViewAction {
	/**
	 * Empty means no preset. setExportName stores a name that run passes to the dialog only when
	 * it is non-empty.
	 */
	private String exportName = "";
	private HardwareDebugView debugView;

	/**
	 * Create the action.
	 */
	public ExportILADataAction(HardwareDebugView v) {
		super(v);
		this.debugView = v;
	}

	@Override
	public boolean canRunSelf() {
		IlaData sw = debugView.getProject().getDebugSession().getCurrentIlaData();
		// Runnable only when current ILA data exists and holds at least one sample.
		return sw != null ? sw.getSamples().size() > 0 : false;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public void run() {
		// Display the export ILA data dialog. 
		ExportILADataDialog dialog = new ExportILADataDialog(debugView, debugView.getParentWindow());
		if (exportName.length() > 0)
			dialog.setDefaultName(exportName);
        dialog.showDialog();
	}

	public void setExportName(String name) {
		this.exportName = name;
	}
	
	@Override
	public String getHandlerName() {
		return "ExportILAData";
	}
}
