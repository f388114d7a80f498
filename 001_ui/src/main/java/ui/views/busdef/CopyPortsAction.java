/*
 * Menu and toolbar action that opens a dialog for choosing an existing interface definition whose
 * ports are copied into the current bus definition. It is disabled when the editor is read-only.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.base.bus.dialogs.SelectionDialog;
import ui.data.coregen.DefinitionEntry;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.busdef.common.actions.SelectionAction;

/**
 * The action to copy ports to a bus definition from an existing bus definition.
 */
class CopyPortsAction extends SelectionAction {
	final PortActions actions;
	
    CopyPortsAction(PortActions actions, ProjectView projectView) {
        super("Copy Ports From...", projectView, Strings2.BusDefinitionView_COPY_PORTS);
        this.actions = actions;
    }

    @Override
    public void actionPerformed(ActionEvent event) {        
        // The dialog holds this action so its onOk can reach the table and the editor through
        // actions.
        SelectionDialog dialog = new CopyPortsDialog(this, actions.projectView);
        dialog.setPreferredWidth(SwingUtils.scale(500.0F));
        dialog.setTitle("Copy Interface Ports");
        dialog.showDialog();
    }
    
    /**
     * Wraps each entry in a CopyablePort, keeping the order and giving the list exactly the
     * input's size; an empty input gives an empty list.
     */
    private ArrayList<CopyablePort> toCopyablePorts(ArrayList<DefinitionEntry> ports) {
        ArrayList<CopyablePort> copyablePorts = new ArrayList<CopyablePort>(ports.size());
        for (DefinitionEntry port : ports) {
            copyablePorts.add(new CopyablePort(this, port));
        }
        return copyablePorts;
    }
    
    @Override
    public boolean isEnabled() {
       return !actions.table.editor.readOnly;
    }
}
