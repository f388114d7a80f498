/*
 * Keeps the Switch Part button enabled only while the tree selection names a part different from
 * the project's current part.
 */
package ui.compatibility.popup;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import ui.data.device.part.Part;
import ui.project.Project2;

class TreeSelectionHandler implements TreeSelectionListener {
  final CompatibleFamiliesDialog dialog;

  TreeSelectionHandler(CompatibleFamiliesDialog dialog) { this.dialog = dialog; }

  @Override
  public void valueChanged(TreeSelectionEvent e) {
    assert e.getSource() instanceof JTree;

    TreePath selectedPath = ((JTree)e.getSource()).getSelectionPath();
    
    // Receives both selection and deselection events
    Object component = (selectedPath != null)
                       ? selectedPath.getLastPathComponent()
                       : null;
    
    // Deselection gives a null path, so the button is disabled; a node whose text names no part
    // also disables it.
    Part selectedPart = (component != null)
                        ? Project2.findPart(component.toString())
                        : null;
    
    assert dialog.project.getProject() != null;
    Part currentPart = dialog.project.getProject().getPart();
    
    // The same test SwitchPartAction applies before asking for confirmation.
    dialog.switchPartButton.setEnabled(selectedPart != null &&
                                       ! selectedPart.equals(currentPart));
  }
}
