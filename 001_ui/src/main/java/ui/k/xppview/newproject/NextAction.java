/*
 * Action for the Next button on the name page. It runs three validations on the name field in
 * order and moves the wizard forward only when all three pass.
 */
package ui.k.xppview.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction
{
  final ProjectNamePage namePage;
  
  NextAction(ProjectNamePage namePage, String name)
  {
    super(name);
    this.namePage = namePage;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Each failed check returns at once, so a later check runs only after the earlier ones have
    // passed.
    if (!namePage.nameField.validateProjectPath()) { return; }
    
    if (!namePage.nameField.validateProject(false)) { return; }

    if (!namePage.nameField.validateLocation()) { return; }
    namePage.wizard.next();
    
  }
}
