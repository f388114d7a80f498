/*
 * Last wizard page: it shows the project name taken from the name page. When its buttons are set
 * up, it sends three button events and swaps the Finish button's action for FinishAction.
 */
package ui.k.xppview.newproject;

import ui.frmwork.resources.Resource;
import ui.utils.AppUtils;
import ui.utils.setup.wizard.WizardSummaryPage;

public class ProjectSummaryPage extends WizardSummaryPage
{
  protected static final String TITLE = "New Project Summary";
  final ProjectRequest wizard;

  public ProjectSummaryPage(ProjectRequest wizard)
  {
    super(TITLE);
    
    this.wizard = wizard;
  }

  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    
    fireButtonEvent(3299, "FINISH");
    fireButtonEvent(3302, "NEXT");
    fireButtonEvent(3307, "FINISH");
    
    // FinishAction reads the name and location from the name page when it is clicked, not when it
    // is installed here.
    wizard.setFinishAction(new FinishAction(this, "Finish"));
  }

  @Override
  protected void buildPageContent()
  {
    // Content is cleared first, so rebuilding the page does not add a second copy of the labels.
    clearContent();
    
    addTitleLabel(TITLE, (Resource) null);
    
    addLineBreak();
    addLineBreak();
    
    addProjectSummaryText();
    
    addLineBreak();
    addLineBreak();
    addSpace();
    addLabel("To create the project, click Finish", (Resource) null);
  }

  protected void addProjectSummaryText()
  {
    String projectName = wizard.projectNamePage.getProjectName();
    String summary = "A new " + AppUtils.getAppName() + " project will be created.";
     addInfoLabel("A new " + AppUtils.getAppName() + " project named '" + projectName + "' will be created.", (Resource) null);
  }
}
