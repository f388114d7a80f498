package ui.views.commands.packager;

import java.io.File;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;

/**
 * Opens the selected packaged core (its component file) for editing in a project of its own,
 * beside the current project.
 */
public class EditInIpPackagerAction extends PackagerAction {

  public EditInIpPackagerAction(ProjectView view) {
    super(view);
  }

  /** The selected component file, or null. */
  private DataObject getComponentFile() {
    List<DataObject> files = getSelectedOfKind(DataType.SRC_FILE, DataType.IP_FILE, DataType.IP_COMPONENT);
    for (DataObject file : files) {
      // The first selected file whose name ends in .xml, in any letter case, counts as the
      // component file.
      if (file.getName().toLowerCase().endsWith(".xml")) {
        return file;
      }
    }
    return null;
  }

  @Override
  protected boolean canRun() {
    return super.canRun() && getComponentFile() != null;
  }

  @Override
  protected void run() {
    DataObject component = getComponentFile();
    // Checked again at run time, since the selection may no longer hold a component file.
    if (component == null) {
      return;
    }
    File file = new File(component.getName());
    // The object's name is taken as a file path. For .../fifo/component.xml the project is
    // edit_fifo, created in .../fifo/edit_fifo.
    String name = "edit_" + file.getParentFile().getName();
    runTclCommand("ipx::edit_ip_in_project -upgrade true -name {" + name + "} -directory "
        + tclPath(new File(file.getParentFile(), name).getPath()) + " " + tclPath(file.getPath()));
  }

  @Override
  protected String getCommandName() {
    return "EditInIpPackager";
  }
}
