/*
 * Runs report_bd_diffs on the two design paths in the Tcl console. For Text output, it then opens
 * the finished report in the editor.
 */
package ui.design.dialogs;

import java.io.File;

import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

class CompareReportTask extends BackgroundTask {

  final CompareBlockDesignsDialog dialog;

  final boolean crossProbe;
  final String filePath;
  final String firstPath, secondPath;
  final File outputFile;

  /**
   * Constructor.
   * @param view
   * @param crossProbe
   * @param filePath
   * @param firstPath
   * @param secondPath
   * @param outputFile
   */
  CompareReportTask(CompareBlockDesignsDialog dialog, DialogOwner view, boolean crossProbe, String filePath, String firstPath, String secondPath, File outputFile) {
    super(view);
    this.dialog = dialog;
    this.crossProbe = crossProbe;
    this.filePath = filePath;

    this.firstPath = firstPath;
    this.secondPath = secondPath;

    this.outputFile = outputFile;
  }

  @Override
  public String getTaskName() {
    return CompareBlockDesignsDialog.TITLE;
  }
  @Override
  public String getProgressMessage() {return "Generating report";}

  @Override
  public void execute() {
    super.execute();

    String cmdStr = "report_bd_diffs";

    if (crossProbe)
      cmdStr += " -crossprobe";
    // The -file option is added only when the text is non-empty.
    if (!filePath.isEmpty())
      cmdStr += " -file {"+filePath+"} ";

    // Braces keep paths with spaces as one Tcl word, e.g. report_bd_diffs -crossprobe -file
    // {diff.html}  {a b.bd} {c.bd}.
    cmdStr += " {"+firstPath+"}";
    cmdStr += " {"+secondPath+"}";

    TclConsole.getCommandExecutor().runCommand(cmdStr);
  }

  @Override
  public void onStatusChanged(int status) {
    super.onStatusChanged(status);

    // Open the report once done if the text format was selected
    if ((status == TaskStatus.DONE) && outputFile != null && outputFile.exists()) {
      // Reached only when the task is DONE and the output file exists. Index 0 is HTML, so any
      // other format opens the file.
      if (dialog.formatCombo.getSelectedIndex() != 0) { // Text output
        dialog.view.getEditorManager().openFile(outputFile, null);
      }
    }
  }
}
