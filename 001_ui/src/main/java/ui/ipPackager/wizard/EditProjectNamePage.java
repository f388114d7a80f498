/*
 * Wizard page that asks for a project name and directory through a ProjectNamePanel and installs
 * its own Next action. The panel's starting location comes from the package project page. The name
 * and location getters read from the panel, so createWizardContent must run before getProjectName
 * or getProjectLocation is called.
 */
package ui.ipPackager.wizard;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.dialogs.ipPackager.project.ProjectNamePanel;
import ui.resources.MainMenuMgr;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.setup.wizard.WizardPage2;

class EditProjectNamePage extends WizardPage2 {
    public static final String PAGE_TITLE = "Edit in IP Packager Project Name";
    private static final String DESCRIPTION = "Enter a name for your project and specify a directory where the project data files will be stored";
    WizardPage navigator;
    ProjectNamePanel projectNamePanel;
    final PackagerWizard wizard;
    
    public EditProjectNamePage(PackagerWizard wizard, WizardPage navigator) {
      super(PAGE_TITLE, DESCRIPTION, MainMenuMgr.NewIpWizard_ENTER_NAME_FOR_YOUR_PROJECT_AND_SPECIFY);
      this.wizard = wizard;
      this.navigator = navigator;
    }
    
    public JComponent createWizardContent() {
      FormBuilder form = new FormBuilder(false, WizardPage.contentPane);

      // When the options say the project is named, the suggested name is built from the peripheral
      // page, e.g. name myip and version 1.0 give myip_v1.0; otherwise it is edit_ip. The location
      // is empty if the package page has not built its chooser yet.
      projectNamePanel = new ProjectNamePanel(navigator, wizard.packageProjectPage.getIpLocation(),
        wizard.pageOptions.isProjectNamed() ? String.format("%s_v%s",wizard.peripheralPage.getIpName(),
        wizard.peripheralPage.getVersion()) : "edit_ip");
      form.addField(0, 0, projectNamePanel, true);

      return form;
    }
 
    @Override
    public void setupWizardButtons() {
      super.setupWizardButtons();
      // Installed after the base setup so it replaces the default Next action, and navigation then
      // waits on the panel's input check.
      navigator.setNextAction(new EditProjectNameNextAction(this, "Next >"));
    }
    
    public String getProjectName() {
      return projectNamePanel.getProjectName();
    }

    public String getProjectLocation() {
      return projectNamePanel.getProjectLocation();
    }

}
