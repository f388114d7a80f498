package ui.reports.hls;

import java.io.File;

import ui.views.ContentView;
import ui.views.codeview.ReportDetailView;
import ui.views.ViewSource;

/**
 * The detail pane of the HLS synthesis report: the text of the report file, beside the tree of
 * the report's modules.
 */
class DetailView extends ReportDetailView {

  final HlsSynthesisPanel panel;

  DetailView(HlsSynthesisPanel panel, ContentView window, ViewSource kind, File file) {
    super(window, kind, file);
    // Set after super(), so the superclass constructor must not use panel.
    this.panel = panel;
  }
}
