/*
 * First wizard page: it shows an introduction and resets itself on each open through
 * WelcomePageListener. When its buttons are set up, it sends button events, refreshes Back and
 * Next, and names the name page as Next's target.
 */
package ui.k.xppview.newproject;

import ui.frmwork.resources.Resource;
import ui.utils.AppUtils;
import ui.utils.setup.wizard.WizardIntroPage;

class WelcomePage extends WizardIntroPage
{
  protected static final String DESCRIPTION = "This wizard will guide you through the creation of a new project.";
  final ProjectRequest wizard;
  
  public WelcomePage(ProjectRequest wizard)
  {
    super("Create a New " + AppUtils.getAppName() + " Project", DESCRIPTION, (Resource) null);
    
    this.wizard = wizard;
    
    addPageListener(new WelcomePageListener(this, wizard));
  }

  @Override
  protected void initContentPane()
  {
    super.initContentPane();
    
    String content = "To create a project you will need to provide a name and a location for your project files. Next, you will specify the type of flow you'll be working with. Finally, you will specify your project sources and choose a default part."; 
    addParagraph("To create a " + AppUtils.getAppName() + " project you will need to provide a name and a location for your project files. Next, you will choose a part.", (Resource) null);
  }

  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    
    fireButtonEvent(3299, "NEXT");
    fireButtonEvent(3302, "FINISH");
    fireButtonEvent(3307, "NEXT");
    
    // refreshButtons runs here, and setNextPage refreshes again, so Next ends up enabled according
    // to the page just named.
    this.wizard.refreshButtons();
    
    // Relies on addPages having set projectNamePage; if it were null, no page would be named and
    // Next would follow the page list.
    this.wizard.setNextPage(this.wizard.projectNamePage);
    
  }
}
