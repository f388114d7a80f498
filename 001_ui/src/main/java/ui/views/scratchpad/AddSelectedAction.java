/*
 * Toolbar or menu action that adds the design's current selection list to the owning scratch pad
 * view.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.CellSelection;
import ui.icons.IconSet;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;

class AddSelectedAction extends AbstractAction {
	final ScratchPadView owner;
	
	AddSelectedAction(ScratchPadView spv) {
		owner = spv;
		putValue(ACTION_COMMAND_KEY, "eco.add");
		putValue(Action.SMALL_ICON, IconSet.ADD.getSmallIcon());
		putValue(Action.LARGE_ICON_KEY, IconSet.ADD.getIcon());
		putValue(SHORT_DESCRIPTION, "Add selected objects");
		putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(ResourceStrings.ScratchPad_ADD_SELECTED_OBJECTS));
	    putValue(Action.NAME, "Add");
	    
	    CellSelection cs = owner.floorplan.getCellSelection();
	    // Enablement is computed once here from the floorplan cell selection and the
	    // background-task flag, and nothing in this class recomputes it later.
	    setEnabled(owner.canAddObject(cs.getSelectedItems()) && !AppEnvironment.isBackgroundTaskActive());
	}

	/* (overridden)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The list comes from the view context's selection and is passed whole to addObjects.
		owner.addObjects(owner.getContext().getSelection().getSelectionList());
	}

}
