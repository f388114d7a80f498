/*
 * Closes the find bar: it removes all page highlights, empties the status label and then asks the
 * owning view to hide the find panel.
 */
package ui.findbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Close Find Action (X button) */
class CloseAction extends AbstractAction {

  final FindToolBar toolBar;

  CloseAction(FindToolBar toolBar) {
    super();
    this.toolBar = toolBar;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    toolBar.unmarkAll();
    toolBar.clearStatus();
    toolBar.owner.hideFindPanel();
  }
}
