/*
 * Next-button action for the project name page: it leaves the user on the page while the name
 * panel rejects its input, and otherwise moves to the wizard's next design page.
 */
package ui.ipPackager.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditProjectNameNextAction extends AbstractAction {
  final EditProjectNamePage page;
  EditProjectNameNextAction(EditProjectNamePage page, String name) {
    super(name);
    this.page = page;
  }
  
  @Override
  public void actionPerformed(ActionEvent evt) {
    
    if (!page.projectNamePanel.isValidInput()) { return; }
    
    page.navigator.setCurrentPage(page.wizard.nextDesignPage);
  }
  
}
