/*
 * Shows a scrolling settings page of confirmation and prompt checkboxes and moves each one's value
 * between the inherited settings store and its checkbox. buildContent lays the boxes out through
 * createConfirmationsPanel, taking their first states from settings, and then attaches the
 * inherited windowBehaviorListener. loadSettings and reload read the same keys again, and
 * saveSettings writes them back. Most boxes map to a boolean key that reads as true when it is
 * absent; the constraints-file box maps to a string preference instead. In Labtools mode some
 * boxes are hidden but are still loaded and saved, and every checkbox field stays null until
 * buildContent has run.
 */
package ui.settings.pages;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Each checkbox field is bound to one settings key in three places: createConfirmationsPanel,
 * loadSettings and saveSettings. A key renamed in only one of them would leave the box showing a
 * value that is never saved, or saving one that is never shown.
 */
public class ConfirmationsPage extends WindowBehaviorPage {
  /** Title */
  private static final String TITLE = "Confirmations"; //$NON-NLS-1$

  /** Show dialog before switching to a different design */
  private ResourceCheckBox closePlannerCheck;

  /** Ask before overwriting synthesis or implementation results */
  private ResourceCheckBox resetRunCheck;

  /** Ask to rerun out-of-date synthesis */
  private ResourceCheckBox rerunSynthesisCheck;

  /** Ask to rerun out-of-date implementation */
  private ResourceCheckBox rerunImplementationCheck;

  /** Ask to rerun stale parent runs */
  private ResourceCheckBox rerunParentRunsCheck;

  /** Ask before elaboration */
  private ResourceCheckBox elaborationCheck;

  /** Ask before Relaunching simulation that is already running */
  private ResourceCheckBox relaunchSimulationCheck;

  /** Ask before resetting simulation */
  private ResourceCheckBox resetSimulationCheck;

  /** Ask before closing simulation */
  private ResourceCheckBox closeSimulationCheck;

  /** Ask before adding waveform configuration file */
  private ResourceCheckBox addWcfgCheck;

  /** Prompt before creating new run for project changes */
  private ResourceCheckBox createNewRunCheck;

  /** Ask before saving readonly project */
  private ResourceCheckBox saveReadOnlyProjectCheck;

  /** Ask before selecting too many objects */
  private ResourceCheckBox selectionTooManyObjectsCheck;

  /** Prompt for unmapped slave address blocks */
  private ResourceCheckBox unmappedSlaveBlocksCheck;

  /** Ask to update existing or create new file when saving constraints */
  private ResourceCheckBox updateOrCreateConstrsCheck;
  
  /** Prompt for automatic detection of serial I/O links */
  private ResourceCheckBox autoDetectSioLinksCheck;

  /** Ask before programming eFUSE */
  private ResourceCheckBox programEfuseCheck;

  /** Confirm before showing IP hierarchy */
  private ResourceCheckBox showIpHierarchyCheck;

  /** Confirm before enabling core container */
  private ResourceCheckBox enableCoreContainerCheck;

  /** Confirm before deleting hardware dashboard */
  private ResourceCheckBox deleteDashboardCheck;

  /** Notify when closing waveforms */
  private ResourceCheckBox closeWaveformsCheck;

  /** Notify to save sources before source analysis is performed */
  private ResourceCheckBox saveEditedSourcesCheck;

  /** Prompt if errors occurred during target close process */
  private ResourceCheckBox closeTargetErrorCheck;

  /** Prompt for more than 1000 objects recorded for highlight or mark actions */
  private ResourceCheckBox highlightMarkActionsCheck;

  /** Ask to migrate debug commands when saving constraints */
  private ResourceCheckBox migrateDebugCommandsCheck;

  /**
   * @param settingsContext settings dialog context
   */
  public ConfirmationsPage(SettingsContext settingsContext) {
    // TITLE goes to the superclass. The localized title shown to the user comes separately from
    // getTitle.
    super(settingsContext, TITLE);
  }

  /**
   * Build content
   */
  @Override
  protected void buildContent() {
    // Insets take the order top, left, bottom, right, so the form sits 5 pixels in from the top
    // and left edges with no padding at the bottom or right.
    ScrollablePanel panel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
    // Clears the scroll pane's border so the page carries no extra frame inside the dialog.
    panel.getScrollPane().setBorder(null);
    // createConfirmationsPanel must run before registerListeners, because it is the call that
    // assigns all of the checkbox fields.
    panel.getInnerPanel().add(0, 0, createConfirmationsPanel(), true);
    // content is an inherited field. Assigning it here is how the superclass receives the page's
    // component.
    content = panel;

    // Runs last, because adding a listener to a field that is still null would throw a
    // NullPointerException.
    registerListeners();
  }

  /**
   * Get description
   * 
   * @return description
   */
  @Override
  protected String getDescription() {
    // Returned as a plain literal, unlike getTitle, which returns a Resource.
    return "Personalize vivado confirmations.";
  }

  /*
   * Get title.
   */
  @Override
  protected Resource getTitle() {
    // Returns a localized Resource rather than the TITLE literal that was passed to the
    // superclass.
    return ResourceStrings.SettingsWBConfirmationsPage_PERSONALIZE_VIVADO_CONFIRMATIONS;
  }

  /**
   * Create the confirmations panel
   */
  private JPanel createConfirmationsPanel() {
    // Each addCheckBox call gets a column, a row, the label text, an initial selection state, a
    // Resource (null for two of the boxes) and two flags, and it returns the created box.
    FormBuilder panel = new FormBuilder();
    // Each call except the last one post-increments row, so the 25 checkboxes fill rows 0 through
    // 24. The final call uses row as it stands, so adding a box after it requires restoring the
    // increment.
    int row = 0;

    // SHOW DIALOG BEFORE SWITCHING DESIGN
    closePlannerCheck = panel.addCheckBox(0, row++, "Show dialog before switching to a different design",
        settings.getBool("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", true),
        ResourceStrings.SettingsWBConfirmationsPage_SHOW_DIALOG_BEFORE_SWITCHING_TO_DIFFERENT, true, true);

    // ASK BEFORE OVERWRITING
    resetRunCheck = panel.addCheckBox(0, row++, "Ask before overwriting synthesis or implementation results",
        settings.getBool("CONFIRM_RESET_RUN", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_BEFORE_OVERWRITING_SYNTHESIS, true, true);

    // ASK TO RUN OUT OF DATE SYNTHESIS
    rerunSynthesisCheck = panel.addCheckBox(0, row++, "Ask to rerun out-of-date synthesis before implementation",
        settings.getBool("CONFIRM_RERUN_SYNTHESIS", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_TO_RERUN_OUT_OF_DATE_SYNTHESIS_BEFORE, true, true);

    // ASK TO RUN OUT OF DATE IMPLEMENTATION
    rerunImplementationCheck = panel.addCheckBox(0, row++, "Ask to rerun out-of-date implementation",
        settings.getBool("CONFIRM_RERUN_IMPLEMENTATION", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_TO_RERUN_OUT_OF_DATE_IMPLEMENTATION, true, true);

    // ASK TO RUN OUT OF DATE STALE PARENT RUNS
    rerunParentRunsCheck = panel.addCheckBox(0, row++, "Ask to rerun out-of-date parent runs",
        settings.getBool("CONFIRM_RERUN_STALE_PARENT_RUNS", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_TO_RERUN_OUT_OF_DATE_PARENT_RUNS, true, true);

    // ASK BEFORE ELABORATION
    elaborationCheck = panel.addCheckBox(0, row++, "Ask before elaboration ", settings.getBool("ELABORATION", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_BEFORE_ELABORATION, true, true);

    // ASK BEFORE RELAUNCHING SIMULATION THAT IS ALREADY RUNNING
    relaunchSimulationCheck = panel.addCheckBox(0, row++,
        "Ask before relaunching simulation that's already running",
        settings.getBool("SIMULATION_CONFIRM_RELAUNCH", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_BEFORE_RELAUNCHING_SIMULATION_THATS, true, true);

    // ASK BEFORE RESETTING SIMULATION
    resetSimulationCheck = panel.addCheckBox(0, row++, "Ask before resetting simulation",
        settings.getBool("SIMULATION_CONFIRM_RESET", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_BEFORE_RESETTING_SIMULATION, true, true);

    // ASK BEFORE CLOSING SIMULATION
    closeSimulationCheck = panel.addCheckBox(0, row++, "Ask before closing simulation",
        settings.getBool("SIMULATION_CONFIRM_CLOSE", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_BEFORE_CLOSING_SIMULATION, true, true);

    // ASK BEFORE ADDING WAVEFORM CONFIGURATION FILE
    addWcfgCheck = panel.addCheckBox(0, row++, "Ask before adding waveform configuration file (wcfg) to project",
        settings.getBool("WAVEFORM_ADD_WCFG_TO_PROJECT", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_BEFORE_ADDING_WAVEFORM_CONFIGURATION, true,
        true);

    // PROMPT BEFORE CREATING NEW RUN FOR PROJECT CHANGES
    createNewRunCheck = panel.addCheckBox(0, row++, "Prompt to create new run for project property changes",
        settings.getBool("PROMPT_CREATE_NEW_RUN", true),
        ResourceStrings.SettingsWBConfirmationsPage_PROMPT_TO_CREATE_NEW_RUN_FOR_PROJECT, true, true);

    // ASK BEFORE SAVING READ ONLY PROJECT
    saveReadOnlyProjectCheck = panel.addCheckBox(0, row++,
        "Ask to do a 'Save Project As' after opening a read-only project",
        settings.getBool("CONFIRM_READ_ONLY_PROJECT", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_TO_DO_SAVE_PROJECT_AS_AFTER, true, true);

    // ASK BEFORE SELECTING TOO MANY OBJECTS
    selectionTooManyObjectsCheck = panel.addCheckBox(0, row++, "Ask before selecting too many objects",
        settings.getBool("CONFIRM_SELECTION_TOO_MANY_OBJECTS", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_BEFORE_SELECTING_TOO_MANY_OBJECTS, true, true);

    // PROMPT BEFORE ASSIGNING UNMAPPED SLAVE ADDRESS BLOCKS
    unmappedSlaveBlocksCheck = panel.addCheckBox(0, row++,
        "Prompt for automatic assignment of unmapped slave address blocks",
        settings.getBool("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS", true),
        ResourceStrings.SettingsWBConfirmationsPage_PROMPT_FOR_AUTOMATIC_ASSIGNMENT_OF_UNMAPPED,
        true, true);

    // ASK TO UPDATE EXISTING OR CREATE NEW CONSTRAINTS FILE
    String pref = settings.getString("ASK_UPDATE_CREATE_CONSTRS_FILE", null);
    // Unlike the other boxes, this one is driven by a string preference. It is checked only when
    // StringUtils2.isValid rejects the stored value, and an absent key is read as null here.
    updateOrCreateConstrsCheck = panel.addCheckBox(0, row++,
        "Ask to update existing or create new file when saving constraints",
        !StringUtils2.isValid(pref), ResourceStrings.SettingsWBConfirmationsPage_ASK_TO_UPDATE_EXISTING_OR_CREATE_NEW, true, true);

    // ASK TO MIGRATE DEBUG COMMANDS WHEN SAVING CONSTRAINTS
    migrateDebugCommandsCheck = panel.addCheckBox(0, row++,
        "Ask to migrate debug commands when saving constraints",
        settings.getBool("ASK_MIGRATE_DEBUG_COMMANDS", true), null, true, true);

    // PROMPT BEFORE AUTO-DETECTING SERIAL I/O LINKS
    autoDetectSioLinksCheck = panel.addCheckBox(0, row++,
        "Prompt for automatic detection of serial I/O links",
        settings.getBool("PROMPT_AUTO_DETECT_SIO_LINKS", true), ResourceStrings.SettingsWBConfirmationsPage_PROMPT_FOR_AUTOMATIC_DETECTION_OF_SERIAL,
        true, true);

    // ASK BEFORE PROGRAMMING EFUSE
    programEfuseCheck = panel.addCheckBox(0, row++, "Ask before programming eFUSE",
        settings.getBool("CONFIRM_PROGRAM_EFUSE", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_BEFORE_PROGRAMMING_EFUSE, true, true);

    // CONFIRM BEFORE SHOWING IP HIERARCHY
    showIpHierarchyCheck = panel.addCheckBox(0, row++, "Confirm before expanding IP hierarchy",
        settings.getBool("CONFIRM_SHOW_IP_HIERARCHY", true),
        ResourceStrings.SettingsWBConfirmationsPage_CONFIRM_BEFORE_EXPANDING_IP_HIERARCHY, true, true);

    // CONFIRM BEFORE ENABLING CORE CONTAINER
    enableCoreContainerCheck = panel.addCheckBox(0, row++,
        "Ask to enable core container when upgrading IP",
        settings.getBool("CONFIRM_ENABLE_CORE_CONTAINER", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_TO_ENABLE_CORE_CONTAINER_WHEN_UPGRADING, true,
        true);

    // CONFIRM BEFORE DELETING HARDWARE DASHBOARD
    deleteDashboardCheck = panel.addCheckBox(0, row++, "Confirm before deleting dashboard",
        settings.getBool("CONFIRM_DELETE_HW_DASHBOARD", true),
        ResourceStrings.SettingsWBConfirmationsPage_CONFIRM_BEFORE_DELETING_DASHBOARD, true, true);

    // Notify if waveforms will be closed
    closeWaveformsCheck = panel.addCheckBox(0, row++, "Notify when waveforms will be closed",
        settings.getBool("CONFIRM_CLOSE_WAVEFORMS", true),
        ResourceStrings.SettingsWBConfirmationsPage_NOTIFY_WHEN_WAVEFORMS_WILL_BE_CLOSED, true, true);

    // Notify if dirty files will be saved before source analysis
    saveEditedSourcesCheck = panel.addCheckBox(0, row++,
        "Ask to save sources before source analysis",
        settings.getBool("CONFIRM_SAVE_EDITED_SOURCES", true),
        ResourceStrings.SettingsWBConfirmationsPage_ASK_TO_SAVE_SOURCES_BEFORE_SOURCE_ANALYSIS, true,
        true);

    // Notify if errors occurred during close target process
    closeTargetErrorCheck = panel.addCheckBox(0, row++,
        "Prompt when error occurred while closing hardware target",
        settings.getBool("PROMPT_CLOSE_TARGET_ERROR", true),
        ResourceStrings.SettingsWBConfirmationsPage_PROMPT_WHEN_ERROR_OCCURRED_WHILE_CLOSING, true,
        true);

    // Show warning if more than 1000 objects are recorded for highlight or mark actions
    highlightMarkActionsCheck = panel.addCheckBox(0, row,
        "Prompt when highlight or mark actions are recorded for more than 1000 objects",
        settings.getBool("CONFIRM_RECORD_HIGHLIGHT_MARK_ACTIONS", true), null, true, true);

    // Component names
    closePlannerCheck.setName("confirm_close_planner_before_switch");
    // These setName calls give the components identifiers that Component.getName returns. Any
    // lookup by name relies on these exact strings, including their case.
    resetRunCheck.setName("confirm_reset_run");
    rerunSynthesisCheck.setName("confirm_rerun_synthesis");
    rerunImplementationCheck.setName("confirm_rerun_implementation");
    rerunParentRunsCheck.setName("confirm_rerun_parent_runs");
    elaborationCheck.setName("confirm_elaboration");
    relaunchSimulationCheck.setName("confirm_relaunch_simulation");
    resetSimulationCheck.setName("confirm_reset_simulation");
    closeSimulationCheck.setName("confirm_close_simulation");
    addWcfgCheck.setName("confirm_add_wcfg");
    createNewRunCheck.setName("prompt_create_new_run");
    saveReadOnlyProjectCheck.setName("save_read_only_project");
    selectionTooManyObjectsCheck.setName("confirm_selection_too_many_objects");
    unmappedSlaveBlocksCheck.setName("prompt_for_unmapped_slave_addrblks");
    updateOrCreateConstrsCheck.setName("ask_to_update_or_create_constrs_file");
    autoDetectSioLinksCheck.setName("prompt_for_auto_detect_links");
    programEfuseCheck.setName("confirm_program_efuse");
    showIpHierarchyCheck.setName("confirm_show_ip_hierarchy");
    enableCoreContainerCheck.setName("ask_to_enable_core_container");
    deleteDashboardCheck.setName("confirm_delete_hw_dashboard");
    closeTargetErrorCheck.setName("prompt_for_close_target_error");
    highlightMarkActionsCheck.setName("Prompt_highlight_mark_actions_recorded_more_than_1000_objects");

    // Labtools mode hides 15 of the 25 boxes. The hidden boxes keep their loaded state and are
    // still written by saveSettings, so their stored values stay as they were, because a hidden
    // box cannot be clicked.
    if (AppEnvironment.isLabtools()) {
      closePlannerCheck.setVisible(false);
      resetRunCheck.setVisible(false);
      rerunSynthesisCheck.setVisible(false);
      rerunImplementationCheck.setVisible(false);
      rerunParentRunsCheck.setVisible(false);
      elaborationCheck.setVisible(false);
      relaunchSimulationCheck.setVisible(false);
      resetSimulationCheck.setVisible(false);
      closeSimulationCheck.setVisible(false);
      createNewRunCheck.setVisible(false);
      saveReadOnlyProjectCheck.setVisible(false);
      unmappedSlaveBlocksCheck.setVisible(false);
      updateOrCreateConstrsCheck.setVisible(false);
      showIpHierarchyCheck.setVisible(false);
      enableCoreContainerCheck.setVisible(false);
    }

    // A FormBuilder is returned as the JPanel, so it is evidently a JPanel subtype.
    return panel;
  }

  /**
   * Load data from the settings file into the dialog's components.
   */
  public void loadSettings() {
    // Every boolean read here defaults to true, as in createConfirmationsPanel, so a key missing
    // from settings shows its box checked. Calling this before buildContent throws a
    // NullPointerException, because the fields are still null.
    closePlannerCheck.setSelected(settings.getBool("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", true));
    resetRunCheck.setSelected(settings.getBool("CONFIRM_RESET_RUN", true));
    rerunSynthesisCheck.setSelected(settings.getBool("CONFIRM_RERUN_SYNTHESIS", true));
    rerunImplementationCheck.setSelected(settings.getBool("CONFIRM_RERUN_IMPLEMENTATION", true));
    rerunParentRunsCheck.setSelected(settings.getBool("CONFIRM_RERUN_STALE_PARENT_RUNS", true));
    elaborationCheck.setSelected(settings.getBool("ELABORATION", true));
    relaunchSimulationCheck.setSelected(settings.getBool("SIMULATION_CONFIRM_RELAUNCH", true));
    resetSimulationCheck.setSelected(settings.getBool("SIMULATION_CONFIRM_RESET", true));
    closeSimulationCheck.setSelected(settings.getBool("SIMULATION_CONFIRM_CLOSE", true));
    addWcfgCheck.setSelected(settings.getBool("WAVEFORM_ADD_WCFG_TO_PROJECT", true));
    createNewRunCheck.setSelected(settings.getBool("PROMPT_CREATE_NEW_RUN", true));
    saveReadOnlyProjectCheck.setSelected(settings.getBool("CONFIRM_READ_ONLY_PROJECT", true));
    selectionTooManyObjectsCheck.setSelected(settings.getBool("CONFIRM_SELECTION_TOO_MANY_OBJECTS", true));
    unmappedSlaveBlocksCheck.setSelected(settings.getBool("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS", true));
    // Mirrors the initial state from createConfirmationsPanel. For example, if the key is absent,
    // pref is null and the box becomes checked only when isValid rejects null.
    String pref = settings.getString("ASK_UPDATE_CREATE_CONSTRS_FILE", null);
    // The state is inverted: a stored value that isValid accepts means the user opted out of being
    // asked, so the box is cleared.
    updateOrCreateConstrsCheck.setSelected(!StringUtils2.isValid(pref));
    // This box is loaded and saved like the others, but it gets no setName call and no listener.
    migrateDebugCommandsCheck.setSelected(settings.getBool("ASK_MIGRATE_DEBUG_COMMANDS", true));
    autoDetectSioLinksCheck.setSelected(settings.getBool("PROMPT_AUTO_DETECT_SIO_LINKS", true));
    programEfuseCheck.setSelected(settings.getBool("CONFIRM_PROGRAM_EFUSE", true));
    showIpHierarchyCheck.setSelected(settings.getBool("CONFIRM_SHOW_IP_HIERARCHY", true));
    enableCoreContainerCheck.setSelected(settings.getBool("CONFIRM_ENABLE_CORE_CONTAINER", true));
    deleteDashboardCheck.setSelected(settings.getBool("CONFIRM_DELETE_HW_DASHBOARD", true));
    closeWaveformsCheck.setSelected(settings.getBool("CONFIRM_CLOSE_WAVEFORMS", true));
    saveEditedSourcesCheck.setSelected(settings.getBool("CONFIRM_SAVE_EDITED_SOURCES", true));
    closeTargetErrorCheck.setSelected(settings.getBool("PROMPT_CLOSE_TARGET_ERROR", true));
    highlightMarkActionsCheck.setSelected(settings.getBool("CONFIRM_RECORD_HIGHLIGHT_MARK_ACTIONS", true));
  }

  /**
   * Register listeners
   */
  private void registerListeners() {
    // Each added box reports clicks to the inherited windowBehaviorListener. What that listener
    // does with them is decided in the superclass.
    closePlannerCheck.addActionListener(windowBehaviorListener);
    resetRunCheck.addActionListener(windowBehaviorListener);
    rerunSynthesisCheck.addActionListener(windowBehaviorListener);
    rerunImplementationCheck.addActionListener(windowBehaviorListener);
    rerunParentRunsCheck.addActionListener(windowBehaviorListener);
    elaborationCheck.addActionListener(windowBehaviorListener);
    relaunchSimulationCheck.addActionListener(windowBehaviorListener);
    resetSimulationCheck.addActionListener(windowBehaviorListener);
    closeSimulationCheck.addActionListener(windowBehaviorListener);
    addWcfgCheck.addActionListener(windowBehaviorListener);
    createNewRunCheck.addActionListener(windowBehaviorListener);
    saveReadOnlyProjectCheck.addActionListener(windowBehaviorListener);
    selectionTooManyObjectsCheck.addActionListener(windowBehaviorListener);
    unmappedSlaveBlocksCheck.addActionListener(windowBehaviorListener);
    // This box has a listener even though its value is stored as a string, unlike the
    // boolean-backed boxes around it.
    updateOrCreateConstrsCheck.addActionListener(windowBehaviorListener);
    autoDetectSioLinksCheck.addActionListener(windowBehaviorListener);
    programEfuseCheck.addActionListener(windowBehaviorListener);
    showIpHierarchyCheck.addActionListener(windowBehaviorListener);
    enableCoreContainerCheck.addActionListener(windowBehaviorListener);
    deleteDashboardCheck.addActionListener(windowBehaviorListener);
    closeWaveformsCheck.addActionListener(windowBehaviorListener);
    // The list stops at saveEditedSourcesCheck. The close-target-error, highlight-mark and
    // migrate-debug boxes are not registered, so clicking them does not reach
    // windowBehaviorListener.
    saveEditedSourcesCheck.addActionListener(windowBehaviorListener);
  }

  /**
   * Save data from the page's components into the settings object.
   */
  @Override
  protected boolean saveSettings() {
    // Writes every key regardless of visibility or Labtools mode, mirroring the keys and order
    // that loadSettings uses.
    settings.setBool("CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", closePlannerCheck.isSelected());
    settings.setBool("CONFIRM_RESET_RUN", resetRunCheck.isSelected());
    settings.setBool("CONFIRM_RERUN_SYNTHESIS", rerunSynthesisCheck.isSelected());
    settings.setBool("CONFIRM_RERUN_IMPLEMENTATION", rerunImplementationCheck.isSelected());
    settings.setBool("CONFIRM_RERUN_STALE_PARENT_RUNS", rerunParentRunsCheck.isSelected());
    // The key here is ELABORATION without a CONFIRM_ prefix, matching the key read in loadSettings
    // and createConfirmationsPanel.
    settings.setBool("ELABORATION", elaborationCheck.isSelected());
    settings.setBool("SIMULATION_CONFIRM_RELAUNCH", relaunchSimulationCheck.isSelected());
    settings.setBool("SIMULATION_CONFIRM_RESET", resetSimulationCheck.isSelected());
    settings.setBool("SIMULATION_CONFIRM_CLOSE", closeSimulationCheck.isSelected());
    settings.setBool("WAVEFORM_ADD_WCFG_TO_PROJECT", addWcfgCheck.isSelected());
    settings.setBool("PROMPT_CREATE_NEW_RUN", createNewRunCheck.isSelected());
    settings.setBool("CONFIRM_READ_ONLY_PROJECT", saveReadOnlyProjectCheck.isSelected());
    settings.setBool("CONFIRM_SELECTION_TOO_MANY_OBJECTS", selectionTooManyObjectsCheck.isSelected());
    settings.setBool("PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS", unmappedSlaveBlocksCheck.isSelected());
    // Inverse of the load rule: a checked box stores an empty string, and a cleared box stores
    // "always_update", which loadSettings then tests with StringUtils2.isValid.
    String pref = updateOrCreateConstrsCheck.isSelected() ? "" : "always_update";
    // Uses setPreference rather than setBool, because this key holds a string value, not a
    // boolean.
    settings.setPreference("ASK_UPDATE_CREATE_CONSTRS_FILE", pref);
    settings.setBool("ASK_MIGRATE_DEBUG_COMMANDS", migrateDebugCommandsCheck.isSelected());
    settings.setBool("PROMPT_AUTO_DETECT_SIO_LINKS", autoDetectSioLinksCheck.isSelected());
    settings.setBool("CONFIRM_PROGRAM_EFUSE", programEfuseCheck.isSelected());
    settings.setBool("CONFIRM_SHOW_IP_HIERARCHY", showIpHierarchyCheck.isSelected());
    settings.setBool("CONFIRM_ENABLE_CORE_CONTAINER", enableCoreContainerCheck.isSelected());
    settings.setBool("CONFIRM_DELETE_HW_DASHBOARD", deleteDashboardCheck.isSelected());
    settings.setBool("CONFIRM_CLOSE_WAVEFORMS", closeWaveformsCheck.isSelected());
    settings.setBool("CONFIRM_SAVE_EDITED_SOURCES", saveEditedSourcesCheck.isSelected());
    settings.setBool("PROMPT_CLOSE_TARGET_ERROR", closeTargetErrorCheck.isSelected());
    settings.setBool("CONFIRM_RECORD_HIGHLIGHT_MARK_ACTIONS", highlightMarkActionsCheck.isSelected());
    // Always returns true; no path through this method reports a failure to the caller.
    return true;
  }

  /**
   * The superclass calls reload to refresh the page from stored settings.
   */
  @Override
  protected void reload() {
    // Re-reads every key and overwrites the current checkbox states, so any click not yet saved
    // through saveSettings is lost.
    loadSettings();
  }

}
