/*
 * Asks for a test location and opens the results viewer on it. On the event thread it builds a
 * file chooser field rooted at the environment root and shows a TestLocationDialog around it at a
 * scaled width of 450. After a close that is not cancelled, it passes the field's path to
 * ResultsViewer.of.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.frmwork.tools.results.ResultsViewer;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;

/**
 * 点击Tracker选项，打开一个文件框
 */
class TrackerDialogListener implements ActionListener {

  final ProjectWindow owner;

  TrackerDialogListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          FileChooserField test =
              new FileChooserField(
                  owner.frame,
                  "Tracker",
                  AppEnvironment.getEnvRootPath(),
                  false,
                  (Resource) null,
                  true);
          // The listener passes itself to the dialog, which stores it in its listener field.
          BaseDialog pathDlg = new TestLocationDialog(this, owner.frame, "Tracker", test);
          pathDlg.setPreferredWidth(SwingUtils.scale(450.0F));
          pathDlg.showDialog();
          if (pathDlg.isCancelled()) { // cancelled
            return;
          }
          ResultsViewer.of(test.getPath());
        });
  }
}
