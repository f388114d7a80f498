package ui.reports.hls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.AppContext2;

/**
 * The link to the HLS project of the report: opens the project (its solution) in the HLS tool.
 */
class OpenProjectAction implements ActionListener {

  final HlsSynthesisPanel panel;
  final String projectPath;

  OpenProjectAction(HlsSynthesisPanel panel, String projectPath) {
    this.panel = panel;
    this.projectPath = projectPath;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // The path is fixed when the link is built. Another project needs a new action.
    AppContext2.openHlsProject(projectPath);
  }
}
