package ui.cellcreate;

import java.awt.Component;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.project.dialogs.UserDirs;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceLabel;
import ui.views.FloorplanView;

/**
 * Dialog for writing debug probes to a file
 */
public class WriteProbesDialog extends BaseDialog {

  private static final String TITLE = "Write Debug Probes";
  FloorplanView context;

  private FileChooserField fileChooser;
  private ResourceCheckBox overwriteBox;

  /**
   * Constructor
   *
   * @param parent  parent
   * @param context context
   */
  public WriteProbesDialog(final Component parent, final FloorplanView context) {

    super(parent, TITLE);
    this.context = context;
    init();
  }

  @Override
  public void apply() {

    // A typed name is used only when its extension is valid and the overwrite box is checked;
    // otherwise the chooser's own file name is taken.
    String fileName = getProbeFileName();
    if (fileName == null || !overwriteBox.isSelected()) {
      fileName = fileChooser.getFileName();
    }

    if (fileName == null) {
      return;
    }
    // Overwrite follows the check box, so an existing file is replaced only when the box is checked.
    final boolean overwrite = overwriteBox.isSelected();
    final String text = fileName;

    // The base apply runs only after a file name is known; a null name returns early and leaves
    // the dialog open.
    super.apply();

    WriteProbesTask task = new WriteProbesTask(this, text, overwrite);
    new TaskRunner(task).start();
  }

  @Override
  protected String getDescription() {
    return "Write debug probes to a file.";
  }

  @Override
  protected Resource getHelpText() {
    return Messages.WriteProbesDialog_WRITE_DEBUG_PROBES_TO_FILE;
  }

  @Override
  protected Component buildContent() {

    final FormBuilder form = new FormBuilder();
    int row = 0;

    // The default file is created before the chooser so the field opens on a name that does not
    // exist yet.
    File file = createProbeFile();

    // Write to File
    ResourceLabel label = new ResourceLabel("File Name:", Messages.WriteProbesDialog_FILE_NAME);
    final String caption = "Choose a debug probe file";
    fileChooser = new FileChooserField(context.getFrame(), "Select a debug probe file", file.toString(), "Vivado Debug Probes Files", true, Messages.WriteProbesDialog_CHOOSE_DEBUG_PROBE_FILE,
        ProjectFileView.getLtxExts());
    fileChooser.setPath(file.toString());
    label.setLabelFor(fileChooser);
    label.setDisplayedMnemonic('F');
    form.addComponent(0, row, label, false);
    form.addComponent(1, row, fileChooser, true);
    row++;

    // Overwrite
    overwriteBox = form.addCheckBox(0, row, "Overwrite", true,
        Messages.WriteProbesDialog_OVERWRITE, true, true);
    row++;

    return form;
  }

  /**
   * Create a default LTX file for writing
   *
   * @return an LTX file
   */
  private File createProbeFile() {

    final Project2 project = context.getProject();

    // default parent directory
    String parentDir = AppEnvironment.getWorkingDirectoryPath();

    String child = "probes_0";

    if (project != null) {
      // for bus projects, use the directory containing the bus project's file
      if (project.bus()) {
        parentDir = new File(project.getBusProject().getFilePath()).getParent();
      }
      // for non-backing projects, use the project directory for the default base directory
      else if (!project.isBacking()) {
        parentDir = project.getDirectoryName();
      }
    }

    // Falls back to the user default directory when the chosen one is missing, not writable or
    // null.
    if (parentDir == null || !new File(parentDir).exists() || !FileUtils2.isWritable(new File(parentDir))) {
      parentDir = UserDirs.getDefaultDirectory();
    }

    // Increase the numeric suffix until the file name is unused
    do {

      Pair<String, Integer> rem = StringUtils2.splitTrailingNumber(child);
      child = rem.getFirst() + "_" + (rem.getSecond() + 1);
    } while (new File(parentDir, child + ".ltx").exists());

    return new File(parentDir, child + ".ltx");
  }

  /**
   * Get the filename the user wants to use. A name without an extension gets the first LTX extension; a name
   * whose extension is not in the valid set for LTX files gives null.
   *
   * @return file name or null if invalid
   */
  private String getProbeFileName() {

    String fileName = fileChooser.getInputText();

    // With no LTX extensions configured every name gives null, since no extension could be checked
    // or appended.
    if (StringUtils2.isValid(fileName) && ProjectFileView.getLtxExts().length > 0) {

      // Only a trailing run of letters after a dot counts as an extension; "run.v2" does not match
      // and gets ".ltx"-style suffixing with the first extension.
      Pattern p = Pattern.compile(".+?\\.([a-zA-Z]+)$");
      Matcher m = p.matcher(fileName);

      if (!m.matches()) {

        return fileName + "." + ProjectFileView.getLtxExts()[0];
      } else {

        // Extensions compare case-insensitively, so "PROBES.LTX" is accepted as typed.
        String ext = m.group(1).toLowerCase();

        for (String s : ProjectFileView.getLtxExts()) {

          if (s.toLowerCase().equals(ext)) {
            return fileName;
          }
        }
      }
    }

    return null;
  }
}
