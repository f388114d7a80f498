/*
 * Builds the Manage IP settings form: part, target language, target simulator, simulator language
 * and IP location. Each field is seeded from stored preferences, with project defaults as
 * fallback. ManageIpWizard and CreateIpProjectTask read the chosen values back through the getters
 * after the user finishes. setupWizardButtons installs FinishAction as the wizard's finish handler
 * and sets the button state from whether a part is selected. When no part can be found, a warning
 * panel replaces the form and the input fields are never created.
 */
package ui.compatibility.popup;

import java.util.ArrayList;

import javax.swing.JComponent;

import ui.PlanAhead;
import ui.data.design.BlockDesign;
import ui.data.device.part.Part;
import ui.cluster.config.GeneralSettingsPage;
import ui.dialogs.parts.PartSelector;
import ui.settings.pages.ProjectSettingsPage;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.project.Project2;
import ui.project.projecti;
import ui.resources.MainMenuMgr;
import ui.utils.AppUtils;
import ui.utils.setup.UiBootstrap;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

class ManageIpSettingsPage extends WizardPage2
{
  final ManageIpWizard wizard;
  private static final String TITLE = "Manage IP Settings";
  private static final String DESCRIPTION = "Set options for creating and generating IP.";

  private FileChooserField locationField;
  /**
   * Set in createWizardContent; it stays null when the warning panel is shown, which
   * getSelectedPart tolerates.
   */
  private PartSelector partField;
  private BlockDesignComboBoxBase languageCombo;
  private BlockDesignComboBoxBase simulatorCombo;
  protected BlockDesignComboBoxBase simulatorLanguageCombo;
  
  ManageIpSettingsPage(ManageIpWizard wizard)
  {
    super(TITLE, DESCRIPTION, MainMenuMgr.NewIPProjectWizard_SET_OPTIONS_FOR_IP_TOBE_DISPLAYED_IN);
    this.wizard = wizard;
    String str = "Set options for IP to be displayed in the catalog and IP Customization output products.";
  }

  public JComponent createWizardContent()
  {
    // The part name saved by finishWizard under MANAGE_IP_PART is looked up first.
    Part currentPart = Project2.findPart(wizard.preferences.getString("MANAGE_IP_PART",  ""));
    long defaultPart = projecti.ProjUtils_getGlobalDefaultPart();
    int row = 0;

    // The warning panel is returned instead of the form only when there is neither a saved part
    // nor a non-zero global default.
    if (currentPart == null && (defaultPart == 0))
    {
      String str = "There are no licensed parts currently installed. Please re-run the installer.";
      return UiBootstrap.createWarningPanel(
          "There are no licensed parts currently installed. Please re-run the installer via the Help>Add Design Tools" +
              " or Devices command to add the appropriate device family.\n", 
          MainMenuMgr.NewIPProjectWizard_THERE_NO_LICENSED_PARTS_CURRENTLY);
    }
    
    FormBuilder builder = new FormBuilder();
    // The saved part wins; otherwise a Part is built from the global default, which the check
    // above guarantees is non-zero.
    Part selectedPart = currentPart != null ? currentPart : new Part(projecti.ProjUtils_getGlobalDefaultPart());
    builder.addLabel(0, row, "Part:",  MainMenuMgr.NewIPProjectWizard_PART, false);
    partField = new PartSelector( wizard.project, this,  selectedPart, MainMenuMgr.NewIPProjectWizard_PART,
        selectedPart.getFamily(), selectedPart, true);
    // row++ moves later rows down: the part sits at row 0, the three combos at rows 1 to 3 and the
    // location at row 4.
    builder.addComponent(1, row++, partField, true);
    
    ArrayList<String> languages = new ArrayList<String>();
    for (int i = 0; i < BlockDesign.getTargetLanguageCount(); i++)
      languages.add(BlockDesign.getTargetLanguageAt(i));
    languageCombo = builder.addComboBox(0, row++,
        "Target language:",  MainMenuMgr.NewIPProjectWizard_TARGET_LANGUAGE,
        languages.iterator(), false, true);
    String preferenceLanguage = wizard.preferences
      .getString("DEFAULT_TARGET_LANGUAGE",  Project2.getDefaultTargetLanguage());
    // A stored language missing from the list gives -1 from getIndex, leaving the combo's initial
    // selection in place.
    int index = languageCombo.getIndex(preferenceLanguage);
    if (index > -1) languageCombo.setSelectedIndex(index);

    ArrayList<String> simulators = new ArrayList<String>();
    for (int i = 0; i < BlockDesign.getSimulatorCount(); i++)
      simulators.add(BlockDesign.getSimulatorAt(i));

    simulatorCombo = builder.addComboBox(0, row++,
        "Target simulator:",  MainMenuMgr.NewIPProjectWizard_TARGET_SIMULATOR,  simulators.iterator(), false, true);
    String preferenceSim = wizard.preferences.getString("MANAGE_IP_SIMULATOR",
        Project2.getDefaultSimulator());
    // An empty stored or default simulator is replaced by a fixed name; unlike the two language
    // combos, the item is set directly without an index check.
    if (preferenceSim.isEmpty()) preferenceSim = "Vivado Simulator";
    simulatorCombo.setSelectedItem(preferenceSim);
    
    
    ArrayList<String> simulatorLanguages = new ArrayList<String>();
    for (int i = 0; i < BlockDesign.getSimulatorLanguageCount(); i++)
      simulatorLanguages.add(BlockDesign.getSimulatorLanguageAt(i));
    simulatorLanguageCombo = builder.addComboBox(0, row++,
        "Simulator language:",  MainMenuMgr.NewIPProjectWizard_SIMULATOR_LANGUAGE,
        simulatorLanguages.iterator(), false, true);
    String preferenceLanguage_sim = wizard.preferences
      .getString("MANAGE_IP_SIMULATION_LANGUAGE",  Project2.getDefaultSimulatorLanguage());
    int index_sim = simulatorLanguageCombo.getIndex(preferenceLanguage_sim);
    // Same rule as the target language: an unknown stored simulator language keeps the combo's
    // initial selection.
    if (index_sim > -1) simulatorLanguageCombo.setSelectedIndex(index_sim);
    
    String defLoc = wizard.preferences.getString("DEFAULT_IP_LOCATION", PlanAhead.getInstance().getProjectsRoot());
    // The stored or default location is resolved through one of two settings pages, chosen by
    // AppUtils.isMergeSettings.
    defLoc = AppUtils.isMergeSettings() ? ProjectSettingsPage.resolveProjectDirectory(defLoc) : 
      GeneralSettingsPage.resolveProjectDirectory(defLoc);
    locationField = new FileChooserField(this, "IP location",  defLoc, true,
        MainMenuMgr.NewIPProjectWizard_IP_LOCATION, true);
    builder.addLabel(0, row, "IP location:",  MainMenuMgr.NewIPProjectWizard_IP_LOCATION, false);
    builder.addComponent(1, row, locationField, true);
    return builder;
  }

  /**
   * Fires one button event code when no part is selected and another when one is, so the FINISH
   * button event depends on the part field.
   */
  private void updateButtons()
  {
    if (getSelectedPart() == null)
      fireButtonEvent(3302, "FINISH");
    else
      fireButtonEvent(3301, "FINISH");
  }
  
  
  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    fireButtonEvent(3299, "FINISH");
    fireButtonEvent(3302, "NEXT");
    fireButtonEvent(3307, "FINISH");
    // Installs FinishAction as the wizard's finish handler, then sets the FINISH state from the
    // current part selection.
    wizard.setFinishAction(new FinishAction(this, "Finish"));
    updateButtons();
  }
  
  /**
   * Returns Object because the selector can hold a Part or a Board; finishWizard tests for both.
   */
  public Object getSelectedPart()
  {
    return partField != null ? partField.getSelectedPart() : null;
  }

  /**
   * The path may be null, which FinishAction checks before anything else.
   */
  public String getIpLocation()
  {
    return locationField.getPath(true, true);
  }
  
  public String getTargetLanguage()
  {
    return languageCombo.getSelectedItem().toString();
  }
  
  public String getSimulator()
  {
    return (String)simulatorCombo.getSelectedItem();
  }
  
  public String getSimulatorLanguage()
  {
    return simulatorLanguageCombo.getSelectedItem().toString();
  }
}
