/*
 * First page for a new AXI peripheral. It collects name, version, display name, description and IP
 * location, and its createPeripheral builds the peripheral and the summary page's contents the
 * first time it runs. NameVersionListener keeps the display name in step with name and version.
 * NextPageAction, installed as the Next action, calls createPeripheral or copies later edits.
 * Vendor and library are not asked for; they come from the project defaults.
 */
package ui.ipPackager.wizard;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.data.common.collections.StringList;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.views.packager.model.ProjectDefaults;
import ui.data.prefs.AppContext2;
import ui.ptgen.Peripheral;
import ui.resources.MainMenuMgr;
import ui.resources.help.HelpTextMgr;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.setup.wizard.WizardPage2;

class PeripheralDetailsPage extends WizardPage2 {
  private static final String PAGE_TITLE = "Peripheral Details";
  private static final String DESCRIPTION = "Specify name, version and description for the new peripheral";
  ResourceTextField nameField;
  ResourceTextField versionField;
  ResourceTextField displayNameField;
  private ResourceTextField descriptionField;
  private FileChooserField ipLocationChooser;
  ResourceCheckBox overwriteCheckBox;
  final PackagerWizard wizard;

  PeripheralDetailsPage(PackagerWizard wizard) {
    super(PAGE_TITLE, DESCRIPTION, MainMenuMgr.NewIpWizard_SPECIFY_NAME_VERSION_AND_DESCRIPTION);
    this.wizard = wizard;
  }

  /**
   * Returns true at once when a peripheral already exists, so the summary contents are built only
   * once. Returns false with no message for an empty location or an existing unwritable directory;
   * a directory that does not exist yet passes.
   */
  final boolean createPeripheral() {
    if (wizard.peripheral == null) {
      StringList errors = new StringList();

      String location = getIpLocation();
      if (location == null || location.isEmpty())
        return false;

      File ips = new File(location);
      if (ips.exists() && !ips.canWrite())
        return false;
              
      wizard.peripheral = Peripheral.createAxiPeripheral(
              getVendor(), getLibrary(), getIpName(), getVersion(), location, errors);

      // On a creation failure, the errors are joined with a hint about the packager default values
      // and shown in an HTML dialog.
      if ((wizard.peripheral == null) && (!errors.equals(""))) {
        StringBuilder errorBuf = new StringBuilder("<html>");

        for (String error : errors) {
          errorBuf.append(error);
        }

        errorBuf.append("Please ensure \'Default Values\' are rightly set in Project Settings -> IP -> Packager.");
        errorBuf.append("</html>");

        CustomOptionPane.showMessageDialog(PeripheralDetailsPage.this, errorBuf, "Error", JOptionPane.ERROR_MESSAGE);
        return false;
      }


      // Display name and description are read through wizard.peripheralPage rather than directly
      // from this page's fields.
      wizard.peripheral.setDisplayName(wizard.peripheralPage.getDisplayName());
      wizard.peripheral.setDescription(wizard.peripheralPage.getDescriptionText());
      // Summary set-up: the summary is prepared, then the interrupt checkbox is created unchecked
      // with its toggle listener and added with a wrap, and the peripheral panel is added after
      // it.
      wizard.summaryPage.prepareSummary();
      wizard.peripheralPanel = new PeripheralPanel(wizard.peripheral, wizard.appContext);
      wizard.summaryPage.interruptCheckBox = new ResourceCheckBox("Enable Interrupt Support", false, MainMenuMgr.NewIpWizard_ENABLE_INTERRUPT_SUPPORT);
      ResourceCheckBox checkBox = wizard.summaryPage.interruptCheckBox;
      wizard.summaryPage.setInterruptEnabled(false);
      checkBox.addActionListener(new InterruptToggleListener(this, checkBox));
      wizard.summaryPage.layoutPanel.add(checkBox, "wrap");
      wizard.summaryPage.layoutPanel.add(wizard.peripheralPanel, "grow,pushy");
      wizard.summaryPage.resetInterruptPanel();
      wizard.peripheralPanel.refreshPanel();
      return true;
    }
    return true;
  }

  public JComponent createWizardContent() {
    FormBuilder form = new FormBuilder();

    int i = 0;
    // The static HelpTextMgr.HelpApponent is reassigned before each field is added, so each
    // addField call sees the value for its own field.
    HelpTextMgr.HelpApponent = "Name";
    nameField = form.addField(0, i++, "Name:", "myip",
            MainMenuMgr.NewIpWizard_NAME_MYIP, true, true);

    HelpTextMgr.HelpApponent = "Version:";
    versionField = form.addField(0, i++, "Version:", "1.0",
            MainMenuMgr.NewIpWizard_VERSION, true, true);

    HelpTextMgr.HelpApponent = "Display Name";
    // The default display name matches what NameVersionListener builds from the default name and
    // version.
    displayNameField = form.addField(0, i++, "Display name:", "myip_v1.0",
            MainMenuMgr.NewIpWizard_DISPLAY_NAME, true, true);

    HelpTextMgr.HelpApponent = "Description";
    descriptionField = form.addField(0, i++, "Description:", "My new AXI IP",
            MainMenuMgr.NewIpWizard_DESCRIPTION_MY_NEW_AXI_IP, true, true);

    // label for the location chooser, which shares its row
    form.addField(0, i, "IP location:", MainMenuMgr.NewIpWizard_IP_LOCATION, false);

    ipLocationChooser = new FileChooserField(this, "IP Definition Source Location", PlanAhead.getInstance().getProjectsRoot(),
        false, MainMenuMgr.NewIpWizard_IP_DEFINITION_SOURCE_LOCATION, true);

    // look at what is in prefs (DEFAULT_CREATE_IP_LOCATION)
    String defaultIpLocation = AppContext2.getPrefs().getPreferenceString("DEFAULT_CREATE_IP_LOCATION", "../ip_repo");
    // An absolute preference path is normalized as it is; a relative one is appended to the
    // project directory, e.g. project /work/proj and ../ip_repo give /work/proj/../ip_repo before
    // normalization.
    String nonNormalDefaultIpLocation = FileUtils2.isAbsolutePath(defaultIpLocation) ? FileUtils2.normalizePath(defaultIpLocation) : 
                                                FileUtils2.normalizePath(FileUtils2.withTrailingSeparator(wizard.appContext.getProject().getDirectoryName()) + defaultIpLocation);
    // check if path is valid, else set to default project location
    ipLocationChooser.setPath(FileUtils2.isValidPath(nonNormalDefaultIpLocation) ? nonNormalDefaultIpLocation : wizard.appContext.getProject().getDirectoryName());

    // The chooser goes in column 1 of the label's row, and the row index then moves on.
    form.addField(1, i++, ipLocationChooser, true);

    overwriteCheckBox = new ResourceCheckBox("Overwrite existing", false, MainMenuMgr.NewIpWizard_OVERWRITE_EXISTING);
    form.addField(0, i++, overwriteCheckBox, true);

    // Registered only on name and version, so a hand-typed display name stays until either of
    // those fields changes.
    NameVersionListener listener = new NameVersionListener(this);

    nameField.getDocument().addDocumentListener(listener);
    versionField.getDocument().addDocumentListener(listener);

    return form;
  }

  public String getVendor() {
    return ProjectDefaults.getVendor();
  }

  public String getLibrary() {
    return ProjectDefaults.getLibrary();
  }

  public String getIpName() {
    return nameField.getText();
  }

  public String getVersion() {
    return versionField.getText();
  }

  public String getDisplayName() {
    return displayNameField.getText();
  }

  public String getDescriptionText() {
    return descriptionField.getText();
  }

  public String getIpLocation() {
    // Empty until the chooser is built.
    return ipLocationChooser == null ? "" : ipLocationChooser.getChosenPath(true,false);
  }

  @Override
  public void setupWizardButtons() {
    super.setupWizardButtons();
    // Replaces the default Next action after the base setup.
    wizard.setNextAction(new NextPageAction(this, "Next >"));

  }
}
