/*
 * Comparison panel for two log reports. Each side has a combo box of that report's files, and the
 * pane below diffs the two selected files. Changing either box reloads that side and reruns the
 * diff as a progress task, which also refreshes the window title. The suppressEvents flag, shared
 * with FileSelector, swallows the single selection event fired when the left box is set to the
 * initial file during construction.
 */
package ui.diff;

import com.jidesoft.diff.Difference;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.findbar.LogReport;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.views.codeview.FileDiffPane;

public class FileComparePanel extends ComparePanel {

  final FileDiffPane diffView;

  private final LogReport leftHolder;
  private final LogReport rightHolder;
  private final File initialFile;
  private FileSelector leftSelector;
  private FileSelector rightSelector;
  /**
   * FileSelector's listener reads this flag and clears it after the first action event it
   * receives.
   */
  boolean suppressEvents;

  FileComparePanel(LogReport leftHolder, LogReport rightHolder, File initialFile) {
    this.leftHolder = leftHolder;
    this.rightHolder = rightHolder;
    this.initialFile = initialFile;
    diffView = new FileDiffPane(AppContext2.getContext());
    if (initialFile != null) {
      suppressEvents = true;
    }
    init();
    updateTitle();
  }

  private void init() {
    JPanel mainPanel = new JPanel(new BorderLayout());
    FormBuilder fb = new FormBuilder(false);
    mainPanel.add(fb, BorderLayout.NORTH);

    //Left Selector
    FileListModel fileListModel = new FileListModel(leftHolder);
    leftSelector = new FileSelector(this, fileListModel, true);
    if (initialFile != null) {
      for (int i = 0; i < fileListModel.getSize(); i++) {
        FileItem item = (FileItem) fileListModel.getElementAt(i);
        if (initialFile.equals(item.getFile())) {
          // The left selector's listener is already attached, so this change fires one action
          // event, which the listener skips because the flag is set.
          fileListModel.setSelectedItem(item);
          break;
        }
      }
      // A file that is already selected or not listed sends no event, so none is left to swallow.
      suppressEvents = false;
    }
    fb.placeInGrid(0, 0, 1, 10, 2, 2.0, leftSelector);

    //Right Selector
    FileListModel fileListModel2 = new FileListModel(rightHolder);
    rightSelector = new FileSelector(this, fileListModel2, false);
    fb.placeInGrid(1, 0, 1, 10, 2, 2.0, rightSelector);

    // A DefaultComboBoxModel selects its first element on the first addElement. These casts
    // therefore see a FileItem only if each report lists at least one file, and the right side
    // always starts at its first file.
    File from = ((FileItem) leftSelector.getSelectedItem()).getFile();
    File to = ( (FileItem) rightSelector.getSelectedItem() ).getFile();
    diffView.openFromFile(from);
    diffView.openToFile(to);

    //Diff View
    mainPanel.add(diffView, BorderLayout.CENTER);
    setLayout(new BorderLayout());
    add(mainPanel);
  }

  final void updateTitle() {
    // This is deferred because during construction the panel has no window yet; by the time it
    // runs, DiffFrame has added the panel.
    SwingUtilities.invokeLater(() -> ((JFrame) SwingUtilities.getWindowAncestor(this)).setTitle(getTitle()));
  }

  @Override
  public List<Difference> diff() {
    return diffView.diff();
  }

  @Override
  public String getTitle() {
    File left = ((FileItem) leftSelector.getSelectedItem()).getFile();
    File right = ((FileItem) rightSelector.getSelectedItem()).getFile();
    return String.format("File Compare: %s - %s", left.getName(), right.getName());
  }

  final void showProgress() {
    TaskRunner taskRunner = new TaskRunner(AppContext2.getParentWindow(), new FileTaskListener(this));
    taskRunner.setInterruptable( true );
    taskRunner.startTask();
  }
}
