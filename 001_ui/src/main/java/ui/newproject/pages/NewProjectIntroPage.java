/*
 * First page of the new-project wizard. It shows a title built from the application name, a
 * description, and instructions whose wording depends on Labtools mode. PageResetListener resets
 * the page each time it is opened. During button setup it fires this page's button events,
 * restores the wizard's default navigation and then sets the project-name page as the next page.
 */
package ui.newproject.pages;

import ui.resources.MainMenuMgr;
import ui.utils.AppUtils;
import ui.utils.setup.wizard.WizardIntroPage;

class NewProjectIntroPage extends WizardIntroPage {

    protected static final String DESCRIPTION =
        "This wizard will guide you through the creation of a new project.";

    final AbstractWizard owner;

    /**
     * Class Constructor
     * @param host the owning wizard
     */
    public NewProjectIntroPage(AbstractWizard host) {
        // The resource key is reached through a null-typed reference to MainMenuMgr, so it must be
        // a static member for this call to work.
        super(
            "Create a New " + AppUtils.getAppName() + " Project",
            DESCRIPTION,
            ((MainMenuMgr)null).NewProjectWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
        
        owner = host;
        
        // Registering the listener here makes every later opening of the page reset it, not only
        // the first.
        addPageListener(
            new PageResetListener(
                NewProjectIntroPage.this,
                owner));
    }

    @Override
    protected void initContentPane() {
        super.initContentPane();
        // Labtools instructions cover only name, location and sources. The other branch adds the
        // flow-type and default-part steps. The local msg strings are not used.
        if (AppUtils.isLabtools()) {
            String msg =
                "To create a project you will need to provide a name and a location for your project files. Next, you will specify your project sources.";

            addInstructions(
                "To create a "
                    + AppUtils.getAppName()
                    + " project you will need to provide a name and a location for your project files. Next, you will specify your project sources.",
                ((MainMenuMgr)null).NewProjectWizard_TO_CREATE_PROJECT_YOU_WILL_NEED);

        } else {

            String msg =
                "To create a project you will need to provide a name and a location for your project files. Next, you will specify the type of flow you'll be working with. Finally, you will specify your project sources and choose a default part.";

            addInstructions(
                "To create a "
                    + AppUtils.getAppName()
                    + " project you will need to provide a name and a location for your project files. Next, you will specify the type of flow you'll be working with. Finally, you will specify your project sources and choose a default part.",
                ((MainMenuMgr)null).NewProjectWizard_TO_CREATE_PROJECT_YOU_WILL_NEED_TO_PROVIDE);
        }
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        fireButtonEvent(
            3299,
            "NEXT");

        fireButtonEvent(
            3302,
            "FINISH");
        fireButtonEvent(
            3307,
            "NEXT");
        
        // Default navigation is restored first, so the explicit next page set after it is the one
        // that remains in effect.
        owner.restoreDefaultNavigation();
        owner.setNextPage(
            owner.projectNamePage);
    }

}
