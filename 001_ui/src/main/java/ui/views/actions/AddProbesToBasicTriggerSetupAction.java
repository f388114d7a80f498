/*
 * Routes the selected probes to the ILA trigger-setup windows of the hardware dashboards. A
 * selection may hold ChipScopeProbe items, which map to a LinkedProbe, or LinkedProbe items, which
 * expand to every valid capture-capable probe of the window's ChipScopeModel that links to them.
 * run groups the probes by the window found for each probe name, adds each group in one call, and
 * warns once if any probe had no window. Subclasses change the window type, the eligibility rule
 * and the warning through the three protected hooks.
 */
package ui.views.actions;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.ChipScopeProbe;
import ui.data.labtools.HardwareUtils;
import ui.data.labtools.LinkedProbe;
import ui.frmwork.CommandId;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.hardware.dashboard.Dashboard;
import ui.views.hardware.dashboard.IlaWindowType;
import ui.views.hardware.dashboard.ila.IlaWindow;
import ui.views.layout.HardwareLayout;

/**
 * Adds all of the Digital Probes and link group members to a Basic Trigger Setup window.
 * 
*/
public class AddProbesToBasicTriggerSetupAction extends ViewAction {

	/**
	 * Constructor
	 */
	public AddProbesToBasicTriggerSetupAction(ProjectView projectView) {
		super(projectView);
	}
	
	@Override
	public boolean isEnabled() {
		// The selection is copied into a list before scanning, and the result is true as soon as
		// one selected item would give run something to route.
		ArrayList<DataObject> dataObjects = new ArrayList<DataObject>();
		for (DataObject dsObject : projectView.getSelection().getSelectedObjects()) {
			dataObjects.add(dsObject);
		}
		
		for (DataObject dataObject : dataObjects) {
			if (dataObject instanceof ChipScopeProbe) {
				ChipScopeProbe chipscope = (ChipScopeProbe) dataObject;
				if( chipscope.isValidProbe() && chipscope.hasCaptureProbes() )  // and also it has capture probes
					{
					LinkedProbe probe = HardwareUtils.getLinkedProbe(chipscope);
					if(probe != null && isProbeEligible(probe) ) {
						return true;
					}
				}
			} else if (dataObject instanceof LinkedProbe) {
				LinkedProbe probe = (LinkedProbe) dataObject;
				if(isProbeEligible(probe)) {
					// A LinkedProbe selection counts only if the model holds a valid,
					// capture-capable ChipScopeProbe linked to it; a null model skips the item.
					ChipScopeModel eachModel = window.getChipScopeModel();
					if(eachModel != null) {
						for (ChipScopeProbe chipscope : eachModel.getProbes())
						{
							if( chipscope.isValidProbe() && chipscope.hasCaptureProbes()  // and also it has capture probes
									&& dataObject.equals( HardwareUtils.getLinkedProbe( chipscope ) )) {
								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Default rule for trigger setup: capture-only probes are left out. The capture subclass
	 * replaces this test.
	 */
	protected boolean isProbeEligible(LinkedProbe probe) {
		return !probe.isCaptureOnly();
	}
	
	/**
	 * Called once from run after all adds, when at least one probe had no matching window.
	 */
	protected void showTriggerWarning() {
		String msgTitle = CommandId.ADD_PROBES_TO_BASIC_TRIGGER_SETUP.getCaption();
		String msgText = "One or more probes could not be added to a Trigger Setup window. Please create Trigger Setup dashboard windows for the probes.";
		CustomOptionPane.showTextDialog(projectView.getMainFrame(), msgText, msgTitle, JOptionPane.WARNING_MESSAGE);
	}
	
	@Override
	public boolean isVisible() {

		// Looser than isEnabled: a valid ChipScopeProbe, or a LinkedProbe with any valid linked
		// probe in the model, makes the action visible even when eligibility or missing capture
		// probes keep it disabled.
		ArrayList<DataObject> dataObjects = new ArrayList<DataObject>();
		for (DataObject dsObject : projectView.getSelection().getSelectedObjects()) {
			dataObjects.add(dsObject);
		}
		
		for (DataObject dataObject : dataObjects) {
			if (dataObject instanceof ChipScopeProbe) {
				ChipScopeProbe chipscope = (ChipScopeProbe) dataObject;
				if (chipscope.isValidProbe()) {
					return true;
				}
			} else if (dataObject instanceof LinkedProbe) {
				ChipScopeModel eachModel = window.getChipScopeModel();
				if(eachModel != null) {
					for (ChipScopeProbe chipscope : eachModel.getProbes())
					{
						if( chipscope.isValidProbe() && dataObject.equals( HardwareUtils.getLinkedProbe( chipscope ) )) {
								return true;
						}
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * Returns the ILA window type to which this action applies.
	 * 
	 * @return {@link IlaWindowType#ILA_TRIGGER ILA Trigger}
	 */
	protected IlaWindowType getWindowType() {
		return IlaWindowType.ILA_TRIGGER;
	}
	
	
	@Override
	public void run() {
		HardwareLayout layout = (HardwareLayout) projectView.getLayout();
		ArrayList<DataObject> dataObjects = new ArrayList<DataObject>();
		for (DataObject dsObject : projectView.getSelection().getSelectedObjects()) {
			dataObjects.add(dsObject);
		}
		
		ArrayList<ChipScopeProbe> diff = new ArrayList<ChipScopeProbe>();
		// nameToWindow caches the window found for each probe name so later items with the same
		// name skip the dashboard scan. adds collects the probes to hand to each window, and diff
		// collects those that had no window.
		HashMap<String, IlaWindow> nameToWindow = new HashMap<String, IlaWindow>();
		HashMap<IlaWindow, ArrayList<ChipScopeProbe>> adds = new HashMap<IlaWindow, ArrayList<ChipScopeProbe>>();
		
		for (DataObject dataObject : dataObjects) {
			if (dataObject instanceof ChipScopeProbe) {
				ChipScopeProbe chip = (ChipScopeProbe) dataObject;
				LinkedProbe probe = HardwareUtils.getLinkedProbe(chip);
				// Items with no linked probe, or that fail the eligibility hook, are skipped
				// silently and never count toward the warning.
				if( probe == null || !isProbeEligible(probe)) {
					continue;
				}
				
				if (chip.isValidProbe() && chip.hasCaptureProbes()) {
					IlaWindow basicAILS = nameToWindow.get(probe.getName());
					if(basicAILS == null) {
						// Dashboards are searched in order, and the first one holding a window of
						// this name and type wins. A name with no window is not cached, so each
						// such item repeats the scan.
						for (Dashboard hsd : layout.getDashboards()) {
							basicAILS = hsd.findIlaWindow(probe.getName(), getWindowType());
							if( basicAILS != null) {
								nameToWindow.put(probe.getName(), basicAILS);
								adds.put(basicAILS, new ArrayList<ChipScopeProbe>());
								break;
							}
						}
					}
					
					if(basicAILS != null) {
						// adds holds a list for every window put into nameToWindow, so this get
						// finds one.
						adds.get(basicAILS).add(chip);
					} else {
						diff.add(chip);
					}
				}
			} else if (dataObject instanceof LinkedProbe) {
				LinkedProbe probe = (LinkedProbe)dataObject;
				if( !isProbeEligible(probe)) {
					continue;
				}
				
				// The window lookup happens before the model check, so a window can get an empty
				// list when no linked probes match.
				IlaWindow basicAILS = nameToWindow.get(probe.getName());
				if(basicAILS == null) {
					for (Dashboard hsd : layout.getDashboards()) {
						basicAILS = hsd.findIlaWindow(probe.getName(), getWindowType());
						if( basicAILS != null) {
							nameToWindow.put(probe.getName(), basicAILS);
							adds.put(basicAILS, new ArrayList<ChipScopeProbe>());
							break;
						}
					}
				}
				
				ChipScopeModel eachModel = window.getChipScopeModel();
				if(eachModel == null) {
					continue;
				}
				
				for (ChipScopeProbe chipscope : eachModel.getProbes())
				{
					// Each valid capture probe in the model that is linked to the selected
					// LinkedProbe goes to the window, or to diff when no window was found. For
					// example, three matching probes and no window give three diff entries but
					// still only one warning.
					if( chipscope.isValidProbe() && chipscope.hasCaptureProbes() && dataObject.equals( HardwareUtils.getLinkedProbe( chipscope ) )) {
						if(basicAILS != null) {
							adds.get(basicAILS).add(chipscope);
						} else {
							diff.add(chipscope);
						}
					}
				}
			}
		}

		// Each window receives its probes in one addProbes call. The order across windows follows
		// HashMap iteration and is unspecified.
		for(HashMap.Entry<IlaWindow, ArrayList<ChipScopeProbe>> entry : adds.entrySet()) {
			IlaWindow win = entry.getKey();
			ArrayList<ChipScopeProbe> probes = entry.getValue();
			win.addProbes(probes);
		}
		
		if(! diff.isEmpty()) {
			showTriggerWarning();
		}

	}
	
	@Override
	public String getActionId()
	{
		return "AddProbesToBasicTriggerSetup";
	}

}
