/*
 * Routes the selected VIO probes to the VIO windows of the hardware dashboards. A selection may
 * hold DocumentChangeListener items, which map to a VioProbe, or VioProbe items, which expand to a
 * new DocumentChangeListener for each VIO input or output ChipScopeProbe in the window's model
 * that links to them. run groups these by the window found for each probe name, adds each group in
 * one call, and shows one warning when any had no window.
 */
package ui.views.actions;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.ChipScopeProbe;
import ui.data.labtools.HardwareUtils;
import ui.data.labtools.PinProperty.DocumentChangeListener;
import ui.data.labtools.probes.VioProbe;
import ui.frmwork.CommandId;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.hardware.dashboard.Dashboard;
import ui.views.hardware.dashboard.vio.VioWindow;
import ui.views.layout.HardwareLayout;

/**
 * Adds all of the VIO probes and link group members to a VIO window.
 * 
 * 
 */
public class AddProbesToVioWindowAction extends ViewAction {

	/**
	 * Constructor
	 */
	public AddProbesToVioWindowAction(ProjectView projectView) {
		super(projectView);
	}

	@Override
	public boolean isEnabled() {
		// Enabled exactly when visible, so both follow the same selection scan.
		return isVisible();
	}

	/**
	 * 
	 * @return <code>true</code> if there are VIO probes (incl. linked
	 *         probes) in the selection. Otherwise, <code>false</code>
	 *         
	 */
	@Override
	public boolean isVisible() {

		ArrayList<DataObject> dataObjects = new ArrayList<DataObject>();
		for (DataObject dsObject : projectView.getSelection().getSelectedObjects()) {
			dataObjects.add(dsObject);
		}

		for (DataObject dataObject : dataObjects) {
			// A listener counts only if it is a VIO input or output and maps to a VioProbe.
			if (dataObject instanceof DocumentChangeListener) {
				DocumentChangeListener vio = (DocumentChangeListener) dataObject;
				if (vio.isVioInput() || vio.isVioOutput()) {
					VioProbe probe = HardwareUtils.getVioProbe(vio);
					if (probe != null) {
						return true;
					}
				}
			} else if (dataObject instanceof VioProbe) {
				// For a VioProbe, each VIO ChipScopeProbe in the model is wrapped in a fresh
				// listener built from its handle to find its VioProbe; a null model skips the
				// item.
				ChipScopeModel eachModel = window.getChipScopeModel();
				if (eachModel != null) {
					for (ChipScopeProbe chipscope : eachModel.getProbes()) {
						if ((chipscope.isVioInput() || chipscope.isVioOutput())
								&& dataObject
										.equals(HardwareUtils.getVioProbe(new DocumentChangeListener(chipscope.getHandle())))) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	@Override
	public void run() {
		HardwareLayout layout = (HardwareLayout) projectView.getLayout();
		ArrayList<DataObject> dataObjects = new ArrayList<DataObject>();
		for (DataObject dsObject : projectView.getSelection().getSelectedObjects()) {
			dataObjects.add(dsObject);
		}

		ArrayList<DocumentChangeListener> diff = new ArrayList<DocumentChangeListener>();
		HashMap<String, VioWindow> nameToWindow = new HashMap<String, VioWindow>();
		HashMap<VioWindow, ArrayList<DocumentChangeListener>> adds = new HashMap<VioWindow, ArrayList<DocumentChangeListener>>();

		for (DataObject dataObject : dataObjects) {
			if (dataObject instanceof DocumentChangeListener) {
				DocumentChangeListener vio = (DocumentChangeListener) dataObject;
				VioProbe probe = HardwareUtils.getVioProbe(vio);
				// Listeners with no VioProbe are dropped without a warning. Unlike isVisible, run
				// does not recheck input or output here.
				if (probe == null) {
					continue;
				}

				VioWindow vioWin = nameToWindow.get(probe.getName());
				if (vioWin == null) {
					// The first dashboard with a VIO window of this name wins. A hit is cached in
					// nameToWindow and given an empty list in adds, while misses are not cached.
					for (Dashboard hsd : layout.getDashboards()) {
						vioWin = hsd.findVioWindow(probe.getName());
						if (vioWin != null) {
							nameToWindow.put(probe.getName(), vioWin);
							adds.put(vioWin, new ArrayList<DocumentChangeListener>());
							break;
						}
					}
				}

				if (vioWin != null) {
					adds.get(vioWin).add(vio);
				} else {
					diff.add(vio);
				}
			} else if (dataObject instanceof VioProbe) {
				VioProbe probe = (VioProbe) dataObject;

				VioWindow vioWin = nameToWindow.get(probe.getName());
				if (vioWin == null) {
					for (Dashboard hsd : layout.getDashboards()) {
						vioWin = hsd.findVioWindow(probe.getName());
						if (vioWin != null) {
							nameToWindow.put(probe.getName(), vioWin);
							adds.put(vioWin, new ArrayList<DocumentChangeListener>());
							break;
						}
					}
				}

				// The window is looked up before the model check, so a found window can end up
				// with an empty list if the model is null or nothing matches.
				ChipScopeModel eachModel = window.getChipScopeModel();
				if (eachModel == null) {
					continue;
				}

				for (ChipScopeProbe chipscope : eachModel.getProbes()) {
					if (!(chipscope.isVioInput() || chipscope.isVioOutput())) {
						continue;
					}

					// A listener is created for each matching model probe, so the listeners added
					// in this branch are new objects, not the ones in the selection.
					DocumentChangeListener vio = new DocumentChangeListener(chipscope.getHandle());
					if (dataObject.equals(HardwareUtils.getVioProbe(vio))) {
						if (vioWin != null) {
							adds.get(vioWin).add(vio);
						} else {
							diff.add(vio);
						}
					}
				}
			}
		}

		// One addProbes call per window; HashMap iteration leaves the window order unspecified.
		for (HashMap.Entry<VioWindow, ArrayList<DocumentChangeListener>> entry : adds.entrySet()) {
			VioWindow win = entry.getKey();
			ArrayList<DocumentChangeListener> probes = entry.getValue();
			win.addProbes(probes);
		}

		// A single warning covers every probe without a window, however many there are.
		if (!diff.isEmpty()) {
			String msgTitle = CommandId.ADD_PROBES_TO_VIO_WINDOW.getCaption();
			String msgText = "One or more probes could not be added to a VIO window. Please create VIO dashboard windows for the probes.";
			CustomOptionPane.showTextDialog(projectView.getMainFrame(), msgText, msgTitle, JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public String getActionId() {
		return "AddProbesToVioWindow";
	}

}
