/*
 * Listens to the project name field's document and recomputes the Next button on every insert,
 * removal or attribute change.
 */
package ui.k.xppview.newproject;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ProjectNameDocumentListener implements DocumentListener
{
  final ProjectNamePage namePage;
  
  ProjectNameDocumentListener(ProjectNamePage namePage)
  {
    this.namePage = namePage;
  }
  
  @Override
  public void removeUpdate(DocumentEvent ev) { namePage.updateNextButton(); }
  @Override
  public void insertUpdate(DocumentEvent ev) { namePage.updateNextButton(); }
  @Override
  public void changedUpdate(DocumentEvent ev) { namePage.updateNextButton(); }
  
}
