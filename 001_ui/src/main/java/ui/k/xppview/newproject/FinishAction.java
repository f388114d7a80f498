package ui.k.xppview.newproject;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.k.xppview.XppProject;
import ui.utils.UiActions;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;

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
  
  /**
   * Makes the estimate of the name page's name in its location (NAME.xpp there), shows it in the
   * window, and closes the wizard; a file that can't be written is reported and the wizard stays.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    ProjectRequest wizard = summaryPage.wizard;
    File file = new File(wizard.projectNamePage.getProjectPath(false), wizard.projectNamePage.getProjectName() + "." + ProjectFileView.xppExt);
    try
    {
      XppProject.create(UiActions.getStatusBar().getViews(), file);
    }
    catch (IOException error)
    {
      CustomOptionPane.showTextDialog(wizard, String.valueOf(error.getMessage()), ProjectRequest.TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }
    wizard.onFinishing();
  }

}
