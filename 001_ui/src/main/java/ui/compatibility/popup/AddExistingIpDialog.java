/*
 * Dialog that lets the user pick existing IP for the project through an IpChooserPanel, then runs
 * the chooser's task under a TaskRunner owned by the project frame. buildContentPanel creates the
 * chooser, and both onAccept and the path check read it, so it must exist before either runs.
 */
package ui.compatibility.popup;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import ui.dialogs.filebrowser.render.ChooserType;
import ui.dialogs.filebrowser.render.IpChooserPanel;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

public class AddExistingIpDialog extends BaseDialog {
  private ProjectView parent;
  protected IpChooserPanel ipChooser;

  public AddExistingIpDialog(ProjectView parent) {
    super(parent.getFrame(), "Add Existing IP");

    // parent must be set before the chooser is built, because the chooser reads
    // parent.getProject().
    this.parent = parent;
    init();

    setPreferredSize(SwingUtils.createDimension(850, 550));
  }

  @Override
  protected String getDescription() {
    return "Specify existing IP to add to your 'Manage IP' project. The IP must exist in the IP location associated with the IP project.";
  }

  @Override
  protected Resource getDescriptionResource() {
    return Strings2.AddIPDialog_SPECIFY_EXISTING_IP_TO_ADD_TO_YOUR_MANAGE;
  }

  @Override
  protected Component buildContentPanel() {
    ipChooser = new IpChooserPanel(this, parent.getProject(), ChooserType.IP);
    return ipChooser;
  }

  @Override
  public void onAccept() {
    // When the chooser reports it is not ready, validateSelection decides; it returns true, so
    // accept continues in both cases.
    if (!ipChooser.isReady()) {
      if (!validateSelection()) {
        return;
      }
    }
    super.onAccept();

    // The chooser creates the task, and the task starts only after the base accept handling has
    // run.
    TaskRunner taskRunner = new TaskRunner(parent.getFrame(),
        ipChooser.createTask(parent));
    taskRunner.startTask();
  }

  /*
   * Collects the selected files outside the project folder; the selection is always accepted.
   */
  private boolean validateSelection() {
    collectFilesOutsideProject();

    return true;
  }

  private ArrayList<File> collectFilesOutsideProject() {
    ArrayList<File> outOfProjectFiles = new ArrayList<File>();

    // A project file with no parent folder yields an empty list, since there is no folder to
    // compare against.
    if (parent.getProject().getFile().getParentFile() == null) {
      return outOfProjectFiles;
    }
    // Both sides are canonicalised and lowercased, so the prefix test ignores case; for example,
    // project folder C:\Work\Proj and file c:\work\proj\ip\a.xci count as inside.
    String projectFolder = FileUtils2.canonicalPathOf(parent.getProject().getFile().
        getParentFile()).toLowerCase();

    ArrayList<File> selectedFiles = ipChooser.getSelectedFiles();
    if (selectedFiles.isEmpty()) {
      return outOfProjectFiles;
    }

    for (File file : selectedFiles) {
      String filePath = FileUtils2.canonicalPathOf(file).toLowerCase();
      if (!filePath.startsWith(projectFolder)) {
        outOfProjectFiles.add(file);
      }
    }

    return outOfProjectFiles;
  }
}
