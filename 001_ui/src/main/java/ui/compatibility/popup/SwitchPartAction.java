/*
 * Handles the Switch Part button. It turns the tree's current selection into a part, asks the user
 * to confirm replacing the project's part, and on confirmation runs a SwitchPartTask in the
 * background. It reads the dialog's familyTree, project and switchPartButton fields, and repeats
 * the selection test that TreeSelectionHandler uses to enable the button.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import ui.boards.widgets.TaskRunner;
import ui.data.device.part.Part;
import ui.project.Project2;
import ui.utils.swing.CustomOptionPane;

class SwitchPartAction implements ActionListener {
  final String infoMessage;
  final CompatibleFamiliesDialog dialog;
  
  SwitchPartAction(CompatibleFamiliesDialog dialog,
                   String infoMessage) {
     this.dialog = dialog;
    this.infoMessage = infoMessage;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    TreePath selectedPath = dialog.familyTree.getTree().getSelectionPath();
    
    Object component = (selectedPath != null)
                       ? selectedPath.getLastPathComponent()
                       : null;
    
    // The selected node's text is looked up as a part name; an empty selection or text that names
    // no part yields null, and nothing happens.
    Part selectedPart = (component != null)
                        ? Project2.findPart(component.toString())
                        : null;    
    
    assert dialog.project.getProject() != null;
    Part currentPart = dialog.project.getProject().getPart();
    
    // No question is asked when the selection is already the project's part.
    if (selectedPart != null && ! selectedPart.equals(currentPart)) {
      // For example, selecting P2 while P1 is current gives "P2 has been selected to replace the
      // current project part (P1). Switch to selected part" with the message the dialog passes in;
      // without a current part the parenthesis is left out.
      String questionText = selectedPart.getName() +
                            " has been selected to replace the current project part" + (currentPart != null
                                                                                        ? " (" + currentPart.getName() + ")"
                                                                                        : "") +
                            "." + " " +
                            infoMessage;

      int confirm = CustomOptionPane.showChoiceDialog( dialog.familyTree.getTree(),
                                                       questionText, 
                                                       // dialog title
                                                       "Switch Part",
                                                       JOptionPane.OK_CANCEL_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE,
                                                       new Object[] { "Switch Project Part",
                                                                      "Cancel" },
                                                       // default option
                                                       "Switch Project Part");
      
      // Zero is the index of the first option, Switch Project Part; any other result leaves the
      // project unchanged.
      if (confirm == 0) {
        SwitchPartTask switchPartTask = new SwitchPartTask(this, selectedPart);
        new TaskRunner(dialog.project.getMainFrame(), switchPartTask, 200, true);
        // Disabled once the switch starts, so it cannot be pressed again until the tree selection
        // changes.
        dialog.switchPartButton.setEnabled(false);
      }
    }
  }
}
