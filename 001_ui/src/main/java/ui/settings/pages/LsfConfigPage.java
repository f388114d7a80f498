package ui.settings.pages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JOptionPane;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.widgets.TaskRunner;
import ui.data.common.AppMode;
import ui.data.experiment.ClusterManager;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LayoutPanel;

/**
 * The LSF configuration page is used to specify the LSF run command.
 */
public class LsfConfigPage extends RemoteHostsPage {
  /**
   *  A reusable string for naming/identifying this page
   */
  public static final String NAME = "LSF Configuration";

  /**
   * The command text field is created in createCommandPanel, so it is null until buildContent has run.
   */
  private LayoutPanel panel;
  private ResourceTextField  commandField;
  private ResourceButton testButton;

  /**
   * Construct a new LsfConfigPage object.
   *
   * @param context The settings context
   */
  public LsfConfigPage(SettingsContext context) {
    super(context, NAME);
  }

  @Override
  protected void buildContent() {
    panel = createCommandPanel();

    // Create scrollable container.
    ScrollablePanel scrollable = new ScrollablePanel();
    scrollable.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
    FormBuilder builder = scrollable.getInnerPanel();

    int row = 0;
    builder.addRow(0, row++, panel, true);

    content = scrollable;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getDescription() {
    return "Configure hosts through LSF.";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Resource getLocalizedDescription() {
    return ResourceStrings.SettingsRemoteHostsLSFPage_CONFIGURE_HOSTS_THROUGH_LSF;
  }

  /**
   * This method builds the main panel displayed by the LsfConfigPage object.
   *
   * @return LayoutPanel - The main LsfConfigPage panel
   */
  private LayoutPanel createCommandPanel() {
    // Create main panel that holds LSF settings table.
    LayoutPanel main = new LayoutPanel(new BorderLayout());
    FormBuilder builder = new FormBuilder(true, new java.awt.Insets(3,3,3,3));

    // Add extra space at top of page.
    int row=0;
    builder.addRow(0, row++, Box.createVerticalStrut(3), true);

    //
    // Row 1 - LSF Command line field
    //
    String tip = "Please specify a valid LSF command.";
    // The field starts with the LSF command from ClusterManager, and loadCommand replaces it with
    // the stored preference.
    commandField = builder.addTextField(0, row++, "Command line: ", ClusterManager.getLsfCommand(), ResourceStrings.SettingsRemoteHostsLSFPage_SPECIFY_VALID_LSF_COMMAND, true, true);
    // Key events go to the remote hosts panel, so typing in the field can be tracked as a change.
    commandField.addKeyListener(remoteHostsPanel);
    loadCommand();      // Fill field with the stored command.

    //
    // Row 2 -- Test connection push-button
    //
    LayoutPanel buttonPanel = new LayoutPanel(new FlowLayout(FlowLayout.RIGHT));
    testButton = new ResourceButton(" Test Connection ", ResourceStrings.SettingsRemoteHostsLSFPage_TEST_CONNECTION);
    testButton.addActionListener(new LsfTestListener(this));
    buttonPanel.add(testButton);
    // The button row is added at the final row value without incrementing it.
    builder.addRow(0, row, buttonPanel, true);

    // Place all UI components in the main panel.
    main.add(builder, BorderLayout.NORTH);

    return main;
  }

  /**
   * This method stores the LSF run command in the preferences.
   *
   * @param p  Preference variable
   */
  private void saveCommand(Preferences p) {
    // Get the LSF run command.
    String cmd = commandField.getText().trim();

    // If there is an LSF run command that does not match the default, then save it.
    if (StringUtils2.isValid(cmd) && !cmd.equals(ClusterManager.getDefaultLsfCommand())) {
      // Only a non-empty command that differs from the default is stored, so an unchanged default
      // leaves no preference behind.
      p.setPreference("LSF_RUN_CMD", cmd);
    }
    else {
      // Otherwise remove the preference and show the default command.
      p.removePreference("LSF_RUN_CMD");
      // A blank or default command clears the preference and puts the default back in the field.
      commandField.setText(ClusterManager.getDefaultLsfCommand());
    }
  }

  /**
   * This method stores the LSF run command in the preferences.
   *
   * @return always <code>true</code>
   */
  @Override
  protected boolean applyChanges() {
    Preferences preferences = Preferences.getInstance();


    // The command is saved only on Linux with remote hosts enabled; otherwise the field's text is
    // dropped.
    if (AppUtils.isLinux()) {
      if (AppMode.isRemoteHostsEnabled()) {
        saveCommand(preferences);
      }
    }
    return true;
  }

  /**
   * This method resets the state of the page back to the stored settings.
   */
  @Override
  protected void reset() {
    refreshState();
  }

  /**
   * This method reloads the stored LSF run command into the page.
   */
  public void refreshState() {
    Preferences preferences = Preferences.getInstance();
    loadCommand();
  }

  /**
   * This method displays the preference stored for the LSF run command.
   * If the preference is null, then the default is displayed.
   */
  private void loadCommand() {
    if (commandField != null) {
      if(AppUtils.isLinux()) {
        if(AppMode.isRemoteHostsEnabled()) {
          // Set the preference for the LSF run command.
          String cmd = Preferences.getInstance().getPreference("LSF_RUN_CMD",
                                                          ClusterManager.getDefaultLsfCommand());
          commandField.setText(cmd);
        }
      }
    }
  }

  /**
   * This method returns the command specified in the text field.
   *
   * @return String - The LSF command.
   */
  public String getCommand() {
    return commandField.getText();
  }

  /**
   * This method tests the LSF connection based on the text that appears
   * in the text field.
   */
  final void testConnection() {
    String command = commandField.getText();

    // An empty command shows an error dialog instead of starting a test task.
    if (StringUtils2.isEmpty(command)) {
      CustomOptionPane.showTextDialog(this, "Please enter a LSF command.", "No LSF Command", JOptionPane.ERROR_MESSAGE);
    }
    else {
      LsfTestTask task = new LsfTestTask(this, command);
      TaskRunner runner = new TaskRunner(owner, task);
      runner.start();
    }
  }

  /**
   * Return an appropriate description for this page.
   *
   * @return  A page description.
   */
  public static String getBreadcrumb () {
    return "Remote Hosts > LSF Configuration";
  }
}
