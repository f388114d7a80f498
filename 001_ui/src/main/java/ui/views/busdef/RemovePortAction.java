/*
 * Removes every selected port from the table's abstraction definition, and is enabled only while
 * at least one port is selected.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;

import ui.base.bus.edit.AbstractionDefinitionOps;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.coregen.Port;
import ui.strings.Strings2;
import ui.views.ProjectView;
import ui.views.busdef.common.actions.SelectionAction;

/**
 * The action to remove a port from a bus definition.
 */
class RemovePortAction extends SelectionAction {
	final PortActions actions;
	
    RemovePortAction(PortActions actions, ProjectView projectView) {
        super("Remove Port",projectView, Strings2.BusDefinitionView_REMOVE_PORT);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        for (DataObject dataObj : getSelected(DataType.IP_ABSTRACTION_DEFINITION_PORT)) {   
            Port portToRemove = (Port)dataObj;
            // Each port leaves the selection before it is removed, so the selection never holds a
            // port that is no longer in the definition.
            actions.selectionModel.deselect(dataObj, actions.table);   

            // Ports are removed by name rather than by object.
            AbstractionDefinitionOps.removePort(actions.table.getAbstraction().getAbstractionDefinition(), portToRemove.getName());
        }
    }
    
    @Override
    public boolean isEnabled() {
        return getSelected(DataType.IP_ABSTRACTION_DEFINITION_PORT).size() > 0;
    }  
}
