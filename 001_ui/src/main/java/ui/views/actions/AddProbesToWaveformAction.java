/*
 * Sends the selected probes to a hardware waveform window through
 * ActionExecutor.addProbesToWaveform. Selected LinkedProbe items go into a TclSession in selection
 * order. Selected ChipScopeProbe items go into a ChipScopeProbeList only when they are valid,
 * waveform-capable and not already covered by a selected LinkedProbe. isEnabled and isVisible
 * share one selection scan.
 */
package ui.views.actions;

import java.util.Collection;
import java.util.LinkedHashSet;

import ui.commands.ActionExecutor;
import ui.data.prefs.DataObject;
import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.ChipScopeProbe;
import ui.data.chipscope.ChipScopeProbeList;
import ui.data.labtools.HardwareUtils;
import ui.data.labtools.LinkedProbe;
import ui.data.labtools.TclSession;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 *  Adds all of the probes, input pins, and link group members to a Hardware Waveform window.
 * 
*/
public class AddProbesToWaveformAction extends ViewAction {

	/**
	 *  Constructor
	 */
	public AddProbesToWaveformAction(ProjectView projectView) {
		super(projectView);
	}
	
	@Override
	public boolean isEnabled() {
		return hasWaveformProbes();
	}
	
	@Override
	public boolean isVisible() {
		return hasWaveformProbes();
	}
	
	@Override
	public void run() {
		// A LinkedHashSet drops duplicate selections and keeps selection order for the session.
		LinkedHashSet<LinkedProbe> pins = new LinkedHashSet<LinkedProbe>();
		Collection<DataObject> allDataObjects = projectView.getSelection().getSelectedObjects();
		for (DataObject obj : allDataObjects) {
			if ( obj instanceof LinkedProbe) {
				pins.add((LinkedProbe) obj);
			}
		}
		ChipScopeProbeList chipscopes = new ChipScopeProbeList();
		
		for (DataObject dataObject : allDataObjects) {
			if (dataObject instanceof ChipScopeProbe) {
				ChipScopeProbe chipscope = (ChipScopeProbe) dataObject;
				// Skipping probes whose linked probe is already selected keeps one probe from
				// being sent both ways. A null from getLinkedProbe simply fails the contains test.
				if (chipscope.isValidProbe()	&& chipscope.isWaveformProbe() && !pins.contains(HardwareUtils.getLinkedProbe(chipscope))) {
					chipscopes.add(chipscope);
				}
			}
		}
		
		TclSession commandSession = new TclSession();
		
		for (LinkedProbe pin : pins) {
			commandSession.add(pin);
		}
		
		// Nothing is sent when both collections are empty, for example when the selection holds
		// only invalid probes.
		if (chipscopes.size() > 0 || commandSession.size() > 0) {
			ActionExecutor.addProbesToWaveform(chipscopes, commandSession);
		}
	}

	private boolean hasWaveformProbes() {
		for (DataObject dataObject : projectView.getSelection().getSelectedObjects()) {
			if (dataObject instanceof ChipScopeProbe
					&& ((ChipScopeProbe) dataObject).isValidProbe()
					&& ((ChipScopeProbe) dataObject)
							.isWaveformProbe()) {
				return true;
			} else if ( dataObject instanceof LinkedProbe) {
				// A LinkedProbe counts when any valid model probe links to it; the waveform check
				// is not applied here.
				ChipScopeModel eachModel = window.getChipScopeModel();
				if(eachModel != null) {
					for (ChipScopeProbe chipscope : eachModel.getProbes())
					{
						if( chipscope.isValidProbe() 
								&& dataObject.equals( HardwareUtils.getLinkedProbe( chipscope ) )) {
								return true;
						}
					}
				}
			}
		}

		return false;
	}
	
	@Override
	public String getActionId()
	{
		return "AddProbesToWaveform";
	}

}
