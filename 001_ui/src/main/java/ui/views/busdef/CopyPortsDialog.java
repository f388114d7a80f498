/*
 * Selection dialog that, on OK, copies every port of the chosen interface definition into the
 * editor's abstraction definition and then reloads the port table.
 */
package ui.views.busdef;

import ui.base.bus.dialogs.SelectionDialog;
import ui.base.bus.dialogs.SelectionRow;
import ui.base.bus.edit.AbstractionDefinitionOps;
import ui.data.coregen.InterfaceDefinition;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.views.ProjectView;

class CopyPortsDialog extends SelectionDialog {
	final CopyPortsAction action;
	
	CopyPortsDialog(CopyPortsAction action, ProjectView projectView) {
		super(projectView);
		this.action = action;
	}

    @Override
    protected String getMessage() {
        return "Select an existing interface definition from which to copy all ports.";
    }
 
    @Override
    protected Resource getMessageResource() {
       return Strings2.BusDefinitionView_SELECT_EXISTING_INTERFACE_DEFINITION;
    }
    
    /**
     * Fetches the selected interface from the table view and copies its ports into the
     * selected bus definition table.
     */
    @Override
    public void onOk() {
        
        int selectedRow = tablePanel.getTable().getSelectedRow();
        
        // A row index of -1 means nothing is selected. In that case nothing is copied, and the
        // same holds for a row holding anything other than an InterfaceDefinition.
        if(selectedRow > -1) {
            Object userObject = tablePanel.getTable().getRowAt(selectedRow).getUserObject();
            if(userObject instanceof InterfaceDefinition) {
                AbstractionDefinitionOps.copyPorts(action.actions.table.editor.definition.getAbstractionDefinition(), (InterfaceDefinition)userObject);
                // Reloading rebuilds the table from the abstraction definition so the copied ports
                // appear.
                action.actions.table.reloadRows();
            }
        }
        // Called in every case, whether or not anything was copied.
        super.onOk();
    }
}
