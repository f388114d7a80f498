package ui.settings.pages;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Settings page holding the alert check boxes. Each box is read from the shared settings object
 * when the page is built and again on reload, and written back on save. Lab tools builds show only
 * the unsupported OS box.
 */
public class AlertsPage extends WindowBehaviorPage {

  /** Title */
  private static final String TITLE = "Alerts"; //$NON-NLS-1$

  /** Alert on run failure */
  private ResourceCheckBox failedAlertCheck;

  /** Alert on run success */
  private ResourceCheckBox successAlertCheck;

  /** Show survey dialog */
  private ResourceCheckBox surveyCheck;
  
  /** Alert on unsupported OS */
  private ResourceCheckBox unsupportedOsCheck;

  /**
   * @param settingsContext settings dialog context
   */
  public AlertsPage(SettingsContext settingsContext) {
    super(settingsContext, TITLE);
  }

  /**
   * Build content
   */
  @Override
  protected void buildContent() {
    ScrollablePanel panel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
    panel.getScrollPane().setBorder(null);
    panel.getInnerPanel().add(0, 0, createAlertsPanel(), true);
    content = panel;

    registerListeners();
  }

  /**
   * Get description
   * 
   * @return description
   */
  @Override
  protected String getDescription() {
    return "Personalize vivado alerts.";
  }

  /*
   * Get title.
   */
  @Override
  protected Resource getTitle() {
    return ResourceStrings.SettingsWBAlertsPage_PERSONALIZE_VIVADO_ALERTS;
  }

  /**
   * Create the alerts panel
   */
  private JPanel createAlertsPanel() {
    FormBuilder panel = new FormBuilder();
    int row = 0;

    // ALERT RUN SUCCESS
    successAlertCheck = panel.addCheckBox(0, row++, "Alert when non-active synthesis or implementation completes successfully",
        settings.getBool("ALERT_RUN_SUCCESS", true),
        ResourceStrings.SettingsWBAlertsPage_ALERT_WHEN_NON_ACTIVE_SYNTHESIS_OR_IMPLEMENTATION,
        true, true);

    // ALERT RUN FAILURE
    failedAlertCheck = panel.addCheckBox(0, row++, "Alert when non-active synthesis or implementation fails",
        settings.getBool("ALERT_RUN_FAIL", true),
        ResourceStrings.SettingsWBAlertsPage_ALERT_WHEN_NON_ACTIVE_SYNTHESIS_OR_IMPLEMENTATION_FAILS,
        true, true);

    // SURVEY ALERT
    surveyCheck = panel.addCheckBox(0, row++, "Display Touchpoint survey dialog after 5th successful bitstream generation",
        isSurveyDue(), ResourceStrings.SettingsWBAlertsPage_DISPLAY_TOUCHPOINT_SURVEY_DIALOG_AFTER,
        true, true);

    // UNSUPPORTED OS ALERT
    unsupportedOsCheck = panel.addCheckBox(0, row, "Alert when running on an unsupported operating system",
        settings.getBool("ALERT_UNSUPPORTED_OS", true),
        ResourceStrings.SettingsWBAlertsPage_ALERT_WHEN_RUNNING_ON_UNSUPPORTED,
        true, true);

    // Only the visibility changes here. Hidden boxes keep their values, and saveSettings still
    // writes all four keys.
    if (AppEnvironment.isLabtools()) {
      failedAlertCheck.setVisible(false);
      successAlertCheck.setVisible(false);
      surveyCheck.setVisible(false);
    }

    return panel;
  }
  
  /**
   * @return True if survey dialog is ready to show
   */
  private boolean isSurveyDue() {
    // The survey is due unless the stored value equals the running product version. A missing key
    // gives the empty default, so the box starts checked. A value stored by an older version also
    // counts as due, which re-enables the survey after a version change.
    return !settings.getString("SHOW_TOUCHPOINT_SURVEY_BITGEN", "").equals(AppEnvironment.getSession().getProductVersion());
  }

  /**
   * Register listeners
   */
  private void registerListeners() {
    // Called after createAlertsPanel has assigned every box. Running it earlier would hit null
    // fields.
    successAlertCheck.addActionListener(windowBehaviorListener);
    failedAlertCheck.addActionListener(windowBehaviorListener);
    surveyCheck.addActionListener(windowBehaviorListener);
    unsupportedOsCheck.addActionListener(windowBehaviorListener);
  }

  /**
   * Load data from the settings file into the dialog's components.
   */
  public void loadSettings() {
    // Uses the same keys and defaults as createAlertsPanel, so a reload and a fresh build show the
    // same state. Keep the two in step.
    successAlertCheck.setSelected(settings.getBool("ALERT_RUN_SUCCESS", true));
    failedAlertCheck.setSelected(settings.getBool("ALERT_RUN_FAIL", true));
    surveyCheck.setSelected(isSurveyDue());
    unsupportedOsCheck.setSelected(settings.getBool("ALERT_UNSUPPORTED_OS", true));
  }

  /**
   * Save data from the page's components into the settings object.
   */
  @Override
  protected boolean saveSettings() {
    settings.setBool("ALERT_RUN_FAIL", failedAlertCheck.isSelected());
    settings.setBool("ALERT_RUN_SUCCESS", successAlertCheck.isSelected());

    // storing the current product version suppresses the survey; an empty value enables it
    settings.setPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN", surveyCheck.isSelected() ? "" : AppEnvironment.getSession().getProductVersion());

    // Always returns true, so this page never blocks a save.
    settings.setBool("ALERT_UNSUPPORTED_OS", unsupportedOsCheck.isSelected());

    return true;
  }
  
  @Override
  protected void reload() {
    loadSettings();
  }

}
