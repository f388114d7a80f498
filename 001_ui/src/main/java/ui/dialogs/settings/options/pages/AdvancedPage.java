/*
 * Option page for two logging settings: the number of lines the log views keep and whether debug
 * messages are written. OptionPageBase calls addControls and then refresh2, which loads the stored
 * values. save writes both controls back when the host calls isCollapsible. Any edit enables Apply
 * through the spinner and listen helpers.
 */
package ui.dialogs.settings.options.pages;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import ui.boards.widgets.FormBuilder;
import ui.nav.section.OptionsDialog;

/**
 * Advanced settings: how many lines the log views keep, and whether the tool writes debug messages
 * to its log.
 */
public class AdvancedPage extends OptionPageBase {

  private static final long serialVersionUID = 1L;

  public static final String TITLE = "Advanced";
  static final String LOG_LINES_KEY = "FRANK_MAX_LOG_LINES";
  static final String DEBUG_LOG_KEY = "FRANK_DEBUG_LOGGING";
  static final int DEFAULT_LOG_LINES = 10000;

  private JSpinner logLinesSpinner;
  private JCheckBox debugCheck;

  public AdvancedPage(OptionsDialog host) {
    super(host, TITLE);
  }

  @Override
  protected String getLabel() {
    return "Specify advanced settings";
  }

  @Override
  protected void addControls(FormBuilder form) {
    // Ranges from 100 to 1,000,000 in steps of 100 and starts at 100 until refresh2 loads the
    // stored value or the default of 10000.
    logLinesSpinner = spinner(100, 1000000, 100);
    form.addComponent(0, 0, new JLabel("Maximum log lines shown: "), false);
    form.addComponent(1, 0, logLinesSpinner, false);
    debugCheck = listen(new JCheckBox("Write debug messages to the log"));
    form.addComponentRow(0, 1, debugCheck, true);
  }

  @Override
  protected boolean save() {
    // The cast holds because the spinner's model was built from ints, and that model keeps the
    // value in range, so save has nothing to refuse.
    preferences.setInt(LOG_LINES_KEY, (Integer) logLinesSpinner.getValue());
    preferences.setBoolean(DEBUG_LOG_KEY, debugCheck.isSelected());
    return true;
  }

  @Override
  protected void refresh2() {
    // The controls stay null until addControls has run, so there is nothing to fill yet.
    if (logLinesSpinner == null) {
      return;
    }
    logLinesSpinner.setValue(preferences.getPreference(LOG_LINES_KEY, DEFAULT_LOG_LINES));
    debugCheck.setSelected(preferences.getBoolean(DEBUG_LOG_KEY, false));
  }
}
