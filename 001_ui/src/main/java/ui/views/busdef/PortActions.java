/*
 * Groups the add, remove, edit and copy port actions for one port table and one selection, for use
 * in both the popup menu and the toolbar. onInit builds the four menu items during superclass
 * construction. updateEnabledState then applies the editor's read-only flag and the current port
 * selection.
 */
package ui.views.busdef;

import java.util.Collection;

import ui.actions3.MenuItem;
import ui.actions3.SelectionMenu;
import ui.data.prefs.DataType;
import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.views.ProjectView;

class PortActions extends SelectionMenu {
    private MenuItem addAction;
    private MenuItem copyAction;
    private MenuItem removeAction;
    private MenuItem editAction;
    
    /**
     * Every action reads this through actions.table to reach the editor and the abstraction.
     */
    final AbstractPortTable table;

    PortActions(AbstractPortTable table, ProjectView projectView, Collection selection) {
        // set before super(...): its init() runs onInit, whose actions read the table
        this.table = table;
        super(projectView, selection);
    }

    @Override
    protected void onInit() {
        addAction = new MenuItem(new AddPortAction(this, projectView), Strings2.BusDefinitionView_ADD_PORT);
        addAction.setIcon(IconSet.ADD.getIcon());
                
        removeAction = new MenuItem(new RemovePortAction(this, projectView), Strings2.BusDefinitionView_REMOVE_PORT);
        removeAction.setIcon(IconSet.REMOVE_ROW.getIcon());
    
        editAction = new MenuItem(new EditPortAction(this, projectView), Strings2.BusDefinitionView_EDIT_PORT);
        editAction.setIcon(IconSet.EDIT.getIcon());

        copyAction = new MenuItem(new CopyPortsAction(this, projectView), Strings2.BusDefinitionView_COPY_PORTS);
        copyAction.setIcon(IconSet.COPY.getIcon());
 
        updateEnabledState();
    }

    private void updateEnabledState() {
    	// In read-only mode all four items are disabled. Otherwise only the remove item is set
    	// here, enabled when at least one port is selected, and the other items are left as they
    	// are.
    	if(table.editor.readOnly) {
    		addAction.setEnabled(false);
			removeAction.setEnabled(false);
    		editAction.setEnabled(false);
    		copyAction.setEnabled(false);
    	} else {
    		boolean hasItem = selectionModel.getSelectedOfType(DataType.IP_ABSTRACTION_DEFINITION_PORT).size() > 0;
    		removeAction.setEnabled(hasItem);
    	}
    }
    
    public MenuItem getAddAction() {
        return addAction;
    }
    
    public MenuItem getRemoveAction() {
        return removeAction;     
    }
    
    public MenuItem getCopyAction() {
        return copyAction;
    }
    
    public MenuItem getEditAction() {
        return editAction;
    }
}
