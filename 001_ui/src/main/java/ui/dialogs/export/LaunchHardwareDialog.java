package ui.dialogs.export;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.DesignActions;
import ui.boards.widgets.BaseDialog;
import ui.project.Project2;
import ui.utils.UiActions;
import ui.views.commands.base.ViewAction.ActionLogger;

/**
 * Launches the software development kit on the hardware exported from the active project: where
 * the hardware was exported (local to the project, or a directory) and the workspace of the kit.
 */
public class LaunchHardwareDialog extends BaseDialog {

  /**
   * The dialog keeps its state only in fields that are set when it is built, so nothing is saved
   * with it.
   */
  private static final long serialVersionUID = 1L;

  /** The choice of the hardware exported into the project. */
  static final String LOCAL_TO_PROJECT = "<Local to Project>";

  /**
   * May be null. The log line in onOk is then skipped.
   */
  protected final ActionLogger log;
  /**
   * Read once, when the dialog is built. If no project was open then, OK reports an error and the
   * dialog stays open.
   */
  protected final Project2 project;
  private JComboBox<String> exportedLocation;
  private DirectoryField workspaceField;

  public LaunchHardwareDialog(ActionLogger log) {
    this(log, "Launch SDK");
  }

  protected LaunchHardwareDialog(ActionLogger log, String title) {
    super(UiActions.getActiveWindow(), title);
    this.log = log;
    this.project = UiActions.getProject();
  }

  @Override
  protected Component createContent() {
    // Editable, so the selected item may be a path the user typed rather than the one listed
    // choice.
    exportedLocation = new JComboBox<String>(new String[] { LOCAL_TO_PROJECT });
    exportedLocation.setEditable(true);
    // Starts at LOCAL_TO_PROJECT, which locationOf turns into "" just as it does for the exported
    // location.
    workspaceField = new DirectoryField("Workspace", LOCAL_TO_PROJECT);
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 0;
    c.gridy = 0;
    panel.add(new JLabel("Exported location:"), c);
    c.gridy = 1;
    panel.add(new JLabel("Workspace:"), c);
    c.gridx = 1;
    c.gridy = 0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    panel.add(exportedLocation, c);
    c.gridy = 1;
    panel.add(workspaceField, c);
    return panel;
  }

  /** The location as the launch command takes it: empty for local to the project. */
  private static String locationOf(Object choice) {
    // Null becomes "". Trimming means that "  <Local to Project> " still counts as the local
    // choice.
    String text = choice == null ? "" : choice.toString().trim();
    return LOCAL_TO_PROJECT.equals(text) ? "" : text;
  }

  @Override
  protected void onOk() {
    if (project == null) {
      JOptionPane.showMessageDialog(this, "No project is open.", getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    // A typed path is passed on as typed, after trimming.
    String location = locationOf(exportedLocation.getSelectedItem());
    String workspace = locationOf(workspaceField.getPath());
    if (log != null) {
      log.log("launching with exported location '" + location + "' and workspace '" + workspace + "'");
    }
    DesignActions.launchSdk(project, location, workspace);
    // Closes only after the launch has been asked for. The early return above leaves the dialog
    // open.
    super.onOk();
  }
}
