package ui.analyzer.window.source;

import ui.docs.tabs.TabbedDocumentGroup;
import ui.views.ProjectView;

/**
 * The source code pane of the analyzer window: a group of document tabs beside the reports, in
 * which the sources that a report points at open.
 */
public abstract class SourceViewer extends TabbedDocumentGroup {

  /**
   * Protected, so only a subclass, which decides when the pane counts as shown, can be made.
   */
  protected SourceViewer(ProjectView parent) {
    super(parent);
  }

  /** Whether the pane shows a source now. */
  public abstract boolean isShown();
}
