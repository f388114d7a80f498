/*
 * Shows the first page of the Manage IP wizard with a short explanation of the flow. Its listener
 * resets the page each time it opens. setupWizardButtons fires the page's button events and links
 * the settings page as the next page.
 */
package ui.compatibility.popup;

import ui.resources.MainMenuMgr;
import ui.utils.setup.wizard.WizardIntroPage;

class IntroPage extends WizardIntroPage
{
  private static final String DESCRIPTION = "This wizard will guide you through the creation of a new customized IP location";
  final ManageIpWizard wizard;

  public IntroPage(ManageIpWizard wizard)
  {
    super("Create a New Customized IP Location", DESCRIPTION,
        MainMenuMgr.NewIPProjectWizard_CREATE_NEW_CUSTOMIZED_IP_LOCATION);
    this.wizard = wizard;
    this.addPageListener(new IntroPageListener(this, wizard));
  }

  @Override
  protected void initContentPane()
  {
    super.initContentPane();
    String text = "The Manage IP flow requires a directory for your IP files to be specified. Additional options"
        + " you will be able to specify include the targeted part, preferred language for "
        + "IP files as well as supported simulator.";
    addLabel(text, MainMenuMgr.NewIPProjectWizard_MANAGE_IP_FLOW_REQUIRES_DIRECTORY);
  }

  @Override
  public void setupWizardButtons()
  {
    // The superclass buttons are set up first, and the three events below then adjust them for
    // this page.
    super.setupWizardButtons();
    fireButtonEvent(3299, "NEXT");
    fireButtonEvent(3302, "FINISH");
    fireButtonEvent(3307, "NEXT");
    wizard.prepareNavigation();
    // This reads wizard.settingsPage, which addPages assigns right after building this page.
    wizard.setNextPage(wizard.settingsPage);
  }

}
