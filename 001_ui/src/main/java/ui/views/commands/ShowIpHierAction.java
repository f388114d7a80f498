package ui.views.commands;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.Preferences;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Shows or hides the hierarchy of the selected IP in the sources view: the IP's generated files
 * and modules are listed under it. Showing it loads that hierarchy, which can take long for big
 * IP, so the user confirms first unless the preference says not to ask.
 */
public class ShowIpHierAction extends ViewAction {

  /** The preference that says whether to confirm before the hierarchy is shown. */
  static final String CONFIRM_KEY = "CONFIRM_SHOW_IP_HIERARCHY";

  /** Whether the hierarchy is shown (or hidden). */
  private final boolean show;

  public ShowIpHierAction(ProjectView view, boolean show) {
    super(view);
    this.show = show;
  }

  /** The selected IP files. */
  private List<DataObject> getIpFiles() {
    List<DataObject> files = getSelectedOfKind(DataType.SRC_FILE, DataType.IP_FILE);
    // Keeps only names ending in .xci or .xcix, in any case. "Core.XCI" stays and "core.v" is
    // dropped.
    files.removeIf(file -> !file.getName().toLowerCase().endsWith(".xci") && !file.getName().toLowerCase().endsWith(".xcix"));
    return files;
  }

  @Override
  protected boolean canRun() {
    // Enabled only while at least one selected file is such an IP file.
    return !isBusy() && !getIpFiles().isEmpty();
  }

  @Override
  protected void run() {
    List<DataObject> files = getIpFiles();
    if (files.isEmpty()) {
      return;
    }
    // Only showing asks for confirmation; hiding never does. A preference that was never set
    // counts as true, so the dialog appears until it is turned off.
    if (show && Preferences.getInstance().getBooleanPreference(CONFIRM_KEY, true)) {
      int answer = CustomOptionPane.showTypedDialog(view.getFrame(),
          "Showing the hierarchy of the IP can take a while. Continue?", "Show IP Hierarchy",
          JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (answer != JOptionPane.OK_OPTION) {
        return;
      }
    }
    // One set_property covers all the files. The space after 1 or 0 keeps the value apart from the
    // objects that follow.
    runTclCommand("set_property SHOW_HIERARCHY " + (show ? "1 " : "0 ") + tclObjects("get_files", files));
  }

  @Override
  protected String getCommandName() {
    return show ? "ShowIpHier" : "HideIpHier";
  }
}
