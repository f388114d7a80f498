/*
 * Report detail view that adds the panel's expand toggle to the standard toolbar.
 */
package ui.reports.hls;

import java.io.File;

import ui.analyzer.config.AppContext2;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.ViewSource;
import ui.views.codeview.ReportDetailView;

class ReportFileTab extends ReportDetailView {
  final HlsSynthesisPanel panel;

  ReportFileTab(HlsSynthesisPanel panel, ContentView view, ViewSource viewsource, File file) {
    super(view, viewsource, file);
    this.panel = panel;
  }

  @Override
  public Toolbar createToolBar() {
    Toolbar toolbar = super.createToolBar();
    // The new button is stored on the panel and starts selected. Its clicks go to
    // DeselectListener, and SelectListener later reselects this same button.
    panel.expandButton = AppContext2.createTextMenuItem(toolbar);
    panel.expandButton.setSelected(true);
    panel.expandButton.addActionListener(new DeselectListener(this));
    return toolbar;
  }
}
