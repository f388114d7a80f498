package ui.analyzer.window.source;

import ui.views.ProjectView;

/**
 * The source code pane of the analyzer window; it counts as shown while it holds a source.
 */
public class SourceViewerImpl extends SourceViewer {

  public SourceViewerImpl(ProjectView parent) {
    super(parent);
  }

  @Override
  public boolean isShown() {
    // A pane whose document pane is not built yet counts as hidden.
    return documentPane != null && documentPane.getDocumentCount() > 0;
  }
}
