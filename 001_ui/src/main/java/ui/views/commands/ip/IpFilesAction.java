package ui.views.commands.ip;

import java.io.File;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands on the IP of the project: they act on the selected IP files (.xci and
 * .xcix) of the sources view.
 */
public abstract class IpFilesAction extends ViewAction {

  protected IpFilesAction(ProjectView view) {
    super(view);
  }

  /** The selected IP files. */
  protected List<DataObject> getIpFiles() {
    List<DataObject> files = getSelectedOfKind(DataType.SRC_FILE, DataType.IP_FILE);
    // Both kinds are filtered by extension, so only .xci and .xcix files remain.
    files.removeIf(file -> !isIpFile(file.getName()));
    return files;
  }

  /** Whether the file is an IP file, by its extension. */
  static boolean isIpFile(String name) {
    // Case is ignored, so A.XCI also counts.
    String lower = name.toLowerCase();
    return lower.endsWith(".xci") || lower.endsWith(".xcix");
  }

  /** The IP's instance name: its file name without the extension. */
  static String instanceName(DataObject file) {
    // The directory is dropped first, and dot > 0 keeps a name that starts with a dot whole. For
    // example, dir/fifo.xci gives fifo.
    String name = new File(file.getName()).getName();
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** The Tcl expression of the IP instances of the files. */
  protected static String ipsOf(List<DataObject> files) {
    StringBuilder names = new StringBuilder("[get_ips {");
    for (DataObject file : files) {
      // A space goes before every name except the first, which is detected by the last character
      // still being the opening brace.
      if (names.charAt(names.length() - 1) != '{') {
        names.append(' ');
      }
      names.append('{').append(instanceName(file)).append('}');
    }
    // For example, a.xci and b.xcix give [get_ips {{a} {b}}].
    return names.append("}]").toString();
  }

  @Override
  protected boolean canRun() {
    // The command is offered only when idle and when at least one selected file is an IP file.
    return !isBusy() && !getIpFiles().isEmpty();
  }
}
