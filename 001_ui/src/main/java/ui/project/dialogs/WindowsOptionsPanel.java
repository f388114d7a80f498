package ui.project.dialogs;

import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * On Windows long paths can break an archive, so the files may be gathered in a temporary
 * directory with a short path first. This panel chooses it; it starts as the system's temporary
 * directory.
 */
class WindowsOptionsPanel
{
  final ArchiveProjectDialog owner;
  final Window parent;
  private JCheckBox useTempBox;
  private FileChooserField tempChooser;

  WindowsOptionsPanel(ArchiveProjectDialog owner, Window parent)
  {
    this.owner = owner;
    this.parent = parent;
  }

  int addTo(FormBuilder builder, int col, int row)
  {
    // Starts unchecked, and the chooser starts disabled to match. The listener below keeps the two
    // in step.
    useTempBox = new JCheckBox("Use temporary directory", false);
    builder.addComponent(col, row++, useTempBox, true);
    // The system's temporary directory is the starting choice.
    String tempDir = System.getProperty("java.io.tmpdir");
    tempChooser = new FileChooserField(parent, "Choose temporary directory", tempDir, false, "Directory in which the archive is put together", true);
    tempChooser.setPath(tempDir);
    tempChooser.setEnabled(false);
    useTempBox.addActionListener(e -> tempChooser.setEnabled(useTempBox.isSelected()));
    builder.addComponent(col, row, new JLabel("Temporary directory:"), false);
    builder.addComponent(col + 1, row++, tempChooser, true);
    return row;
  }

  /** The temporary directory, or null when the archive is put together in place. */
  String getTempDirectory()
  {
    // null means the archive is put together in place. The chooser's path is read only when the
    // box is checked.
    return useTempBox.isSelected() ? tempChooser.getPath(true) : null;
  }

  boolean isValid()
  {
    String dir = getTempDirectory();
    // Only a checked box is tested, so with the box unchecked this always passes, whatever the
    // chooser holds.
    if (dir != null && (!StringUtils2.isValid(dir) || !FileUtils2.isValidPath(dir)))
    {
      CustomOptionPane.showTextDialog(parent, "Please specify a valid temporary directory.", ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }
}
