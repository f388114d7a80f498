package ui.reports.hls;

import java.awt.event.ActionListener;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.HyperlinkButton;

/**
 * The name of the HLS project in the report's header, as a link that opens the project.
 */
class ProjectLinkButton extends HyperlinkButton {

  final HlsSynthesisPanel panel;

  ProjectLinkButton(HlsSynthesisPanel panel, String projectName, ActionListener opener, Resource resource) {
    // The link text is the project's name. The opener passed in decides what a click does.
    super(projectName, opener, resource);
    this.panel = panel;
    setToolTipText("Open HLS Project");
  }
}
