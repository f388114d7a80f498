/*
 * Keeps a list model of chosen files: the Add button fills it through a multi-selection file
 * chooser, and the Remove button drops the selected rows. isReady checks the list against the
 * project's folder. createTask takes a snapshot of the list into a Task, whose execute adds the
 * files to the target project's design source set through DesignActions. Since the snapshot is a
 * new list made when the task is created, later edits in the panel don't change what the task
 * adds.
 */
package ui.dialogs.filebrowser.render;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.actions.DesignActions;
import ui.data.design.ConstraintSet;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.project.Project2;
import ui.utils.files.FileUtils2;
import ui.views.ProjectView;

/**
 * Picks existing files (IP customizations, or sources) to add to a project: a list of the chosen
 * files with buttons that add and remove them. The files are added by the task the panel makes
 * once its dialog is accepted.
 */
public class IpChooserPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  private final Component dialog;
  private final Project2 project;
  private final ChooserType type;

  private final DefaultListModel<File> files = new DefaultListModel<File>();
  private final JList<File> fileList = new JList<File>(files);
  private final JButton addButton = new JButton("Add Files...");
  private final JButton removeButton = new JButton("Remove");

  public IpChooserPanel(Component dialog, Project2 project, ChooserType type) {
    super(new BorderLayout(6, 6));
    this.dialog = dialog;
    this.project = project;
    // A null type falls back to IP, so the chooser title and extension filter always have a type
    // to read.
    this.type = type == null ? ChooserType.IP : type;
    add(new JScrollPane(fileList), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
    buttons.add(addButton);
    buttons.add(removeButton);
    JPanel east = new JPanel(new BorderLayout());
    east.add(buttons, BorderLayout.NORTH);
    add(east, BorderLayout.EAST);
    addButton.addActionListener(event -> chooseFiles());
    // Removes each selected file by value, then refreshes the buttons because the selection has
    // gone.
    removeButton.addActionListener(event -> {
      for (File file : fileList.getSelectedValuesList()) {
        files.removeElement(file);
      }
      updateButtons();
    });
    fileList.addListSelectionListener(event -> updateButtons());
    updateButtons();
  }

  private void updateButtons() {
    // Remove is enabled only while at least one row is selected.
    removeButton.setEnabled(!fileList.isSelectionEmpty());
  }

  /** The folder of the project; null when the project has none. */
  private File getProjectFolder() {
    File projectFile = project == null ? null : project.getFile();
    return projectFile == null ? null : projectFile.getParentFile();
  }

  private void chooseFiles() {
    // A null folder, with no project or no project file, lets JFileChooser open in its default
    // directory.
    JFileChooser chooser = new JFileChooser(getProjectFolder());
    chooser.setDialogTitle("Add " + type.getTitle());
    chooser.setMultiSelectionEnabled(true);
    // SOURCES has no extensions, so no filter is set and any file may be picked.
    // FileNameExtensionFilter would also reject an empty extension list.
    if (type.getExtensions().length > 0) {
      chooser.setFileFilter(new FileNameExtensionFilter(type.getTitle(), type.getExtensions()));
    }
    if (chooser.showOpenDialog(dialog != null ? dialog : this) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    for (File file : chooser.getSelectedFiles()) {
      // Skips files already listed, so picking the same file twice leaves one entry. The match
      // uses File.equals on the path as the chooser returned it.
      if (!files.contains(file)) {
        files.addElement(file);
      }
    }
    updateButtons();
  }

  /** The chosen files. */
  public ArrayList<File> getSelectedFiles() {
    // Copies the model's elements in list order into a fresh list, so callers can't change the
    // model through it.
    return new ArrayList<File>(Collections.list(files.elements()));
  }

  /**
   * Whether the files may be added as they are: some are chosen and all lie in the project's
   * folder.
   */
  public boolean isReady() {
    if (files.isEmpty()) {
      return false;
    }
    File folder = getProjectFolder();
    // Without a project folder there is nothing to compare against, so any non-empty list counts
    // as ready.
    if (folder == null) {
      return true;
    }
    String folderPath = FileUtils2.canonicalPathOf(folder).toLowerCase();
    for (File file : getSelectedFiles()) {
      // Compares lowercased canonical paths by prefix, so case is ignored: for example, folder
      // /work/proj accepts /work/Proj/src/top.v.
      if (!FileUtils2.canonicalPathOf(file).toLowerCase().startsWith(folderPath)) {
        return false;
      }
    }
    return true;
  }

  /** The task that adds the chosen files to the design sources of the view's project. */
  public Task createTask(ProjectView view) {
    // Prefers the view's project and falls back to the panel's own when the view or its project is
    // null.
    final Project2 target = view != null && view.getProject() != null ? view.getProject() : project;
    final List<File> chosen = getSelectedFiles();
    return new Task() {
      private boolean finished;

      @Override
      public boolean isAvailable() {
        // The task is unavailable without a target or files. execute checks the same condition
        // again and does nothing in that case.
        return target != null && !chosen.isEmpty();
      }

      @Override
      public String getTitle() {
        return "Add Existing " + type.getTitle();
      }

      @Override
      public String getMessage() {
        // For example, one file gives "Adding 1 file to the project..." and three give "Adding 3
        // files to the project...".
        return "Adding " + chosen.size() + " file" + (chosen.size() == 1 ? "" : "s") + " to the project...";
      }

      @Override
      public void setProgress(int progress) {
      }

      @Override
      public boolean isIndeterminate() {
        // The task is indeterminate and setProgress is ignored, because the add is one call with
        // no progress steps.
        return true;
      }

      @Override
      public boolean isFinished() {
        return finished;
      }

      @Override
      public void execute() throws CommandFailedException {
        try {
          if (target != null && !chosen.isEmpty()) {
            ConstraintSet sources = target.getSourcesManager().getDesignSourceSet();
            DesignActions.addFilesToDesign(target, sources, chosen, false, false);
          }
        } finally {
          // Set in finally, so isFinished turns true even when adding the files throws.
          finished = true;
        }
      }
    };
  }
}
