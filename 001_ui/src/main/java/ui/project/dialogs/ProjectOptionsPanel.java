package ui.project.dialogs;

import java.awt.Window;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.filechooser.FileDialogs;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * The archive name and the directory that the archive (.zip) is written to. The name starts as
 * the project's name, the directory as the directory that holds the project.
 */
class ProjectOptionsPanel
{
  final ArchiveProjectDialog owner;
  final Window parent;
  private JTextField nameField;
  private FileChooserField locationChooser;

  ProjectOptionsPanel(ArchiveProjectDialog owner, Window parent)
  {
    this.owner = owner;
    this.parent = parent;
  }

  /** Adds the name and location rows from the given row on; returns the next free row. */
  int addTo(FormBuilder builder, int col, int row)
  {
    Project2 project = owner.project.getProject();
    nameField = new JTextField(project.getName(), 30);
    builder.addComponent(col, row, new JLabel("Archive name:"), false);
    // row++ comes only after the field, so the label and its field share one row.
    builder.addComponent(col + 1, row++, nameField, true);

    File projectDir = project.getParentDirectory();
    // This is the directory above the project's parent directory: /work/proj gives /work. The
    // directory name is used instead when there is no parent directory, or when it has no parent.
    String location = (projectDir != null && projectDir.getParent() != null) ? projectDir.getParent() : project.getDirectoryName();
    locationChooser = new FileChooserField(parent, "Choose archive location", location, false, "Directory to write the archive to", true);
    locationChooser.setPath(location);
    builder.addComponent(col, row, new JLabel("Archive location:"), false);
    builder.addComponent(col + 1, row++, locationChooser, true);
    return row;
  }

  /** The archive file: the name (with .zip added when it has none) in the chosen directory. */
  File getArchiveFile()
  {
    String name = nameField.getText().trim();
    // The check ignores case. "Design.ZIP" is kept as is, "design" becomes "design.zip", and
    // "design.tar" becomes "design.tar.zip".
    if (!name.toLowerCase().endsWith(".zip"))
    {
      name = name + ".zip";
    }
    return new File(locationChooser.getPath(true), name);
  }

  /** A name is given and the directory exists or can be made; otherwise the user is told. */
  boolean isValid()
  {
    // The name is trimmed first, so one made only of spaces counts as none.
    if (!StringUtils2.isValid(nameField.getText().trim()))
    {
      CustomOptionPane.showTextDialog(parent, "Please choose an archive name.", ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    String location = locationChooser.getPath(true);
    if (!StringUtils2.isValid(location) || !FileUtils2.isValidPath(location))
    {
      CustomOptionPane.showTextDialog(parent, "Please specify a valid archive location.", ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // This comes last because it may make the directory on disk. A rejected name or location
    // leaves the disk untouched.
    return FileDialogs.createDirectory(location, false, false, parent);
  }
}
