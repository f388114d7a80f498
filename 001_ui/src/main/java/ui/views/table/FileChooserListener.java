/*
 * Opens a file selection dialog when the dots button of a file cell editor is pressed, seeded with
 * the first path of the cell being edited. When the dialog reports DONE, the listener writes the
 * chosen file's normalized absolute path into the editor's delegate and stops editing. The table
 * is found as the button's Swing ancestor, and the project comes from UiActions.
 */
package ui.views.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.experiment.table.FileSelectionDialog;
import ui.frmwork.TaskListener;
import ui.project.Project2;
import ui.utils.UiActions;
import ui.utils.files.FileUtils2;
import ui.utils.swing.button.DotsButton;
import ui.data.labtools.AddrSegmentIter;

class FileChooserListener implements ActionListener {
  /**
   * The checks below throw only when assertions are enabled for the CellInsets class.
   */
  private static final boolean assertionsOff =
      !CellInsets.class.desiredAssertionStatus();
  final DotsButton component;
  final FileCellEditor editor;

  FileChooserListener(FileCellEditor cellEditor, DotsButton button) {
    editor = cellEditor;
    component = button;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    JTable table = (JTable) SwingUtilities.getAncestorOfClass(
        JTable.class, component);
    if (!assertionsOff && table == null) {
      throw new AssertionError();
    }
    Project2 project = UiActions.getProject();
    if (!assertionsOff && project == null) {
      throw new AssertionError();
    }
    AddrSegmentIter chooser = new AddrSegmentIter();
    // Any status other than DONE leaves the cell in editing mode with its value unchanged.
    TaskListener listener = status -> {
      if (status == TaskStatus.DONE) {
        File file = chooser.getFile();
        editor.delegate.setValue(FileUtils2.getAbsolutePathNormalized(file));
        editor.stopCellEditing();
      }
    };
    // The cell value is read as a String array; an empty array leaves the dialog seeded with an
    // empty path.
    String value = "";
    String[] values = (String[]) table.getValueAt(
        table.getEditingRow(), table.getEditingColumn());
    if (values.length > 0) {
      value = values[0];
    }
    new FileSelectionDialog(table, project, editor.chooserSettings, value,
        listener, chooser, false, true).showDialog();
  }

}
