/*
 * Opens the port dialog on the currently selected ports so they can be edited, and is enabled only
 * while at least one port is selected.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.strings.Strings2;
import ui.views.ProjectView;
import ui.views.busdef.common.actions.SelectionAction;

/**
 * The action to edit ports of a bus definition.
 */
class EditPortAction extends SelectionAction {
	final PortActions actions;
	
    public EditPortAction(PortActions actions, ProjectView projectView) {
        super("Edit Port...", projectView, Strings2.BusDefinitionView_EDIT_PORT);
        this.actions = actions;
        // The label is fixed at construction: two or more selected ports give "Edit Ports...",
        // while one or none keep "Edit Port...".
        if(getSelected(DataType.IP_ABSTRACTION_DEFINITION_PORT).size() > 1) {
        	setText("Edit Ports...");
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        ArrayList<DataObject> selectedApportioningGroups = getSelected(DataType.IP_ABSTRACTION_DEFINITION_PORT);
        // Passing the selection, unlike AddPortAction, lets the dialog work on existing ports.
        new PortDialog(actions.table,selectedApportioningGroups).showDialog();
    }
    
    @Override
    public boolean isEnabled() {
        return getSelected(DataType.IP_ABSTRACTION_DEFINITION_PORT).size() > 0;
    }
}
