/*
 * Opens the port dialog for adding a new port to the table's definition, and is disabled whenever
 * the editor is read-only.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;

import ui.strings.Strings2;
import ui.views.ProjectView;
import ui.views.busdef.common.actions.SelectionAction;

/**
 * The action to add a port to a bus definition.
 */
class AddPortAction extends SelectionAction {
	final PortActions actions;
	
    AddPortAction(PortActions actions, ProjectView projectView) {
        super("Add Port...", projectView, Strings2.BusDefinitionView_ADD_PORT);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The dialog is built from the table alone, unlike EditPortAction, which also passes the
        // selected ports.
        new PortDialog(actions.table).showDialog();
    }
    
    @Override
    public boolean isEnabled() {
       return !actions.table.editor.readOnly;
    }
}
