/*
 * Presents one check box per notification preference, each bound to a boolean key in the shared
 * Preferences instance with true as the default argument. buildContent builds the form and assigns
 * every box field, then registers the inherited windowBehaviorListener on each box, so any click
 * calls notifyChanged on the page. loadSettings and reset copy stored values back into the boxes,
 * while applyChanges writes every box's state to its key and always reports success. For any given
 * box, the build, load and apply steps must use the same key, and buildContent must run before the
 * other methods because they dereference the box fields.
 */
package ui.settings.pages;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.strings.StringTable;
import ui.utils.AppEnvironment;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Settings page for managing notifications.
 */
public class NotificationsPage extends WindowBehaviorPage {

  /** page title */
  private static final String pageTitle = "Notifications";

  /** synthesis success check box */
  private ResourceCheckBox synthesisSuccessBox;

  /** implementation success check box */
  private ResourceCheckBox implementationSuccessBox;

  /** generate scripts success check box */
  private ResourceCheckBox generateScriptsBox;

  /** bitstream success check box */
  private ResourceCheckBox bitstreamSuccessBox;

  /** bitstream fail check box */
  private ResourceCheckBox bitstreamFailBox;

  /** set up debug check box */
  private ResourceCheckBox setUpDebugBox;

  /** set configuration modes check box */
  private ResourceCheckBox setConfigModesBox;

  /** ip catalog check box */
  private ResourceCheckBox ipCatalogBox;

  /** unrouted nets check box */
  private ResourceCheckBox unroutedNetsBox;

  /** unroute reroute check box */
  private ResourceCheckBox unrouteRerouteBox;

  /** tcl application info check box */
  private ResourceCheckBox tclAppBox;

  /** xhub info check box */
  private ResourceCheckBox xhubAppBox;

  /** save constraints check box */
  private ResourceCheckBox saveConstraintsBox;

  /** cfg mem check box */
  private ResourceCheckBox cfgMemBox;

  /** launch runs check box */
  private ResourceCheckBox launchRunsBox;

  /**
   * Constructor
   * 
   * @param context
   *          settings context
   */
  public NotificationsPage(SettingsContext context) {
    // Uses the two-argument WindowBehaviorPage constructor, which passes "Notifications" to
    // SettingsPage as the text together with the parent's own "Window Behavior" title.
    super(context, pageTitle);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void buildContent() {

    // create scrollable panel
    ScrollablePanel scrollPanel =
      new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
    // A null border leaves the scroll pane with no outline of its own. Because this override
    // replaces the parent's buildContent, the parent's section heading is not added to this page.
    scrollPanel.getScrollPane().setBorder(null);

    // build page content
    scrollPanel.getInnerPanel().addPanel(0, 0, buildNotificationsPanel(), true);

    // keep reference to content for save
    content = scrollPanel;

    // add listeners
    addListeners();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getDescription() {
    // Returned as a fixed literal, while the localized counterpart comes from
    // getLocalizedDescription.
    return "Personalize vivado notifications.";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Resource getLocalizedDescription() {
    return StringTable.SettingsWBNotificationsPage_PERSONALIZE_VIVADO_NOTIFICATIONS;
  }

  /**
   * Build notifications panel
   * 
   * @return notifications panel
   */
  private JPanel buildNotificationsPanel() {

    // create form builder
    FormBuilder formBuilder = new FormBuilder();

    // add synthesis success check box
    int row = 0;
    // Each addCheckBox call takes the next value of row through post-increment, so this box lands
    // in row 0 and the fourteenth box, cfgMemBox, lands in row 13. The value read for the key,
    // with true as the default argument, is passed in so that the box starts from the saved
    // preference.
    synthesisSuccessBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show information dialog when synthesis completes successfully",
        settings.getBoolean("NOTIFY_SYNTHESIS_SUCCESS", true),
        StringTable.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_SYNTHESIS,
        true, true);

    // add implementation success check box
    implementationSuccessBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show information dialog when implementation completes successfully",
        settings.getBoolean("NOTIFY_IMPLEMENTATION_SUCCESS", true),
        StringTable.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_IMPLEMENTATION,
        true, true);

    // add generate scripts success check box
    generateScriptsBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show information dialog when generate scripts completes successfully",
        settings.getBoolean("NOTIFY_GENERATE_SCRIPTSS_SUCCESS", true),
        StringTable.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_GENERATE, true, true);

    // add bitstream success check box
    bitstreamSuccessBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show information dialog when bitstream completes successfully",
        settings.getBoolean("NOTIFY_BITGEN_SUCCESS", true),
        StringTable.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_BITSTREAM, true, true);

    // add bitstream fail check box
    bitstreamFailBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show information dialog when bitstream fails",
        settings.getBoolean("NOTIFY_BITGEN_FAIL", true),
        StringTable.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_BITSTREAM_FAILS, true,
        true);

    // add launch runs check box
    launchRunsBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show Launch Runs dialog when launching run",
        settings.getBoolean("SHOW_EDIT_LAUNCH_OPTIONS", true),
        StringTable.SettingsWBNotificationsPage_SHOW_LAUNCH_RUNS_DIALOG_WHEN_LAUNCHING, true, true);

    // add set up debug required check box
    setUpDebugBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show dialog when set up debug is required",
        settings.getBoolean("SKIP_RUN_SETUP_DEBUG", true),
        StringTable.SettingsWBNotificationsPage_SHOW_DIALOG_WHEN_SET_UP_DEBUG_REQUIRED, true, true);

    // add set configuration modes check box
    setConfigModesBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show information dialog after 'Set Configuration Modes'",
        settings.getBoolean("CONFIRM_CONFIG_CHANGES_FOUND", true),
        StringTable.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_AFTER_SET_CONFIGURATION,
        true, true);

    // add ip catalog check box
    ipCatalogBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show initial settings dialog when opening 'IP Catalog' from 'Getting Started'",
        settings.getBoolean("NOTIFY_MANAGE_IP_INFO", true),
        StringTable.SettingsWBNotificationsPage_SHOW_INITIAL_SETTINGS_DIALOG_WHEN_OPENING, true,
        true);

    // add unrouted nets messages check box
    unroutedNetsBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show high number of unrouted and partially routed nets message dialog",
        settings.getBoolean("FED_SHOW_HIGH_NUMBER_NETS_MSG", true),
        StringTable.SettingsWBNotificationsPage_SHOW_HIGH_NUMBER_OF_UNROUTED_AND_PARTIALLY, true,
        true);

    // add unroute reroute messages check box
    unrouteRerouteBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show unroute and reroute branches on placement change message dialog",
        settings.getBoolean("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", true),
        StringTable.SettingsWBNotificationsPage_SHOW_UNROUTE_AND_REROUTE_BRANCHES_ON, true, true);

    // add either xhub or tclapps information check box depending on application mode
    if (AppEnvironment.isXHubEnabled()) {
      // Only one of xhubAppBox and tclAppBox is created, chosen by AppEnvironment.isXHubEnabled,
      // and the other field stays null. That is why loadSettings, addListeners and applyChanges
      // test both fields for null. Either way, the created box takes row 11, so saveConstraintsBox
      // and cfgMemBox keep rows 12 and 13.
      xhubAppBox =
        formBuilder.addCheckBox(0, row++,
          "Show dialog before installing XHub Applications",
          settings.getBoolean("DISPLAY_XHUBAPP_INFO_DIALOG", true), null, true, true);
    } else {
      // Reached whenever the alternative mode is off, and reads its own DISPLAY_TCLAPP_INFO_DIALOG
      // key rather than the key used by xhubAppBox.
      tclAppBox =
        formBuilder.addCheckBox(0, row++,
          "Show dialog before installing Tcl Applications",
          settings.getBoolean("DISPLAY_TCLAPP_INFO_DIALOG", true),
          StringTable.SettingsWBNotificationsPage_SHOW_DIALOG_BEFORE_INSTALLING_TCL_APPLICATIONS,
          true, true);
    }

    // add save design constraints information check box
    saveConstraintsBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show dialog before saving design constraints",
        settings.getBoolean("SHOW_BAD_STALE_ON_SAVE_MSG", true),
        StringTable.SettingsWBNotificationsPage_SHOW_DIALOG_BEFORE_SAVING_DESIGN_CONSTRAINTS, true,
        true);

    // add cfg mem check box
    cfgMemBox =
      formBuilder.addCheckBox(
        0,
        row++,
        "Show information dialog when configuration memory device is added successfully",
        settings.getBoolean("CONFIRM_SET_CFGMEM", true),
        StringTable.SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_CONFIGURATION, true,
        true);

    // labtools version does not support any of this panel
    if (AppEnvironment.isLabtools()) {
      // Hides the whole form rather than individual boxes. The boxes still exist, so loadSettings
      // and applyChanges keep reading and writing all their keys in this mode.
      formBuilder.setVisible(false);
    }

    // FormBuilder is itself a JPanel, so the form is returned directly, and buildContent nests it
    // inside the scroll panel's inner form at row 0.
    return formBuilder;
  }

  /**
   * Loads the check box states from the preferences.
   */
  public void loadSettings() {
    // Must run after buildContent, since every line here dereferences a box field assigned there.
    // The keys and the default of true mirror buildNotificationsPanel, so a box shows the same
    // initial state whether it was just built or just reloaded.
    synthesisSuccessBox.setSelected(settings.getBoolean("NOTIFY_SYNTHESIS_SUCCESS", true));
    implementationSuccessBox.setSelected(settings
      .getBoolean("NOTIFY_IMPLEMENTATION_SUCCESS", true));
    generateScriptsBox.setSelected(settings.getBoolean("NOTIFY_GENERATE_SCRIPTSS_SUCCESS", true));
    bitstreamSuccessBox.setSelected(settings.getBoolean("NOTIFY_BITGEN_SUCCESS", true));
    bitstreamFailBox.setSelected(settings.getBoolean("NOTIFY_BITGEN_FAIL", true));
    launchRunsBox.setSelected(settings.getBoolean("SHOW_EDIT_LAUNCH_OPTIONS", true));
    setUpDebugBox.setSelected(settings.getBoolean("SKIP_RUN_SETUP_DEBUG", true));
    setConfigModesBox.setSelected(settings.getBoolean("CONFIRM_CONFIG_CHANGES_FOUND", true));
    ipCatalogBox.setSelected(settings.getBoolean("NOTIFY_MANAGE_IP_INFO", true));
    unroutedNetsBox.setSelected(settings.getBoolean("FED_SHOW_HIGH_NUMBER_NETS_MSG", true));
    unrouteRerouteBox
      .setSelected(settings.getBoolean("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", true));

    // Only the box created for the current mode at build time is non-null, so these checks skip
    // the other box instead of dereferencing it.
    if (tclAppBox != null) {
      tclAppBox.setSelected(settings.getBoolean("DISPLAY_TCLAPP_INFO_DIALOG", true));
    }

    if (xhubAppBox != null) {
      xhubAppBox.setSelected(settings.getBoolean("DISPLAY_XHUBAPP_INFO_DIALOG", true));
    }

    saveConstraintsBox.setSelected(settings.getBoolean("SHOW_BAD_STALE_ON_SAVE_MSG", true));
    cfgMemBox.setSelected(settings.getBoolean("CONFIRM_SET_CFGMEM", true));
  }

  /**
   * Add listeners.
   */
  private void addListeners() {
    // Must run after buildNotificationsPanel has assigned the box fields, or the first dereference
    // would throw a NullPointerException. Every box shares the one listener, so the registration
    // order has no effect. That order differs from the row order, with launchRunsBox last here but
    // sixth on screen.
    synthesisSuccessBox.addActionListener(windowBehaviorListener);
    implementationSuccessBox.addActionListener(windowBehaviorListener);
    generateScriptsBox.addActionListener(windowBehaviorListener);
    bitstreamSuccessBox.addActionListener(windowBehaviorListener);
    bitstreamFailBox.addActionListener(windowBehaviorListener);
    setUpDebugBox.addActionListener(windowBehaviorListener);
    setConfigModesBox.addActionListener(windowBehaviorListener);
    ipCatalogBox.addActionListener(windowBehaviorListener);
    unroutedNetsBox.addActionListener(windowBehaviorListener);
    unrouteRerouteBox.addActionListener(windowBehaviorListener);

    if (tclAppBox != null) {
      tclAppBox.addActionListener(windowBehaviorListener);
    }

    if (xhubAppBox != null) {
      xhubAppBox.addActionListener(windowBehaviorListener);
    }

    saveConstraintsBox.addActionListener(windowBehaviorListener);
    cfgMemBox.addActionListener(windowBehaviorListener);
    launchRunsBox.addActionListener(windowBehaviorListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean applyChanges() {
    // Writes every box's current state, changed or not, under the same key it was loaded from. A
    // box hidden in labtools mode is still written with whatever state it holds.
    settings.setBoolean("NOTIFY_SYNTHESIS_SUCCESS", synthesisSuccessBox.isSelected());
    settings.setBoolean("NOTIFY_IMPLEMENTATION_SUCCESS", implementationSuccessBox.isSelected());
    settings.setBoolean("NOTIFY_GENERATE_SCRIPTSS_SUCCESS", generateScriptsBox.isSelected());
    settings.setBoolean("NOTIFY_BITGEN_SUCCESS", bitstreamSuccessBox.isSelected());
    settings.setBoolean("NOTIFY_BITGEN_FAIL", bitstreamFailBox.isSelected());
    settings.setBoolean("SHOW_EDIT_LAUNCH_OPTIONS", launchRunsBox.isSelected());
    settings.setBoolean("SKIP_RUN_SETUP_DEBUG", setUpDebugBox.isSelected());
    settings.setBoolean("CONFIRM_CONFIG_CHANGES_FOUND", setConfigModesBox.isSelected());
    settings.setBoolean("NOTIFY_MANAGE_IP_INFO", ipCatalogBox.isSelected());
    settings.setBoolean("FED_SHOW_HIGH_NUMBER_NETS_MSG", unroutedNetsBox.isSelected());
    settings
      .setBoolean("FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG", unrouteRerouteBox
        .isSelected());

    // Only the box created for the current mode is saved, so the other mode's key keeps its
    // previously stored value.
    if (tclAppBox != null) {
      settings.setBoolean("DISPLAY_TCLAPP_INFO_DIALOG", tclAppBox.isSelected());
    }

    if (xhubAppBox != null) {
      settings.setBoolean("DISPLAY_XHUBAPP_INFO_DIALOG", xhubAppBox.isSelected());
    }

    settings.setBoolean("SHOW_BAD_STALE_ON_SAVE_MSG", saveConstraintsBox.isSelected());
    settings.setBoolean("CONFIRM_SET_CFGMEM", cfgMemBox.isSelected());

    // Returns true unconditionally, because nothing in this method can reject the page's input.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void reset() {
    // Re-reads every stored key, which discards check box clicks that have not been applied yet.
    // After applyChanges, the same call simply shows the values that were just written.
    loadSettings();
  }
}
