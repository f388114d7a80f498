/*
 * Handles the Discard button. After the user confirms, it closes every bus definition editor tied
 * to the edited bus definition and reloads that definition by name from the repository.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.base.bus.model.BusAbstraction;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.IpRepository;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.ReportView;

class DiscardAction implements ActionListener {
	final BusPortsPanel panel;
	
	DiscardAction(BusPortsPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
       // Does nothing when a background task is running; the helper takes care of warning the
       // user.
       if (AppEnvironment.warnIfBackgroundTaskRunning(panel)) {             
           return;
       }

        int option = CustomOptionPane.showTypedDialog(panel.editor, 
            "Are you sure you want to discard changes?", "Discard Changes", 
                JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
        
        if (option == JOptionPane.OK_OPTION) {
           // Set before the deferred work starts, so the flag is already raised when the editors
           // are closed.
           panel.editor.discardPending = true;
           
           // Deferred to a later event so that closing the editors, this one included, happens
           // after the Discard button's listener has returned.
           SwingUtilities.invokeLater(() -> {
                 // Get abstraction name
                 BusAbstraction abstraction = panel.editor.getAbstraction();
                 BusDefinition definition = abstraction.getBusDefinition();
                 // The abstraction definition's full name is captured here, before any editor is
                 // closed, and is the name passed to the repository reload.
                 String name = abstraction.getAbstractionDefinition().getFullName();
                 // Close all bus definition editor views that refer to this definition
                 for (ReportView view : panel.editor.projectView.getViewManager().getViews()) {
                     if (view instanceof BusDefinitionEditor) {
                         BusDefinitionEditor editor = (BusDefinitionEditor) view;
                         BusAbstraction otherAbstraction = editor.getAbstraction();
                         // A view is closed when either its bus definition or its abstraction
                         // definition has the same full name as this editor's bus definition.
                         if (otherAbstraction.getBusDefinition().getFullName().equals(definition.getFullName())) {
                             editor.close();
                             panel.editor.projectView.getViewManager().closeView(view);
                         } else if (otherAbstraction.getAbstractionDefinition().getFullName().equals(definition.getFullName())) {
                             editor.close();
                             panel.editor.projectView.getViewManager().closeView(view);
                         }
                     }
                 }
                 IpRepository.reload(name);          
           });
        }
	}
}
