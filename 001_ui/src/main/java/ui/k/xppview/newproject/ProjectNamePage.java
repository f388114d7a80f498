/*
 * Wizard page where the user enters the project name and location through a UserDirs field.
 * createWizardContent lays out the field and attaches a document listener, so each edit calls
 * updateNextButton. setupWizardButtons installs NextAction, which validates the field before the
 * wizard moves on.
 */
package ui.k.xppview.newproject;

import javax.swing.JComponent;

import ui.project.dialogs.UserDirs;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.setup.wizard.WizardPage2;

public class ProjectNamePage extends WizardPage2
{
  public static final String TITLE = "Project Name";
  protected static final String DESCRIPTION = "Enter a name for your project and specify a directory where the project data files will be stored.";
  
  /**
   * When the page is built by ProjectRequest.addPages, this and projectRequest are the same wizard
   * object; this one supplies the content insets and receives the Next action.
   */
  protected WizardPage wizard;
  final ProjectRequest projectRequest;
  
  public ProjectNamePage(ProjectRequest wizard, WizardPage wizard2)
  {
    this(wizard, wizard2, TITLE, DESCRIPTION);
  }
  
  public ProjectNamePage(ProjectRequest wizard, WizardPage wizard2, String title, String subject)
  {
    super(title, subject, (Resource) null);
    this.projectRequest = wizard;
    this.wizard = wizard2;
    
    // The field is created here, before the panel is built, so the getters below work before
    // createWizardContent has run.
    nameField = new UserDirs(this.wizard, title, false);
  }
  
  protected UserDirs nameField;
  
  public JComponent createWizardContent()
  {
    FormBuilder builder = new FormBuilder(false, wizard.contentInsets);
    
    nameField.buildPanel(builder, 0, 0);
    
    nameField.getProjectNameField().getDocument().addDocumentListener(new ProjectNameDocumentListener(this));
    
    return builder;
  }

  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    
    wizard.setNextAction(new NextAction(this, "Next >"));
  }
  
  public String getProjectName()
  {
    return nameField.getProjectName();
  }
  
  /**
   * The flag asks for the location quoted for Tcl; the finish action passes false.
   */
  public String getProjectPath(boolean enableQuotesForTcl)
  {
    return nameField.getProjectLocation(enableQuotesForTcl);
  }
  
  public UserDirs getNameField() { return nameField; }
  
  final void updateNextButton()
  {
    // Fires event 3301 for NEXT when a name is present and 3302 when it is not.
    if (nameField.hasProjectName()) fireButtonEvent(3301, "NEXT");
    else fireButtonEvent(3302, "NEXT");
  }
}
