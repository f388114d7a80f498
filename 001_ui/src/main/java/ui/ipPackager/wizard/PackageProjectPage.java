/*
 * Wizard page for choosing the IP location and whether to package as a library core.
 * createWizardContent builds the location chooser and checkbox, then calls refreshLocation, which
 * picks the label text, checkbox visibility and starting path from the wizard's page options.
 * setupWizardButtons enables Next according to nextButtonDisabled, switches the description for
 * sources mode and installs a PackageNextAction.
 */
package ui.ipPackager.wizard;

import javax.swing.JComponent;

import ui.PlanAhead;
import ui.data.coregen.IpRepository;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.cluster.config.GeneralSettingsPage;
import ui.settings.pages.ProjectSettingsPage;
import ui.data.prefs.AppContext2;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.AppUtils;
import ui.utils.files.FileUtils2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.setup.wizard.WizardPage2;

class PackageProjectPage extends WizardPage2 {
  private static final String PAGE_TITLE = "Package Your Current Project";
  private static final String DESCRIPTION = "Select the directory where the IP Definition will be created and the associated options for packaging the current project.";
  private static final String SOURCES_DESCRIPTION = "Select the directory where sources to be packaged are located.";

  FileChooserField ipLocationChooser;
  protected ResourceCheckBox libraryCoreCheckBox;
  protected ResourceRadioButton ipNameField;
  protected ResourceRadioButton ipVersionField;
  protected ResourceRadioButton vendorField;
  protected ResourceRadioButton libraryField;
  protected ResourceRadioButton descriptionField;
  
  protected FormBuilder packagingPanel;
  protected FormBuilder sourcePanel;
  protected ResourceLabel ipLocationLabel;
  /**
   * Read only in setupWizardButtons; true keeps Next disabled when the buttons are set up.
   */
  boolean nextButtonDisabled = false;
  boolean directoryChanged = false;
  boolean packagingEnabled = false;
  final PackagerWizard wizard;
  
  /**
   * Set by refreshLocation: in edit mode to the chooser's resolved path, and in create mode to the
   * current working directory; otherwise it keeps its previous value.
   */
  String packagePath = null;

  PackageProjectPage(PackagerWizard wizard) {
    super(PAGE_TITLE, DESCRIPTION, MainMenuMgr.NewIpWizard_SELECT_DIRECTORY_WHERE_IP_DEFINITION);
    this.wizard = wizard;
  }
  
  final void setTitleName(String newTitle) {
    setTitle(newTitle);
  }

  public JComponent createWizardContent() {

    FormBuilder form = new FormBuilder();
    int identifier = 0;

    ipLocationLabel = form.addField(0, identifier, "IP location:", MainMenuMgr.NewIpWizard_IP_LOCATION, false);

    // ipLocation chooser
    ipLocationChooser = new FileChooserField(this, "IP Definition Source Location", PlanAhead.getInstance().getProjectsRoot(),
        false, MainMenuMgr.NewIpWizard_IP_DEFINITION_SOURCE_LOCATION, true);
    // identifier is the row index: the label and chooser share row 0, and the checkbox goes on row
    // 1.
    form.addField(1, identifier++, ipLocationChooser, true);
    
    // checkbox for library core
    String librayCoreDesc = "Library cores are available to be referenced by other IP in the catalog. They are not intended to be used on their own. " +
          "Library cores will not appear in the IP Catalog.";
    libraryCoreCheckBox = form.addField(0, identifier++, "Package as a library core", false, MainMenuMgr.NewIpWizard_LIBRARY_CORES_AVAILABLE_TOBE_REFERENCED, true, true);
    libraryCoreCheckBox.setToolTipText(MainMenuMgr.NewIpWizard_LIBRARY_CORES_AVAILABLE_TOBE_REFERENCED.getDescription());

    // Must follow creation of the label, chooser and checkbox, since refreshLocation uses all
    // three.
    refreshLocation();

    return form;
  }

  public boolean isPackageOnly() {
    return false;
  }

  public boolean isLibraryCore() {
    // False before the page content exists.
    return libraryCoreCheckBox != null &&  libraryCoreCheckBox.isSelected();
  }
  
  public String getIpLocation() {
    // An empty string until the chooser is built, so a caller such as the project name page can
    // get an empty location.
    return ipLocationChooser == null ? "" : ipLocationChooser.getSelectedPath(true);
  }

  protected void refreshLocation() {
    // Guards calls made before createWizardContent.
    if (libraryCoreCheckBox == null)
      return;
    
    libraryCoreCheckBox.setVisible(wizard.pageOptions.isPackageSources());
    
    String ipLocationLabelText = wizard.pageOptions.isPackageSources() ? "Directory:" : "IP location:";
    Resource ipLocationLabelKey = wizard.pageOptions.isPackageSources() ? MainMenuMgr.NewIpWizard_DIRECTORY : MainMenuMgr.NewIpWizard_IP_LOCATION;
    
    ipLocationLabel.setTextAndResource(ipLocationLabelText, ipLocationLabelKey);

    // The three option checks run in order and each may set the chooser path, so a later matching
    // branch overrides an earlier one.
    if (wizard.pageOptions.isEditExisting()) {
      packagePath = new String(IpRepository.getLocationForProject(wizard.appContext.getProject().getName()));
      ipLocationChooser.setPath(packagePath);
      // Reading the path back makes packagePath hold the chooser's resolved form.
      packagePath = getIpLocation();
    }
 
    if (wizard.pageOptions.isPackageSources()) {
      // Starts from the last packaging directory stored in preferences, falling back to the
      // projects root, and resolves it with the settings page chosen by the merge-settings flag.
      String directory = AppContext2.getPrefs().getPreferenceString("PACKAGER_PREVIOUS_PACKAGE_DIRECTORY", PlanAhead.getInstance().getProjectsRoot());
      directory = AppUtils.isMergeSettings() ? ProjectSettingsPage.resolveProjectDirectory(directory) : 
                                               GeneralSettingsPage.resolveProjectDirectory(directory);    
      ipLocationChooser.setPath(directory);
    }

    if (wizard.pageOptions.isCreatingNew()) {
      packagePath = new String(FileUtils2.getCurrentDirectory().getAbsolutePath());
      String projectLoc = AppContext2.getPrefs().getPreferenceString("DEFAULT_CREATE_IP_LOCATION", "../ip_repo");
      // Joins the normalized working directory with the preference value, e.g. /work/proj and the
      // default ../ip_repo give /work/proj/../ip_repo.
      String path = FileUtils2.withTrailingSeparator(FileUtils2.normalizePath(packagePath))+projectLoc;
      ipLocationChooser.setPath(path);
    }
  }

  @Override
  public void setupWizardButtons() {
    super.setupWizardButtons();
    
    if (nextButtonDisabled) {
      wizard.getNextButton().setEnabled(false);
    } else {
      wizard.getNextButton().setEnabled(true);
    }
    
    setDescription(wizard.pageOptions.isPackageSources() ? SOURCES_DESCRIPTION : DESCRIPTION,
      wizard.pageOptions.isPackageSources() ? MainMenuMgr.NewIpWizard_SELECT_DIRECTORY_WHERE_SOURCES : 
      MainMenuMgr.NewIpWizard_SELECT_DIRECTORY_WHERE_IP_DEFINITION);
    // Installed after the base setup so it replaces the default Next action.
    wizard.setNextAction(new PackageNextAction(this, "Next >"));
  }
}
