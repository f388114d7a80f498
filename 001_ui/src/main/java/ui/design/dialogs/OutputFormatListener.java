package ui.design.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;

/**
 * Rewrites the output path's extension whenever the format changes and narrows the chooser filter
 * to match.
 */
class OutputFormatListener implements ActionListener {

  final CompareBlockDesignsDialog dialog;

  /**
   * Constructor.
   *
   * @param dialog owner
   */
  OutputFormatListener(CompareBlockDesignsDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Update the output file extension for the selected format
   *
   * @param e
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String filePath = dialog.outputChooser.getPath(false);
    if (!StringUtils2.isValid(filePath)) return;

    int i = filePath.lastIndexOf('.');
    // Only paths with a dot after the first character and in the file name are rewritten. For
    // example, "diff.html" becomes "diff.txt", while "diff" or "out.d/diff" is left unchanged.
    if (i > 0 && i > Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'))) {
      filePath = filePath.substring(0, filePath.lastIndexOf('.'));
      filePath += (dialog.formatCombo.getSelectedIndex() == 0 ? ".html" : ".txt");

      dialog.outputChooser.getTextField().setText(filePath);
      if (dialog.formatCombo.getSelectedIndex() == 0) {
        dialog.outputChooser.setExtensions(ProjectFileView.getHtmlExts());
      } else {
        dialog.outputChooser.setExtensions(ProjectFileView.txtListAltExts());
      }
    }
  }
}
