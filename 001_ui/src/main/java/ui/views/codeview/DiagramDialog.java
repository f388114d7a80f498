package ui.views.codeview;

import javax.swing.JComponent;

import ui.views.ContentView;
import ui.views.ViewSource;

/**
 * A read-only view of a report file (an experiment's report, a report of the analyzer): the file
 * is shown as text that can be searched and copied but not edited. A subclass adds the buttons of
 * its report to the view's toolbar.
 */
public class DiagramDialog extends CodeView {

  /**
   * @param temporary whether the report is the output of a run that is still written, which the
   *        view follows as it grows
   */
  public DiagramDialog(ViewSource descriptor, ContentView owner, String file, boolean temporary) {
    // The view follows the report only when temporary is true.
    super(descriptor, owner, file, false, temporary);
  }

  @Override
  public boolean isEditable() {
    // Always read-only, whatever the constructor was given.
    return false;
  }

  /** Builds the view's toolbar, then lets the report add its own buttons to it. */
  @Override
  public void initToolBar() {
    super.initToolBar();
    // toolbar is null when the superclass built none; then no report buttons are added.
    if (toolbar != null) {
      initToolBar(toolbar);
    }
  }

  /** Adds the buttons of the report to the view's toolbar; a plain report view adds none. */
  @Override
  public void initToolBar(JComponent toolBar) {
  }

  /** A second view of the same report, for a window of its own. */
  public CodeView duplicateView() {
    // A view without a file is duplicated with a null path, and the copy keeps whether the view is
    // an output view.
    return new DiagramDialog(getViewSource(), owner, getFile() != null ? getFile().getPath() : null, isOutputView());
  }
}
