package ui.k.xppview.newproject;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Installed as the wizard's finish action by ProjectSummaryPage. It keeps the page it was created
 * for.
 */
class FinishAction extends AbstractAction
{
  final ProjectSummaryPage summaryPage;
  
  FinishAction(ProjectSummaryPage summaryPage, String name)
  {
    super(name);
    
    this.summaryPage = summaryPage;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) { }

}
